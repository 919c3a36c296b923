/*
 * Wraps the dialog_pay_coupon layout in typed fields. These cover the OK and cancel buttons, an
 * editable field, many text labels, a progress bar, and the confirm and loading sections. inflate
 * builds the view tree and delegates to bind, or a caller can pass an existing root to bind
 * directly. bind resolves all twenty-two child views by id in a fixed order and builds the binding
 * in one step. If any id is absent, it throws instead of returning. A returned instance therefore
 * has no null fields, matching the NonNull annotations.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Every field is final and assigned once in the constructor, so the references cannot be swapped
 * for other views after bind returns.
 */
public final class DialogPayCouponBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the root view to ConstraintLayout, so a layout whose
   * top element is another type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOK;

  /**
   * Filled from the view with id cardView3, not an id named cardView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView idCallPlay;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linearCommit;

  @NonNull
  public final TextView myAllCoupon;

  @NonNull
  public final TextView myAllValueCoupon;

  /**
   * The only field typed as an edit text. Code that reads user input from this dialog goes through
   * this field rather than through the TextView fields.
   */
  @NonNull
  public final AppCompatEditText myValueCoupon;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final TextView rangeTranCoupon;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView txtAmountTranfer;

  @NonNull
  public final TextView txtCallPlayID;

  @NonNull
  public final TextView txtCoupon;

  @NonNull
  public final TextView txtCoupon1;

  @NonNull
  public final TextView txtCoupon3;

  @NonNull
  public final TextView txtNameReceiveCoupon;

  @NonNull
  public final TextView txtPayCoupon3;

  @NonNull
  public final TextView txtWillReceive;

  @NonNull
  public final TextView valuesCoupon;

  /**
   * bind calls this constructor positionally, with the root followed by twenty-two views. Most
   * parameters are TextView, so moving two of them here without editing the call in bind would
   * compile and quietly put views into the wrong fields.
   */
  public DialogPayCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOK, @NonNull CardView cardView, @NonNull TextView idCallPlay,
      @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout linearCommit, @NonNull TextView myAllCoupon,
      @NonNull TextView myAllValueCoupon, @NonNull AppCompatEditText myValueCoupon,
      @NonNull ProgressBar progressBar2, @NonNull TextView rangeTranCoupon,
      @NonNull TextView textView30, @NonNull TextView txtAmountTranfer,
      @NonNull TextView txtCallPlayID, @NonNull TextView txtCoupon, @NonNull TextView txtCoupon1,
      @NonNull TextView txtCoupon3, @NonNull TextView txtNameReceiveCoupon,
      @NonNull TextView txtPayCoupon3, @NonNull TextView txtWillReceive,
      @NonNull TextView valuesCoupon) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.cardView = cardView;
    this.idCallPlay = idCallPlay;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.linearCommit = linearCommit;
    this.myAllCoupon = myAllCoupon;
    this.myAllValueCoupon = myAllValueCoupon;
    this.myValueCoupon = myValueCoupon;
    this.progressBar2 = progressBar2;
    this.rangeTranCoupon = rangeTranCoupon;
    this.textView30 = textView30;
    this.txtAmountTranfer = txtAmountTranfer;
    this.txtCallPlayID = txtCallPlayID;
    this.txtCoupon = txtCoupon;
    this.txtCoupon1 = txtCoupon1;
    this.txtCoupon3 = txtCoupon3;
    this.txtNameReceiveCoupon = txtNameReceiveCoupon;
    this.txtPayCoupon3 = txtPayCoupon3;
    this.txtWillReceive = txtWillReceive;
    this.valuesCoupon = valuesCoupon;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The root is left detached and gets no LayoutParams that would
    // come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // without adding it. Adding happens in the next step only when requested. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pay_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayCouponBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break from any lookup jumps past the return to the throw after this block. At that point
    // id holds the id whose view was missing. Because lookups run top to bottom, a layout lacking
    // both btnOK and valuesCoupon reports btnOK.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOK;
      TextView btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.idCallPlay;
      TextView idCallPlay = ViewBindings.findChildViewById(rootView, id);
      if (idCallPlay == null) {
        break missingId;
      }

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

      id = R.id.linearCommit;
      LinearLayout linearCommit = ViewBindings.findChildViewById(rootView, id);
      if (linearCommit == null) {
        break missingId;
      }

      id = R.id.myAllCoupon;
      TextView myAllCoupon = ViewBindings.findChildViewById(rootView, id);
      if (myAllCoupon == null) {
        break missingId;
      }

      id = R.id.myAllValueCoupon;
      TextView myAllValueCoupon = ViewBindings.findChildViewById(rootView, id);
      if (myAllValueCoupon == null) {
        break missingId;
      }

      id = R.id.myValueCoupon;
      // The cast is implied by the assignment. If the view under myValueCoupon is not an
      // AppCompatEditText, a ClassCastException is thrown here rather than the missing-view error.
      AppCompatEditText myValueCoupon = ViewBindings.findChildViewById(rootView, id);
      if (myValueCoupon == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.rangeTranCoupon;
      TextView rangeTranCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rangeTranCoupon == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.txtAmountTranfer;
      TextView txtAmountTranfer = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountTranfer == null) {
        break missingId;
      }

      id = R.id.txtCallPlayID;
      TextView txtCallPlayID = ViewBindings.findChildViewById(rootView, id);
      if (txtCallPlayID == null) {
        break missingId;
      }

      id = R.id.txtCoupon;
      TextView txtCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon == null) {
        break missingId;
      }

      id = R.id.txtCoupon1;
      TextView txtCoupon1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon1 == null) {
        break missingId;
      }

      id = R.id.txtCoupon3;
      TextView txtCoupon3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCoupon3 == null) {
        break missingId;
      }

      id = R.id.txtNameReceiveCoupon;
      TextView txtNameReceiveCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtNameReceiveCoupon == null) {
        break missingId;
      }

      id = R.id.txtPayCoupon3;
      TextView txtPayCoupon3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPayCoupon3 == null) {
        break missingId;
      }

      id = R.id.txtWillReceive;
      TextView txtWillReceive = ViewBindings.findChildViewById(rootView, id);
      if (txtWillReceive == null) {
        break missingId;
      }

      id = R.id.valuesCoupon;
      TextView valuesCoupon = ViewBindings.findChildViewById(rootView, id);
      if (valuesCoupon == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. The argument order must match the
      // constructor's parameter order exactly.
      return new DialogPayCouponBinding((ConstraintLayout) rootView, btnCancel, btnOK, cardView,
          idCallPlay, layoutConfirm, layoutLoading, linearCommit, myAllCoupon, myAllValueCoupon,
          myValueCoupon, progressBar2, rangeTranCoupon, textView30, txtAmountTranfer, txtCallPlayID,
          txtCoupon, txtCoupon1, txtCoupon3, txtNameReceiveCoupon, txtPayCoupon3, txtWillReceive,
          valuesCoupon);
    }
    // Converts the failed numeric id into its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
