/*
 * Binds a small item layout whose FrameLayout root holds two ImageViews, found under
 * R.id.imgBgTheme and R.id.imgSelected. Only the three-argument inflate is provided, so callers
 * always pass a parent, or null, and whether to attach. It inflates R.layout.item_bg_theme and
 * passes the root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemBgThemeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView bgThemeImage;

  @NonNull
  public final ImageView selectedImage;

  public ItemBgThemeBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgThemeImage,
      @NonNull ImageView selectedImage) {
    this.rootView = rootView;
    this.bgThemeImage = bgThemeImage;
    this.selectedImage = selectedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the return value is the item root; when a parent is given it only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_bg_theme, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgThemeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the first missing view can be reported.
    int id;
    // If imgBgTheme is missing, the break happens before imgSelected is checked, so the error
    // names imgBgTheme even when both are absent.
    missingId: {
      id = R.id.imgBgTheme;
      ImageView bgThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (bgThemeImage == null) {
        break missingId;
      }

      id = R.id.imgSelected;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      return new ItemBgThemeBinding((FrameLayout) rootView, bgThemeImage, selectedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
