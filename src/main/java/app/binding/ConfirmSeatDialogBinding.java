/*
 * Gives typed access to the fragment_user_comfirm_seat_dialog view tree: a ConstraintLayout root
 * holding eight required children, which are a button, two frames, a card, an image and three text
 * views. The inflate overloads only build the tree and forward its root to bind, so bind is the
 * single place where ids are resolved and checked. The fields are final, so a binding keeps
 * pointing at the views found when it was built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ConfirmSeatDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton acceptButton;

  /**
   * The btnDenied id is read as a FrameLayout, not a button. If the layout declares a different
   * view type there, the typed assignment in bind throws ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final FrameLayout denyFrame;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView nameView;

  public ConfirmSeatDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton acceptButton, @NonNull FrameLayout denyFrame,
      @NonNull CardView cardView, @NonNull FrameLayout topFrame, @NonNull ImageView profileImage,
      @NonNull TextView priceView, @NonNull TextView titleView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.denyFrame = denyFrame;
    this.cardView = cardView;
    this.topFrame = topFrame;
    this.profileImage = profileImage;
    this.priceView = priceView;
    this.titleView = titleView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmSeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false skips both parent layout params and attaching, which leaves
    // the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmSeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so layout params still
    // come from parent and the addView below does the attaching. In that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_user_comfirm_seat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmSeatDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Ids are checked in their sorted order, so when several are missing the message names the
      // earliest one in that order rather than all of them.
      id = R.id.btnAccept;
      AppCompatButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnDenied;
      FrameLayout denyFrame = ViewBindings.findChildViewById(rootView, id);
      if (denyFrame == null) {
        break missingId;
      }

      id = R.id.cardMain;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ConfirmSeatDialogBinding((ConstraintLayout) rootView, acceptButton, denyFrame,
          cardView, topFrame, profileImage, priceView, titleView, nameView);
    }
    // Example: if btnAccept and btnDenied are present but cardMain is absent, id still holds
    // R.id.cardMain, so the message is the prefix followed by the full package:id/cardMain
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
