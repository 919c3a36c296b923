/*
 * Binds the item_share_layout view tree to typed fields: two ImageViews, a LinearLayout and a
 * TextView under a ConstraintLayout root. inflate builds the tree unattached, optionally adds it
 * to the given parent, then delegates to bind. bind resolves imgClick, imgInfo, linearImage and
 * tvName in that fixed order and stops at the first absent one, throwing with its resource name;
 * only when all four are found is an instance built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemShareLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClick;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout linearImage;

  @NonNull
  public final TextView tvName;

  public ItemShareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgClick,
      @NonNull ImageView imgInfo, @NonNull LinearLayout linearImage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgClick = imgClick;
    this.imgInfo = imgInfo;
    this.linearImage = linearImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, if given, only informs layout params until addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareLayoutBinding bind(@NonNull View rootView) {
    // Holds the most recent id looked up; e.g. if imgClick and imgInfo resolve but linearImage
    // does not, id stays R.id.linearImage and tvName is never searched.
    int id;
    missingId: {
      id = R.id.imgClick;
      ImageView imgClick = ViewBindings.findChildViewById(rootView, id);
      if (imgClick == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.linearImage;
      LinearLayout linearImage = ViewBindings.findChildViewById(rootView, id);
      if (linearImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all four children were found.
      return new ItemShareLayoutBinding((ConstraintLayout) rootView, imgClick, imgInfo,
          linearImage, tvName);
    }
    // Converts the failing numeric id into its package:type/entry resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
