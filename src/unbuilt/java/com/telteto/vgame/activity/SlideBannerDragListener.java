/*
 * Handles taps on the draggable banner icon added when the banner timer finishes. A tap logs the
 * icon's open type and hands the icon's ID, the room and the live user to the banner click
 * handler, with a callback that opens the banner. It then removes the icon view from the
 * activity's root layout. Open type "1" shows the link in a web dialog, and "2" shows an in-app
 * purchase dialog whose listener holds this object; drag start and end are ignored.
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.live.announce.DraggableItemView;
import app.log.Logger;
import app.util.BannerClickHandler;

import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.WebBannerDialog;

import inapp.InAppDialog;

public class SlideBannerDragListener implements DraggableItemView.DragListener {
    public final SlideBannerIconTimer timer;

    public SlideBannerDragListener(SlideBannerIconTimer bannerIconTimer) {
        timer = bannerIconTimer;
    }

    // "1" opens the link in a web dialog, "2" opens the in-app purchase dialog
    private void openBanner(HomeListBean.DataBannerIcon dataBannerIcon) {
        // getOpenType is the receiver of equals, so a null open type throws; values other than "1"
        // and "2" open nothing.
        if (dataBannerIcon.getOpenType().equals("1")) {
            new WebBannerDialog(LiveStreamPlaySlideActivity.getContext(timer.activity), "", dataBannerIcon
                    .getLink(), LiveStreamPlaySlideActivity.getRoomId(timer.activity), LiveStreamPlaySlideActivity
                    .getLiveUserId(timer.activity)).show();
        } else if (dataBannerIcon.getOpenType().equals("2")) {
            InAppDialog inAppDialog = new InAppDialog();
            inAppDialog.setListener2(new InAppDialogListener(this));
            inAppDialog.showDialog(timer.activity.getSupportFragmentManager(), "inApp");
        }
    }

    @Override
    public void onDragStart(View view) {
    }

    @Override
    public void onDragEnd(View view) {
    }

    @Override
    public void onItemClick(View view) {
        Logger.log("onDragClick " + timer.icon.getOpenType());
        BannerClickHandler.openRoomBannerWithoutAction(LiveStreamPlaySlideActivity.getActivityContext(timer.activity),
                timer.icon.getId(), LiveStreamPlaySlideActivity.getRoomId(timer.activity), LiveStreamPlaySlideActivity
                        .getLiveUserId(timer.activity), () -> openBanner(timer.icon));
        // The icon is removed on every tap, whatever the handler does with the callback.
        timer.activity.binding.getRoot().removeView(view);
    }
}
