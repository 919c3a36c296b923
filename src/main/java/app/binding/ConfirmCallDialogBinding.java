/*
 * Binds the confirm-call dialog layout, whose root is a ConstraintLayout holding seventeen
 * required child views. The static inflate methods build the layout and pass its root to bind.
 * bind looks up each child by id in one fixed sequence, tracking the current id so a failure can
 * name it. The constructor takes every view in that same sequence and stores it in a final field.
 * getRoot then returns the ConstraintLayout, for example to use as the content of a dialog.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Holds views only; it keeps no other state, and each field points at a view inside rootView's
 * tree.
 */
public final class ConfirmCallDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCall;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final FrameLayout frameCallVdo;

  @NonNull
  public final FrameLayout frameCallVoice;

  /**
   * layoutConfirm and layoutLoading are both required, so the layout must contain both even if
   * only one is shown at a time.
   */
  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linearCancel;

  @NonNull
  public final LinearLayout linearNoCall;

  @NonNull
  public final LinearLayout linearPriceBox;

  @NonNull
  public final LinearLayout mainLinearCall;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView tvBaseCall;

  @NonNull
  public final TextView tvFlatCall;

  @NonNull
  public final TextView tvNoCall;

  @NonNull
  public final TextView tvTypeCall;

  /**
   * Takes seventeen children plus the root in one fixed order. Many parameters share a type (six
   * LinearLayouts, five TextViews, two buttons, two FrameLayouts), so the compiler cannot catch
   * two of them being swapped.
   */
  public ConfirmCallDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCall, @NonNull AppCompatButton btnCancel,
      @NonNull CardView cardView3, @NonNull FrameLayout frameCallVdo,
      @NonNull FrameLayout frameCallVoice, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout linearCancel,
      @NonNull LinearLayout linearNoCall, @NonNull LinearLayout linearPriceBox,
      @NonNull LinearLayout mainLinearCall, @NonNull ProgressBar progressBar2,
      @NonNull TextView textView30, @NonNull TextView tvBaseCall, @NonNull TextView tvFlatCall,
      @NonNull TextView tvNoCall, @NonNull TextView tvTypeCall) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.cardView3 = cardView3;
    this.frameCallVdo = frameCallVdo;
    this.frameCallVoice = frameCallVoice;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.linearCancel = linearCancel;
    this.linearNoCall = linearNoCall;
    this.linearPriceBox = linearPriceBox;
    this.mainLinearCall = mainLinearCall;
    this.progressBar2 = progressBar2;
    this.textView30 = textView30;
    this.tvBaseCall = tvBaseCall;
    this.tvFlatCall = tvFlatCall;
    this.tvNoCall = tvNoCall;
    this.tvTypeCall = tvTypeCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmCallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; layout params from the XML root are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmCallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is this layout's root, which bind needs; when
    // attachToParent is true the root is added afterward by addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_confirm_call_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmCallDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Each step assigns id before the lookup, so when a lookup returns null and breaks out, id
    // holds exactly that child's id. The return at the end of the block is reached only when all
    // seventeen lookups succeed.
    missingId: {
      id = R.id.btnCall;
      AppCompatButton btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.frameCallVdo;
      FrameLayout frameCallVdo = ViewBindings.findChildViewById(rootView, id);
      if (frameCallVdo == null) {
        break missingId;
      }

      id = R.id.frameCallVoice;
      FrameLayout frameCallVoice = ViewBindings.findChildViewById(rootView, id);
      if (frameCallVoice == null) {
        break missingId;
      }

      // The ids layout_confirm and layout_loading use underscores while their fields use
      // camelCase; the lookup uses the R.id name as written in the layout.
      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linearCancel;
      LinearLayout linearCancel = ViewBindings.findChildViewById(rootView, id);
      if (linearCancel == null) {
        break missingId;
      }

      id = R.id.linearNoCall;
      LinearLayout linearNoCall = ViewBindings.findChildViewById(rootView, id);
      if (linearNoCall == null) {
        break missingId;
      }

      id = R.id.linearPriceBox;
      LinearLayout linearPriceBox = ViewBindings.findChildViewById(rootView, id);
      if (linearPriceBox == null) {
        break missingId;
      }

      id = R.id.mainLinearCall;
      LinearLayout mainLinearCall = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearCall == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.tvBaseCall;
      TextView tvBaseCall = ViewBindings.findChildViewById(rootView, id);
      if (tvBaseCall == null) {
        break missingId;
      }

      id = R.id.tvFlatCall;
      TextView tvFlatCall = ViewBindings.findChildViewById(rootView, id);
      if (tvFlatCall == null) {
        break missingId;
      }

      id = R.id.tvNoCall;
      TextView tvNoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCall == null) {
        break missingId;
      }

      id = R.id.tvTypeCall;
      TextView tvTypeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeCall == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one. The cast requires the
      // layout's root to be a ConstraintLayout; any other root type throws ClassCastException, not
      // the missing-view error.
      return new ConfirmCallDialogBinding((ConstraintLayout) rootView, btnCall, btnCancel, cardView3,
          frameCallVdo, frameCallVoice, layoutConfirm, layoutLoading, linearCancel, linearNoCall,
          linearPriceBox, mainLinearCall, progressBar2, textView30, tvBaseCall, tvFlatCall, tvNoCall,
          tvTypeCall);
    }
    // Reached only after a break; the lookup turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
