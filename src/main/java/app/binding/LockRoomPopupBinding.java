/*
 * Holds typed references to the views of a LinearLayout-rooted layout with four edit fields,
 * cancel and confirm buttons, icons and text views. bind, the only factory here, requires fifteen
 * child views and throws naming the first one missing. The constructor stores those arguments and
 * also performs five optional lookups of its own that bind does not require, so those five fields
 * may be null. Two pairs of fields share a view: ivCheckbox with iconPointGift, and
 * containerLayout with root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Use the static factory methods to create a new instance of
 * this class.
 */
public final class LockRoomPopupBinding implements ViewBinding {
    /**
     * The root of this view.
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Besides assigning its arguments, this constructor looks up btnLock, btnStart, layoutLockTip,
     * layoutOptions and tvChooseGift under root. Those five fields are therefore filled from the
     * view tree rather than from arguments, even when a caller builds the binding by hand.
     */
    public LockRoomPopupBinding(@NonNull LinearLayout root, @NonNull Button btnCancelLockRoom,
            @NonNull Button btnConfirmLockRoom, @NonNull EditText editPin1,
            @NonNull EditText editPin2, @NonNull EditText editPin3, @NonNull EditText editPin4,
            @NonNull ImageView iconGift, @NonNull ImageView iconPointGift,
            @NonNull ImageView iconPointPin, @NonNull LinearLayout layoutIconGift,
            @NonNull TextView tvGiftNumberLock, @NonNull FrameLayout popupLockRoom,
            @NonNull TextView statusText, @NonNull TextView hintText, @NonNull View divider,
            @NonNull LinearLayout containerLayout) {
        this.root = root;
        // ViewBindings.findChildViewById returns null when the id is not found, and the result is
        // stored as is. These five fields are therefore null whenever the layout lacks the
        // matching id, so test them before use.
        this.btnLock = ViewBindings.findChildViewById(root, R.id.btnLock);
        this.btnStart = ViewBindings.findChildViewById(root, R.id.btnStart);
        this.layoutLockTip = ViewBindings.findChildViewById(root, R.id.layoutLockTip);
        this.layoutOptions = ViewBindings.findChildViewById(root, R.id.layoutOptions);
        this.tvChooseGift = ViewBindings.findChildViewById(root, R.id.tvChooseGift);
        // Not a separate lookup: ivCheckbox is set to the same ImageView passed as iconPointGift,
        // so changes made through either field affect one view.
        this.ivCheckbox = iconPointGift;
        this.btnCancelLockRoom = btnCancelLockRoom;
        this.btnConfirmLockRoom = btnConfirmLockRoom;
        this.editPin1 = editPin1;
        this.editPin2 = editPin2;
        this.editPin3 = editPin3;
        this.editPin4 = editPin4;
        this.iconGift = iconGift;
        this.iconPointGift = iconPointGift;
        this.iconPointPin = iconPointPin;
        this.layoutIconGift = layoutIconGift;
        this.tvGiftNumberLock = tvGiftNumberLock;
        this.popupLockRoom = popupLockRoom;
        this.statusText = statusText;
        this.hintText = hintText;
        this.divider = divider;
        // When called from bind, containerLayout is the same rootView cast to LinearLayout, so it
        // and root name one object.
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public final Button btnCancelLockRoom;

    @NonNull
    public final Button btnConfirmLockRoom;

    @NonNull
    public final EditText editPin1;

    @NonNull
    public final EditText editPin2;

    @NonNull
    public final EditText editPin3;

    @NonNull
    public final EditText editPin4;

    @NonNull
    public final ImageView iconGift;

    @NonNull
    public final ImageView iconPointGift;

    @NonNull
    public final ImageView iconPointPin;

    @NonNull
    public final LinearLayout layoutIconGift;

    @NonNull
    public final TextView tvGiftNumberLock;

    @NonNull
    public final FrameLayout popupLockRoom;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout containerLayout;

    public final View btnLock;

    public final View btnStart;

    public final View layoutLockTip;

    public final View layoutOptions;

    public final TextView tvChooseGift;

    public final ImageView ivCheckbox;

    /**
     * Resolves the fifteen required views under rootView in order and stops at the first absent
     * one. There is no inflate method here, so the caller must inflate the layout itself and pass
     * its root, which must be a LinearLayout.
     */
    @NonNull
    public static LockRoomPopupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_cancel_lock_room;
            Button btnCancelLockRoom = ViewBindings.findChildViewById(rootView, R.id.btn_cancel_lock_room);
            if (btnCancelLockRoom == null) {
                break missingId;
            }

            id = R.id.btn_confirm_lock_room;
            Button btnConfirmLockRoom = ViewBindings.findChildViewById(rootView, R.id.btn_confirm_lock_room);
            if (btnConfirmLockRoom == null) {
                break missingId;
            }

            id = R.id.editPin1;
            EditText editPin1 = ViewBindings.findChildViewById(rootView, R.id.editPin1);
            if (editPin1 == null) {
                break missingId;
            }

            id = R.id.editPin2;
            EditText editPin2 = ViewBindings.findChildViewById(rootView, R.id.editPin2);
            if (editPin2 == null) {
                break missingId;
            }

            id = R.id.editPin3;
            EditText editPin3 = ViewBindings.findChildViewById(rootView, R.id.editPin3);
            if (editPin3 == null) {
                break missingId;
            }

            id = R.id.editPin4;
            EditText editPin4 = ViewBindings.findChildViewById(rootView, R.id.editPin4);
            if (editPin4 == null) {
                break missingId;
            }

            id = R.id.iconGift;
            ImageView iconGift = ViewBindings.findChildViewById(rootView, R.id.iconGift);
            if (iconGift == null) {
                break missingId;
            }

            id = R.id.iconPointGift;
            ImageView iconPointGift = ViewBindings.findChildViewById(rootView, R.id.iconPointGift);
            if (iconPointGift == null) {
                break missingId;
            }

            id = R.id.iconPointPin;
            ImageView iconPointPin = ViewBindings.findChildViewById(rootView, R.id.iconPointPin);
            if (iconPointPin == null) {
                break missingId;
            }

            id = R.id.layout_iconGift;
            LinearLayout layoutIconGift = ViewBindings.findChildViewById(rootView, R.id.layout_iconGift);
            if (layoutIconGift == null) {
                break missingId;
            }

            id = R.id.mTvGiftNumberLock;
            TextView tvGiftNumberLock = ViewBindings.findChildViewById(rootView, R.id.mTvGiftNumberLock);
            if (tvGiftNumberLock == null) {
                break missingId;
            }

            id = R.id.popup_lock_room;
            FrameLayout popupLockRoom = ViewBindings.findChildViewById(rootView, R.id.popup_lock_room);
            if (popupLockRoom == null) {
                break missingId;
            }

            // statusText and hintText come from the ids textView24 and textView27, and divider
            // comes from view9, so these field names do not match the layout ids.
            id = R.id.textView24;
            TextView statusText = ViewBindings.findChildViewById(rootView, R.id.textView24);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView hintText = ViewBindings.findChildViewById(rootView, R.id.textView27);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.view9;
            View divider = ViewBindings.findChildViewById(rootView, R.id.view9);
            if (divider == null) {
                break missingId;
            }

            // No lookup is done for containerLayout because it is the root itself and cannot be
            // missing. The cast still fails with ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout containerLayout = (LinearLayout) rootView;

            return new LockRoomPopupBinding((LinearLayout) rootView, btnCancelLockRoom,
                    btnConfirmLockRoom, editPin1, editPin2, editPin3, editPin4, iconGift,
                    iconPointGift, iconPointPin, layoutIconGift, tvGiftNumberLock, popupLockRoom,
                    statusText, hintText, divider, containerLayout);
        }
        // The last id assigned before the break names the missing view. For instance, a layout
        // without editPin3 fails here after the two buttons and the first two edit fields were
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
