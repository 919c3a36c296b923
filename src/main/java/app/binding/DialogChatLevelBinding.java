/*
 * Gives typed access to the views of a dialog layout whose LinearLayout root holds cancel and
 * confirm buttons, an EditText, an icon, a FrameLayout and an error TextView. Unlike the other
 * bindings, it offers no inflate method, so the caller must inflate the layout itself and pass the
 * resulting root to bind. bind looks up six children by id and exposes the root twice: once
 * through getRoot and once as the rootLayout field.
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

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChatLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Holds the same object as rootView; it is taken from the root cast rather than looked up by id,
   * so it can never be the cause of the missing-view exception.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private DialogChatLevelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelChatLevel, @NonNull Button btnConfirmChatLevel,
      @NonNull EditText editTextChatLevel, @NonNull ImageView iconGift,
      @NonNull FrameLayout popupLockRoom, @NonNull TextView tvError,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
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

  /**
   * rootView must be the inflated root itself, not a parent that contains it, because the root is
   * cast to LinearLayout and its descendants are searched.
   */
  @NonNull
  public static DialogChatLevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id set to the failed view's id, so the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.btn_cancel_chat_level;
      Button btnCancelChatLevel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelChatLevel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_chat_level;
      Button btnConfirmChatLevel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmChatLevel == null) {
        break missingId;
      }

      id = R.id.editTextChatLevel;
      EditText editTextChatLevel = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextChatLevel == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView iconGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.popup_lock_room;
      FrameLayout popupLockRoom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popupLockRoom == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root is reused instead of looked up, because findChildViewById searches children, and
      // a lookup for the root's own id would not return the root.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // rootView is cast twice, once for getRoot and once for rootLayout; both casts succeed or
      // fail together, since they act on the same object.
      return new DialogChatLevelBinding((LinearLayout) rootView, btnCancelChatLevel,
          btnConfirmChatLevel, editTextChatLevel, iconGift, popupLockRoom, tvError, rootLayout);
    }
    // Example: if tvError alone is missing, the five earlier lookups pass, id ends as
    // R.id.tvError, and the message names "<package>:id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
