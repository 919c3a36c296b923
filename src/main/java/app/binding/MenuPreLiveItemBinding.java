/*
 * Binds the item_menu_pre_live layout, a ConstraintLayout with an ImageView and a TextView. There
 * is only the three-argument inflate, so callers always pass a parent argument and an attach flag.
 * bind resolves imgBtn first, then tvItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

public final class MenuPreLiveItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final TextView tvItem;

  public MenuPreLiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBtn,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.imgBtn = imgBtn;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPreLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is null, the inflated root gets no layout params from a container. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_menu_pre_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPreLiveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBtn;
      ImageView imgBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.tvItem;
      TextView tvItem = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Reached only when both children were found. The order of checks decides which ID an error
      // names when both are missing, here imgBtn.
      return new MenuPreLiveItemBinding((ConstraintLayout) rootView, imgBtn, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
