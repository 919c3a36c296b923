/*
 * Binds the free_coupon_setting_dialog layout: a FrameLayout root holding a container frame, two
 * EditText fields, cancel and commit buttons and a TextView. inflate builds the view tree and
 * always ends in bind. bind looks the six children up in a fixed order and stops at the first one
 * absent. Callers read input and attach click handlers through the public fields; the binding
 * itself adds no listeners and keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class FreeCouponSettingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText etSettingPon;

  @NonNull
  public final EditText etWatchGetPon;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final TextView tvRemard;

  private FreeCouponSettingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container,
      @NonNull EditText etSettingPon,
      @NonNull EditText etWatchGetPon,
      @NonNull Button btnCancel,
      @NonNull Button btnCommit,
      @NonNull TextView tvRemard) {
    this.rootView = rootView;
    // The arguments arrive already null-checked by bind, so the constructor only stores them.
    this.container = container;
    this.etSettingPon = etSettingPon;
    this.etWatchGetPon = etWatchGetPon;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.tvRemard = tvRemard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreeCouponSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is never attached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreeCouponSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.free_coupon_setting_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreeCouponSettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which ID is reported when several are absent. With both etWatchGetPon
    // and btnCommit missing, the exception names etWatchGetPon because it is checked first.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etSettingPon;
      EditText etSettingPon = ViewBindings.findChildViewById(rootView, id);
      if (etSettingPon == null) {
        break missingId;
      }

      id = R.id.etWatchGetPon;
      EditText etWatchGetPon = ViewBindings.findChildViewById(rootView, id);
      if (etWatchGetPon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.tvRemard;
      TextView tvRemard = ViewBindings.findChildViewById(rootView, id);
      if (tvRemard == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found. A wrong root type
      // therefore shows up as ClassCastException only when every ID is present.
      return new FreeCouponSettingDialogBinding((FrameLayout) rootView, container, etSettingPon, etWatchGetPon, btnCancel, btnCommit, tvRemard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
