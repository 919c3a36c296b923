/*
 * Binds the dialog_status_call layout: a RelativeLayout root with a cancel LinearLayout, three
 * status texts and a title text. bind resolves those five children by id and throws on the first
 * missing one. dialogLayout is not looked up at all; it is taken as the root itself. inflate
 * builds the tree detached, optionally attaches it, then runs bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class StatusCallDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * cancelLayout comes from id cancelLinearLayout, so the field name and the id differ. Look for
   * cancelLinearLayout in the layout when changing this view.
   */
  @NonNull
  public final LinearLayout cancelLayout;

  /**
   * Through bind this holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  @NonNull
  public final TextView tvTitleStatus;

  public StatusCallDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull RelativeLayout dialogLayout,
      @NonNull TextView tvStatus1, @NonNull TextView tvStatus2, @NonNull TextView tvStatus3,
      @NonNull TextView tvTitleStatus) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.dialogLayout = dialogLayout;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
    this.tvTitleStatus = tvTitleStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_status_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusCallDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelLinearLayout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      // dialogLayout is the root cast to RelativeLayout, not a child lookup, so no id is checked
      // and this step never breaks out. It throws ClassCastException if the root is another type.
      RelativeLayout dialogLayout = (RelativeLayout) rootView;

      // Example: if tvStatus2 is missing, cancelLinearLayout and tvStatus1 pass, id becomes
      // R.id.tvStatus2, and that name appears in the message.
      id = R.id.tvStatus1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tvStatus3;
      TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      id = R.id.tvTitleStatus;
      TextView tvTitleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStatus == null) {
        break missingId;
      }

      // The root is cast here for rootView and earlier for dialogLayout, so both fields refer to
      // one view.
      return new StatusCallDialogBinding((RelativeLayout) rootView, cancelLayout, dialogLayout,
          tvStatus1, tvStatus2, tvStatus3, tvTitleStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
