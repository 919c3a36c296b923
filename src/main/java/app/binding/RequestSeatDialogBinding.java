/*
 * Provides typed references to the dialog_request_seat_layout view tree: a button, a card, an
 * EditText, two frames and a title under a ConstraintLayout root. That root is also exposed a
 * second time as contentLayout. Both inflate overloads forward the inflated root to bind, which
 * resolves six child ids in sorted order and throws with the name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class RequestSeatDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton requestButton;

  @NonNull
  public final CardView cardView;

  /**
   * Holds the same object as rootView, so changes made through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText seatInput;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final TextView titleView;

  public RequestSeatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton requestButton, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText seatInput,
      @NonNull FrameLayout bottomFrame, @NonNull FrameLayout topFrame,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.requestButton = requestButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.seatInput = seatInput;
    this.bottomFrame = bottomFrame;
    this.topFrame = topFrame;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestSeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestSeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root keeps parent's layout params while the addView below
    // does any attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_request_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestSeatDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btnRequestSeat;
      AppCompatButton requestButton = ViewBindings.findChildViewById(rootView, id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.cardMain;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for. The cast runs after two lookups, so a
      // non-ConstraintLayout root that has btnRequestSeat and cardMain throws ClassCastException
      // here rather than at the constructor call.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.edText;
      EditText seatInput = ViewBindings.findChildViewById(rootView, id);
      if (seatInput == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new RequestSeatDialogBinding((ConstraintLayout) rootView, requestButton, cardView,
          contentLayout, seatInput, bottomFrame, topFrame, titleView);
    }
    // Example: with btnRequestSeat, cardMain and edText found but frameBottom missing, id holds
    // R.id.frameBottom, and frameTop and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
