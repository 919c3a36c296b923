/*
 * Counts down until a banner icon should appear in the live stream activity and logs the remaining
 * time on each tick. When the countdown finishes it shows the banner in one of two forms, chosen
 * by the icon's UI type. UI type "1" drops a draggable popup on the root layout, handled by
 * BannerDragListener. Any other UI type shows a BannerPopupFragment, handled by
 * BannerDialogListener.
 */
package com.telteto.vgame.activity;

import android.os.CountDownTimer;

import app.log.Logger;
import app.util.LuckyDragPopup;

import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.BannerPopupFragment;

    public class BannerIconTimer extends CountDownTimer {
        public final LiveStreamActivity activity;
        /**
         * The icon whose UI type picks the popup form; both click listeners read it back through
         * this timer.
         */
        public final HomeListBean.DataBannerIcon icon;

        public BannerIconTimer(LiveStreamActivity activity, long millisInFuture, long countDownInterval, HomeListBean.DataBannerIcon dataBannerIcon) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
            this.icon = dataBannerIcon;
        }

        @Override
        public void onFinish() {
            // Only the exact string "1" selects the draggable popup; any other value, including an
            // empty one, gets the fragment popup.
            if (this.icon.getTypeUi().equals("1")) {
                LuckyDragPopup.Companion.createPopup(LiveStreamActivity.getContext(this.activity), LiveStreamActivity.getBinding(this.activity).getRoot(), this.icon, "2").setOnDragMoveListener(new BannerDragListener(this));
            } else {
                BannerPopupFragment popup = BannerPopupFragment.Companion.newInstance(this.icon);
                popup.setBannerClickListener(new BannerDialogListener(this));
                popup.show(this.activity.getSupportFragmentManager(), "");
            }
            // The activity's autoEndTimer field is cleared after the banner is shown, whichever
            // branch ran.
            this.activity.autoEndTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Logger.debug("SetTimeForBannerIcon start " + millisUntilFinished);
        }
    }
