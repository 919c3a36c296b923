/*
 * Gives typed access to the cancel text and the list of the dialog_follow_us layout, whose root is
 * a RelativeLayout. inflate builds the layout and hands its root to bind, which finds both views
 * or throws naming the missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FollowUsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a TextView and bound from the id cancelLinearLayout; the field's name and its id
   * differ, and the id decides which view is found.
   */
  @NonNull
  public final TextView cancelLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FollowUsDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelLayout,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowUsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only supplies layout params, and addView below attaches the
    // root when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_follow_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUsDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelLinearLayout;
      TextView cancelLayout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      // Checked second, so when both views are missing the exception names cancelLinearLayout
      // rather than recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FollowUsDialogBinding((RelativeLayout) rootView, cancelLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
