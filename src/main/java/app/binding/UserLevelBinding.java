/*
 * Binds an existing view tree for a user-level display: two ImageViews, a FrameLayout, a CardView,
 * a LinearLayout and a TextView under a ConstraintLayout root. The class has only bind and no
 * inflate method, so callers must already hold a root whose descendants carry these six ids. bind
 * checks them in order, stops at the first one missing, and wraps all six only when every lookup
 * succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class UserLevelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgUserLevel;

  @NonNull
  public final FrameLayout frameLayoutLevel;

  @NonNull
  public final ImageView imgUserLevel;

  @NonNull
  public final CardView layoutUserLevel;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final TextView tvUserLevel;

  /**
   * Stores the views without checks. bind is the route that guarantees each came from the same
   * root.
   */
  public UserLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgUserLevel,
      @NonNull FrameLayout frameLayoutLevel, @NonNull ImageView imgUserLevel,
      @NonNull CardView layoutUserLevel, @NonNull LinearLayout linearLayout14,
      @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.bgUserLevel = bgUserLevel;
    this.frameLayoutLevel = frameLayoutLevel;
    this.imgUserLevel = imgUserLevel;
    this.layoutUserLevel = layoutUserLevel;
    this.linearLayout14 = linearLayout14;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // bg_user_level is checked first, so it is the id reported when several are missing.
      id = R.id.bg_user_level;
      ImageView bgUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (bgUserLevel == null) {
        break missingId;
      }

      id = R.id.frameLayout_level;
      FrameLayout frameLayoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLevel == null) {
        break missingId;
      }

      id = R.id.img_user_level;
      ImageView imgUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLevel == null) {
        break missingId;
      }

      id = R.id.layout_user_level;
      // Declared as CardView. A different view class under this id throws ClassCastException
      // through the implied generic cast before the null check runs.
      CardView layoutUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new UserLevelBinding((ConstraintLayout) rootView, bgUserLevel, frameLayoutLevel,
          imgUserLevel, layoutUserLevel, linearLayout14, tvUserLevel);
    }
    // getResourceName yields the package:type/entry form of the id that broke out, and that name
    // becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
