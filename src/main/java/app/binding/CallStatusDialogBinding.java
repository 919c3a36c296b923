/*
 * Holds typed references to the views of the dialog_status_call layout: a cancel area, three
 * status lines, a title, and the root itself exposed as container. inflate creates the layout and
 * passes its root to bind. bind looks up each child by id and throws a NullPointerException naming
 * the first one that is absent.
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

public final class CallStatusDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView statusText1;

  @NonNull
  public final TextView statusText2;

  @NonNull
  public final TextView statusText3;

  @NonNull
  public final TextView titleStatus;

  /**
   * Called only from bind once all lookups succeed; rootView and container receive the same
   * object.
   */
  private CallStatusDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelLayout, @NonNull RelativeLayout container,
      @NonNull TextView statusText1, @NonNull TextView statusText2, @NonNull TextView statusText3,
      @NonNull TextView titleStatus) {
    this.rootView = rootView;
    this.cancelLayout = cancelLayout;
    this.container = container;
    this.statusText1 = statusText1;
    this.statusText2 = statusText2;
    this.statusText3 = statusText3;
    this.titleStatus = titleStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached separately when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_status_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallStatusDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // id is set before each lookup so that a break reports the view that failed. A missing
    // tvStatus2, for instance, stops the checks before tvStatus3 and tvTitleStatus are tried.
    missingId: {
      id = R.id.cancelLinearLayout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      // The container is the root view itself, so it needs no lookup and does not change id. The
      // cast fails with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvStatus1;
      TextView statusText1 = ViewBindings.findChildViewById(rootView, id);
      if (statusText1 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      TextView statusText2 = ViewBindings.findChildViewById(rootView, id);
      if (statusText2 == null) {
        break missingId;
      }

      id = R.id.tvStatus3;
      TextView statusText3 = ViewBindings.findChildViewById(rootView, id);
      if (statusText3 == null) {
        break missingId;
      }

      id = R.id.tvTitleStatus;
      TextView titleStatus = ViewBindings.findChildViewById(rootView, id);
      if (titleStatus == null) {
        break missingId;
      }

      return new CallStatusDialogBinding((RelativeLayout) rootView, cancelLayout, container,
          statusText1, statusText2, statusText3, titleStatus);
    }
    // Reached only through a break, so id names the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
