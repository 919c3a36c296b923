/*
 * Gathers the views of a layout that has four PIN entry fields, confirm and cancel buttons, icons
 * and text views into typed final fields. No inflate method exists here, so the caller inflates
 * the layout itself and passes its root to bind. bind looks up fifteen children by id in a fixed
 * order and throws on the first one missing. It then reuses the root as one more field and hands
 * everything to the private constructor. getRoot returns that same root.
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

public final class LockRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so any other root class throws
   * ClassCastException after the lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id btn_cancel_lock_room, and confirmButton by btn_confirm_lock_room, so these field
   * names do not follow their ids.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Each of the four PIN fields is a separate EditText found by its own id, editPin1 through
   * editPin4; none of them is checked or combined here.
   */
  @NonNull
  public final EditText editPin1;

  @NonNull
  public final EditText editPin2;

  @NonNull
  public final EditText editPin3;

  @NonNull
  public final EditText editPin4;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final ImageView pointGiftIcon;

  @NonNull
  public final ImageView pointPinIcon;

  @NonNull
  public final LinearLayout giftIconLayout;

  /**
   * Found by id mTvGiftNumberLock.
   */
  @NonNull
  public final TextView giftNumberText;

  @NonNull
  public final FrameLayout lockRoomPopup;

  /**
   * Comes from id textView24, and lockTitleText from textView27; the field names do not follow
   * those ids.
   */
  @NonNull
  public final TextView lockHintText;

  @NonNull
  public final TextView lockTitleText;

  /**
   * Kept as a plain View because bind does no cast for id view9, so a view of any class with that
   * id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Not a child: bind assigns the root itself here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private LockRoomBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull EditText editPin1, @NonNull EditText editPin2,
      @NonNull EditText editPin3, @NonNull EditText editPin4, @NonNull ImageView giftIcon,
      @NonNull ImageView pointGiftIcon, @NonNull ImageView pointPinIcon,
      @NonNull LinearLayout giftIconLayout, @NonNull TextView giftNumberText,
      @NonNull FrameLayout lockRoomPopup, @NonNull TextView lockHintText,
      @NonNull TextView lockTitleText, @NonNull View divider,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.editPin1 = editPin1;
    this.editPin2 = editPin2;
    this.editPin3 = editPin3;
    this.editPin4 = editPin4;
    this.giftIcon = giftIcon;
    this.pointGiftIcon = pointGiftIcon;
    this.pointPinIcon = pointPinIcon;
    this.giftIconLayout = giftIconLayout;
    this.giftNumberText = giftNumberText;
    this.lockRoomPopup = lockRoomPopup;
    this.lockHintText = lockHintText;
    this.lockTitleText = lockTitleText;
    this.divider = divider;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, because it is cast twice, as the root and as contentLayout,
   * once all lookups succeed.
   */
  @NonNull
  public static LockRoomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks to the shared error code below the block; reaching the return
    // inside means all fifteen lookups returned a view.
    missingId: {
      id = R.id.btn_cancel_lock_room;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm_lock_room;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.editPin1;
      EditText editPin1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin1 == null) {
        break missingId;
      }

      id = R.id.editPin2;
      EditText editPin2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin2 == null) {
        break missingId;
      }

      id = R.id.editPin3;
      EditText editPin3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin3 == null) {
        break missingId;
      }

      id = R.id.editPin4;
      EditText editPin4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin4 == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView giftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iconPointGift;
      ImageView pointGiftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointGiftIcon == null) {
        break missingId;
      }

      id = R.id.iconPointPin;
      ImageView pointPinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pointPinIcon == null) {
        break missingId;
      }

      id = R.id.layout_iconGift;
      LinearLayout giftIconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftIconLayout == null) {
        break missingId;
      }

      id = R.id.mTvGiftNumberLock;
      TextView giftNumberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftNumberText == null) {
        break missingId;
      }

      id = R.id.popup_lock_room;
      FrameLayout lockRoomPopup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockRoomPopup == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView lockHintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockHintText == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView lockTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockTitleText == null) {
        break missingId;
      }

      id = R.id.view9;
      // No cast, in contrast to the other lookups, so this one can fail only by being absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so it skips the null check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new LockRoomBinding((LinearLayout) rootView, cancelButton, confirmButton, editPin1,
          editPin2, editPin3, editPin4, giftIcon, pointGiftIcon, pointPinIcon, giftIconLayout,
          giftNumberText, lockRoomPopup, lockHintText, lockTitleText, divider, contentLayout);
    }
    // Only the first missing id is named: with both editPin2 and view9 absent, the message names
    // editPin2, in package:type/entry form ending in id/editPin2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
