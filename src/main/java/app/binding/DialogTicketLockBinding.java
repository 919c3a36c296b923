/*
 * Binds the dialog_ticket_lock layout, whose root is a LinearLayout, to fourteen typed child
 * fields: cancel and confirm buttons, four PIN EditTexts, three ImageViews, four TextViews and one
 * plain View. Both inflate overloads funnel into bind, which resolves every child by id in field
 * order. The binding object exists only if all fourteen are found, so callers can use any field
 * without null checks. A single missing child stops bind with a NullPointerException that names
 * that id.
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

import com.telteto.vgame.R;

public final class DialogTicketLockBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * First of four PIN input fields, editPin1 through editPin4. Each is looked up separately, so
   * any one of them missing stops bind.
   */
  @NonNull
  public final EditText editPin1;

  @NonNull
  public final EditText editPin2;

  @NonNull
  public final EditText editPin3;

  @NonNull
  public final EditText editPin4;

  /**
   * Typed as ImageView because bind casts the view with this id to ImageView. Replacing it in the
   * layout with another widget class makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView editTextNumber;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconPointPin;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView noteText;

  /**
   * Kept as a plain View with no cast, so any widget class under this id satisfies bind.
   */
  @NonNull
  public final View view9;

  private DialogTicketLockBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText editPin1, @NonNull EditText editPin2,
      @NonNull EditText editPin3, @NonNull EditText editPin4, @NonNull ImageView editTextNumber,
      @NonNull ImageView iconGift, @NonNull ImageView iconPointPin, @NonNull TextView textView24,
      @NonNull TextView textView27, @NonNull TextView tvPrice, @NonNull TextView noteText, @NonNull View view9) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editPin1 = editPin1;
    this.editPin2 = editPin2;
    this.editPin3 = editPin3;
    this.editPin4 = editPin4;
    this.editTextNumber = editTextNumber;
    this.iconGift = iconGift;
    this.iconPointPin = iconPointPin;
    this.textView24 = textView24;
    this.textView27 = textView27;
    this.tvPrice = tvPrice;
    this.noteText = noteText;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTicketLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTicketLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens inside the inflater; addView below does it and needs a non-null
    // parent when attachToParent is true. Passing parent still lets the inflater build layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_ticket_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTicketLockBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that, on a break, id names the first missing child.
    // For example, if editPin3 is missing, btnCancel, btnConfirm, editPin1 and editPin2 are found,
    // the later lookups are skipped, and the message reports R.id.editPin3.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editPin1;
      EditText editPin1 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPin1 == null) {
        break missingId;
      }

      id = R.id.editPin2;
      EditText editPin2 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPin2 == null) {
        break missingId;
      }

      id = R.id.editPin3;
      EditText editPin3 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPin3 == null) {
        break missingId;
      }

      id = R.id.editPin4;
      EditText editPin4 = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editPin4 == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      ImageView editTextNumber = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView iconGift = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.iconPointPin;
      ImageView iconPointPin = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconPointPin == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.view9;
      // No cast here, unlike the other lookups, since the field type is View.
      View view9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as the four EditTexts and the four TextViews, so a swap would still compile but
      // would wire fields to the wrong views.
      return new DialogTicketLockBinding((LinearLayout) rootView, btnCancel, btnConfirm, editPin1,
          editPin2, editPin3, editPin4, editTextNumber, iconGift, iconPointPin, textView24,
          textView27, tvPrice, noteText, view9);
    }
    // Reached only through a break. The resource name of the first missing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
