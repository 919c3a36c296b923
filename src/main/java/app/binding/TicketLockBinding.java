/*
 * Collects the thirteen required views of the dialog_ticket_lock layout under a LinearLayout root:
 * two Buttons, five EditTexts, two ImageViews, three TextViews and one plain View. The inflate
 * forms create the tree and pass it to bind. bind looks up each child in a fixed order and either
 * returns a holder with every field set or throws a NullPointerException naming the first absent
 * id. The fields are final, so a holder stays tied to the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class TicketLockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editPin1;

  @NonNull
  public final EditText editPin2;

  @NonNull
  public final EditText editPin3;

  @NonNull
  public final EditText editPin4;

  @NonNull
  public final EditText editNumber;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconPointPin;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View divider;

  public TicketLockBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText editPin1, @NonNull EditText editPin2,
      @NonNull EditText editPin3, @NonNull EditText editPin4, @NonNull EditText editNumber,
      @NonNull ImageView iconGift, @NonNull ImageView iconPointPin, @NonNull TextView labelText,
      @NonNull TextView labelText2, @NonNull TextView priceText, @NonNull View divider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editPin1 = editPin1;
    this.editPin2 = editPin2;
    this.editPin3 = editPin3;
    this.editPin4 = editPin4;
    this.editNumber = editNumber;
    this.iconGift = iconGift;
    this.iconPointPin = iconPointPin;
    this.labelText = labelText;
    this.labelText2 = labelText2;
    this.priceText = priceText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. When attachToParent is true it is added through
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ticket_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketLockBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching. When a lookup fails, the break leaves id on that
    // child and the code after the block names it.
    missingId: {
      id = R.id.btnCancel;
      // The generic lookup casts to the declared type on assignment. A view with this id that is
      // not a Button throws ClassCastException, not the missing-view exception.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The four pin fields are checked in order 1 to 4. If editPin3 is absent, editPin1 and
      // editPin2 were already found, yet the message names editPin3.
      id = R.id.editPin1;
      EditText editPin1 = ViewBindings.findChildViewById(rootView, id);
      if (editPin1 == null) {
        break missingId;
      }

      id = R.id.editPin2;
      EditText editPin2 = ViewBindings.findChildViewById(rootView, id);
      if (editPin2 == null) {
        break missingId;
      }

      id = R.id.editPin3;
      EditText editPin3 = ViewBindings.findChildViewById(rootView, id);
      if (editPin3 == null) {
        break missingId;
      }

      id = R.id.editPin4;
      EditText editPin4 = ViewBindings.findChildViewById(rootView, id);
      if (editPin4 == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView iconGift = ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.iconPointPin;
      ImageView iconPointPin = ViewBindings.findChildViewById(rootView, id);
      if (iconPointPin == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.view9;
      // Declared as plain View, so a widget of any type with id view9 satisfies this lookup; only
      // its absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new TicketLockBinding((LinearLayout) rootView, btnCancel, btnConfirm, editPin1,
          editPin2, editPin3, editPin4, editNumber, iconGift, iconPointPin, labelText, labelText2,
          priceText, divider);
    }
    // The stored id is converted to its resource name, so the message identifies the layout entry
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
