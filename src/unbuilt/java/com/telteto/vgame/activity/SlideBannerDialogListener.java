/*
 * Reacts to a click in the banner popup shown when the banner timer finishes. The click goes first
 * to the banner click handler with the icon's ID, the room ID and the live user ID, plus a
 * callback. That callback opens the banner according to the first click value, reading the
 * activity and the icon through the timer.
 */
package com.telteto.vgame.activity;

import android.content.Intent;

import app.util.BannerClickHandler;

import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.BannerPopupFragment;
import com.telteto.vgame.dialog.WebBannerDialog;
import com.telteto.vgame.inapp.InAppSDK;

public class SlideBannerDialogListener implements BannerPopupFragment.OnBannerClickListener {
    public final SlideBannerIconTimer timer;

    public SlideBannerDialogListener(SlideBannerIconTimer bannerIconTimer) {
        timer = bannerIconTimer;
    }

    // "1" opens the link in a web dialog, "2" starts the in-app purchase screen
    private void openBanner(String str, HomeListBean.DataBannerIcon dataBannerIcon) {
        // The type is the receiver of equals, so a null type throws; values other than "1" and "2"
        // open nothing.
        if (str.equals("1")) {
            new WebBannerDialog(LiveStreamPlaySlideActivity.getContext(timer.activity), "", dataBannerIcon
                    .getLink(), LiveStreamPlaySlideActivity.getRoomId(timer.activity), LiveStreamPlaySlideActivity
                    .getLiveUserId(timer.activity)).show();
        } else if (str.equals("2")) {
            Intent intent = new Intent(LiveStreamPlaySlideActivity.getContext(timer.activity), InAppSDK.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an InAppSDK screen already on the
            // back stack comes forward with the screens above it closed, rather than a second copy
            // being stacked.
            intent.addFlags(67108864);
            intent.putExtra("type", 1);
            timer.activity.startActivity(intent);
        }
    }

    @Override
    public void onBannerClick(String str, String str2) {
        // openBanner runs only when the handler invokes the callback, and the open type comes from
        // the first click value rather than from the icon.
        BannerClickHandler.openRoomBannerWithoutAction(LiveStreamPlaySlideActivity.getHostContext(timer.activity),
                timer.icon.getId(), LiveStreamPlaySlideActivity.getRoomId(timer.activity), LiveStreamPlaySlideActivity
                        .getLiveUserId(timer.activity), () -> {
            openBanner(str, timer.icon);
        });
    }
}
