/*
 * Holds the views of a chat-level dialog whose root is a LinearLayout. Only bind is offered, so
 * callers inflate the layout themselves and pass its root in. Six children are required and
 * checked in a fixed order. Five more are looked up in the constructor without any check and may
 * be null. The root is stored twice, as rootView and rootLayout, and both refer to the same
 * object.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ChatLevelDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancelChatLevel;

  @NonNull
  public final Button btnConfirmChatLevel;

  @NonNull
  public final EditText editTextChatLevel;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final FrameLayout popupLockRoom;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LinearLayout rootLayout;

  public final View btnEndLive;

  public final View contentLayout;

  public final View layoutFillNumber;

  public final View layoutLevel;

  /**
   * findChildViewById returns its result typed to the target, so if a view with this ID exists but
   * is not a TextView, the constructor's assignment throws ClassCastException.
   */
  public final TextView tvNumberHint;

  public ChatLevelDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelChatLevel, @NonNull Button btnConfirmChatLevel,
      @NonNull EditText editTextChatLevel, @NonNull ImageView iconGift,
      @NonNull FrameLayout popupLockRoom, @NonNull TextView tvError,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    // These lookups run on every construction, including a direct constructor call, and they
    // search the rootView argument rather than rootLayout.
    this.btnEndLive = ViewBindings.findChildViewById(rootView, R.id.btnEndLive);
    this.contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    this.layoutFillNumber = ViewBindings.findChildViewById(rootView, R.id.layoutFillNumber);
    this.layoutLevel = ViewBindings.findChildViewById(rootView, R.id.layoutLevel);
    this.tvNumberHint = ViewBindings.findChildViewById(rootView, R.id.tvNumberHint);
    this.btnCancelChatLevel = btnCancelChatLevel;
    this.btnConfirmChatLevel = btnConfirmChatLevel;
    this.editTextChatLevel = editTextChatLevel;
    this.iconGift = iconGift;
    this.popupLockRoom = popupLockRoom;
    this.tvError = tvError;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLevelDialogBinding bind(@NonNull View rootView) {
    // Each failed required lookup breaks out with id still set to that lookup's ID. For example, a
    // missing tvError stops at that check after the five before it succeeded, and the message
    // names tvError.
    int id;
    missingId: {
      id = R.id.btn_cancel_chat_level;
      Button btnCancelChatLevel = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnCancelChatLevel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_chat_level;
      Button btnConfirmChatLevel = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmChatLevel == null) {
        break missingId;
      }

      id = R.id.editTextChatLevel;
      EditText editTextChatLevel = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextChatLevel == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView iconGift = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.popup_lock_room;
      FrameLayout popupLockRoom = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (popupLockRoom == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root layout is exposed a second time as its own field
      LinearLayout rootLayout = (LinearLayout) rootView;

      // The cast just above throws ClassCastException for a root that is not a LinearLayout, and
      // it runs only after all six child checks have passed.
      return new ChatLevelDialogBinding(rootLayout, btnCancelChatLevel,
          btnConfirmChatLevel, editTextChatLevel, iconGift, popupLockRoom, tvError, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
