/*
 * Binds the dialog_setting_gift layout, a ConstraintLayout root holding an EditText, two
 * FrameLayouts, a LinearLayout and three TextViews, to typed public fields. inflate builds the
 * tree and hands its root to bind. bind looks up seven ids under the root and either builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogSettingGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final FrameLayout confirmButton;

  @NonNull
  public final TextView endOfInputGiftNumber;

  @NonNull
  public final EditText giftNumberInput;

  @NonNull
  public final FrameLayout giftNumberInputLayout;

  @NonNull
  public final TextView noticePriceLength;

  @NonNull
  public final LinearLayout priceLayout;

  /**
   * The parameter order differs from the field order: it follows bind's lookup order, so
   * closeButton comes sixth and noticePriceLength last. Callers must pass views by parameter
   * position, not by the field list.
   */
  public DialogSettingGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endOfInputGiftNumber, @NonNull EditText giftNumberInput,
      @NonNull FrameLayout confirmButton, @NonNull FrameLayout giftNumberInputLayout,
      @NonNull LinearLayout priceLayout, @NonNull TextView closeButton,
      @NonNull TextView noticePriceLength) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.endOfInputGiftNumber = endOfInputGiftNumber;
    this.giftNumberInput = giftNumberInput;
    this.giftNumberInputLayout = giftNumberInputLayout;
    this.noticePriceLength = noticePriceLength;
    this.priceLayout = priceLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below makes the inflater return the layout's own root,
    // which bind needs. A true attachToParent with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_setting_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.endOfInputGiftNumber;
      TextView endOfInputGiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (endOfInputGiftNumber == null) {
        break missingId;
      }

      // Field names here do not follow the ids: etInputGiftNumber goes to giftNumberInput,
      // flBtnConfirm to confirmButton, flInputGiftNumber to giftNumberInputLayout, linearPrice to
      // priceLayout and tvBtnClose to closeButton. Trace a field back to the layout by the id in
      // its lookup.
      id = R.id.etInputGiftNumber;
      EditText giftNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberInput == null) {
        break missingId;
      }

      id = R.id.flBtnConfirm;
      FrameLayout confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.flInputGiftNumber;
      FrameLayout giftNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.linearPrice;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.tvBtnClose;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvNoticePriceLength;
      TextView noticePriceLength = ViewBindings.findChildViewById(rootView, id);
      if (noticePriceLength == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogSettingGiftBinding((ConstraintLayout) rootView, endOfInputGiftNumber,
          giftNumberInput, confirmButton, giftNumberInputLayout, priceLayout, closeButton,
          noticePriceLength);
    }
    // With etInputGiftNumber and tvBtnClose both absent, the earlier lookup breaks out first and
    // id still holds R.id.etInputGiftNumber, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
