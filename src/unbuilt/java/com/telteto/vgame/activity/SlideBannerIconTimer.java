/*
 * Waits out a countdown, logging each tick, then shows a banner icon in the slide activity. On
 * finish, a typeUi of "1" adds a draggable icon to the activity's root view with
 * SlideBannerDragListener, and any other value shows a BannerPopupFragment with
 * SlideBannerDialogListener. Both listeners reach the activity and the icon through this timer.
 */
package com.telteto.vgame.activity;

import android.os.CountDownTimer;

import app.log.Logger;
import app.util.LuckyDragPopup;

import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.BannerPopupFragment;

public class SlideBannerIconTimer extends CountDownTimer {
    public final LiveStreamPlaySlideActivity activity;
    public final HomeListBean.DataBannerIcon icon;

    public SlideBannerIconTimer(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, long j, long j2, HomeListBean.DataBannerIcon dataBannerIcon2) {
        super(j, j2);
        activity = liveStreamPlaySlideActivity;
        icon = dataBannerIcon2;
    }

    @Override
    public void onFinish() {
        // type "1" shows a draggable icon, anything else a popup dialog
        if (icon.getTypeUi().equals("1")) {
            LuckyDragPopup.INSTANCE.addDragView(LiveStreamPlaySlideActivity.getActivityContext(activity), this.activity.binding.getRoot(), icon, "2").setOnDragMoveListener(new SlideBannerDragListener(this));
        } else {
            BannerPopupFragment popup = BannerPopupFragment.companion.newInstance(icon);
            popup.setOnBannerClickListener(new SlideBannerDialogListener(this));
            popup.showDialog(this.activity.getSupportFragmentManager(), "");
        }
        LiveStreamPlaySlideActivity liveStreamPlaySlideActivity = activity;
        // Runs after either branch, so the activity's countdownTimer field is cleared whichever
        // kind of banner was shown.
        liveStreamPlaySlideActivity.countdownTimer = null;
    }

    @Override
    public void onTick(long j) {
        Logger.log("SetTimeForBannerIcon start " + j);
    }
}
