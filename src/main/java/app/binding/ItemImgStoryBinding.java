/*
 * Wraps the item_img_story layout, exposing its ConstraintLayout root, the bgRainBow frame and the
 * icon image as final fields. inflate builds the view tree and hands it to bind, which resolves
 * the two children by id and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemImgStoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bgRainBow;

  @NonNull
  public final ImageView icon;

  public ItemImgStoryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bgRainBow,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bgRainBow = bgRainBow;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the parent only supplies layout params; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_img_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgStoryBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; bgRainBow is checked first, so when both children are missing
    // the error names bgRainBow.
    int id;
    missingId: {
      id = R.id.bgRainBow;
      FrameLayout bgRainBow = ViewBindings.findChildViewById(rootView, id);
      if (bgRainBow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemImgStoryBinding((ConstraintLayout) rootView, bgRainBow, icon);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
