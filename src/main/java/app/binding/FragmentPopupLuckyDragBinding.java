/*
 * Binds the root of the fragment_popup_lucky_drag_df layout and its three required children into
 * one holder. Only the three-argument inflate exists, so callers always state a parent and whether
 * to attach. It inflates the tree and passes the root to bind, which fails fast and names the
 * first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class FragmentPopupLuckyDragBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintReward;

  @NonNull
  public final ImageView ivCloseReward;

  @NonNull
  public final ImageView ivReward;

  public FragmentPopupLuckyDragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintReward, @NonNull ImageView ivCloseReward,
      @NonNull ImageView ivReward) {
    this.rootView = rootView;
    this.constraintReward = constraintReward;
    this.ivCloseReward = ivCloseReward;
    this.ivReward = ivReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflating detached.
   */
  @NonNull
  public static FragmentPopupLuckyDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_lucky_drag_df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupLuckyDragBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Checks constraintReward, iv_close_reward and iv_reward in that order; a break leaves id at
    // the first one not found, so if iv_reward alone is missing, that id is reported.
    missingId: {
      id = R.id.constraintReward;
      ConstraintLayout constraintReward = ViewBindings.findChildViewById(rootView, id);
      if (constraintReward == null) {
        break missingId;
      }

      id = R.id.iv_close_reward;
      ImageView ivCloseReward = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseReward == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a wrong root type
      // throws ClassCastException instead of the missing-view error.
      return new FragmentPopupLuckyDragBinding((ConstraintLayout) rootView, constraintReward,
          ivCloseReward, ivReward);
    }
    // Runs only after a break; the int id is expanded to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
