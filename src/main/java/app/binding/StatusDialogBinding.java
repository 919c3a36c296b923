/*
 * Binds the R.layout.dialog_status layout, whose root is a RelativeLayout holding a cancel layout
 * and two text views. inflate builds the layout and passes it to bind. bind looks up three
 * children by id and reuses the root itself as the container field, so container and getRoot
 * return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id cancelLinearLayout, which differs from the field name.
   */
  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView status1Text;

  @NonNull
  public final TextView status2Text;

  private StatusDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull RelativeLayout container,
      @NonNull TextView status1Text, @NonNull TextView status2Text) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.container = container;
    this.status1Text = status1Text;
    this.status2Text = status2Text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then adds the root to parent by hand, so the binding's root is the
   * inflated view; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static StatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusDialogBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancelLinearLayout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      // No lookup happens here, because the root itself is the container. id is not updated, so a
      // root of another type fails this cast with ClassCastException rather than the missing-view
      // message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.status1TextView;
      TextView status1Text = ViewBindings.findChildViewById(rootView, id);
      if (status1Text == null) {
        break missingId;
      }

      id = R.id.status2TextView;
      TextView status2Text = ViewBindings.findChildViewById(rootView, id);
      if (status2Text == null) {
        break missingId;
      }

      return new StatusDialogBinding((RelativeLayout) rootView, cancelLayout, container,
          status1Text, status2Text);
    }
    // Only reached through a break, so id names the first looked-up view that was missing, for
    // example status2TextView when the first two are present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
