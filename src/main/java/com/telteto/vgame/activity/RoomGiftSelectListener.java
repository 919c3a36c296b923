/*
 * Receives the gift chosen for a locked room and shows the gift panel with the gift's icon and a
 * count label. It stores the gift id, name and count on the activity, where
 * ChangeLockDialogListener reads the id and count for its request. Cancelling only makes the panel
 * visible again.
 */
package com.telteto.vgame.activity;

import android.view.View;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.dialog.LockRoomGiftDialog;

import app.util.GlideImageLoader;

    public class RoomGiftSelectListener implements LockRoomGiftDialog.GiftSelectListener {
        public final LiveStreamActivity activity;

        public RoomGiftSelectListener(LiveStreamActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onConfirm(GiftLiveBean.MoreGiftBean giftData, String num) {
            this.activity.giftBinding.layoutIconGift.setVisibility(View.VISIBLE);
            // A null icon skips the image load and leaves whatever iconGift already shows.
            if (giftData.getIcon() != null) {
                GlideImageLoader.loadGifOrImage(LiveStreamActivity.getContext(this.activity), giftData.getIcon(), this.activity.giftBinding.iconGift);
            }
            // For example, num "5" gives "x 5 " followed by the text_pieces string, with no
            // background behind it.
            this.activity.giftBinding.tvGiftNumberLock.setText("x " + num + " " + this.activity.getString(R.string.text_pieces));
            this.activity.giftBinding.tvGiftNumberLock.setBackgroundResource(R.color.transparent);
            LiveStreamActivity.setGiftId(this.activity, giftData.getGift_id());
            LiveStreamActivity.setGiftName(this.activity, giftData.getName());
            // The count is stored as the string it arrived as, without parsing.
            LiveStreamActivity.setGiftNum(this.activity, num);
        }

        @Override
        public void onCancel() {
            this.activity.giftBinding.layoutIconGift.setVisibility(View.VISIBLE);
        }
    }
