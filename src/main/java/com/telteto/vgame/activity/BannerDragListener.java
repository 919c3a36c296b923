/*
 * Reacts to taps on the draggable banner icon that BannerIconTimer places on the activity's root
 * layout. A tap logs the icon's open type, reports the click through BannerClickHandler and
 * removes the tapped view. The handler's callback then opens the target: a WebBannerDialog for
 * open type "1", or an InAppDialog with a BannerInAppDialogListener for "2". Drag start and drag
 * end do nothing.
 */
package com.telteto.vgame.activity;

import android.view.View;

import app.live.announce.DraggableItemView;
import app.log.Logger;
import app.util.BannerClickHandler;

import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.WebBannerDialog;
import inapp.InAppDialog;

    public class BannerDragListener implements DraggableItemView.DragListener {
        /**
         * Gives access to the activity and icon; it comes from the timer that created the
         * draggable popup.
         */
        public final BannerIconTimer timer;

        public BannerDragListener(BannerIconTimer bannerIconTimer) {
            this.timer = bannerIconTimer;
        }

        @Override
        public void onDragStart(View view) {
        }

        @Override
        public void onDragEnd(View view) {
        }

        @Override
        public void onItemClick(View targetView) {
            Logger.debug("onDragClick " + this.timer.icon.getOpenType());
            HomeListBean.DataBannerIcon icon = this.timer.icon;
            BannerClickHandler.openRoomBannerWithoutAction(LiveStreamActivity.getContext(this.timer.activity), this.timer.icon.getId(), LiveStreamActivity.getRoomId(this.timer.activity), LiveStreamActivity.getCurrentUserId(this.timer.activity), () -> {
                this.showBannerAction(icon);
            });
            // The view is removed straight after the handler is called, without waiting for its
            // callback, so removing the icon does not depend on that callback ever running.
            LiveStreamActivity.getBinding(this.timer.activity).getRoot().removeView(targetView);
        }

        public final void showBannerAction(HomeListBean.DataBannerIcon icon) {
            // getOpenType() is read again for each check rather than cached, and a null value
            // throws on equals.
            if (icon.getOpenType().equals("1")) {
                new WebBannerDialog(LiveStreamActivity.getContext(this.timer.activity), "", icon.getLink(), LiveStreamActivity.getRoomId(this.timer.activity), LiveStreamActivity.getCurrentUserId(this.timer.activity)).show();
                return;
            }
            if (icon.getOpenType().equals("2")) {
                // The dialog's pay results go to a BannerInAppDialogListener, and it is shown
                // through the activity's support fragment manager under the tag "inApp".
                InAppDialog inAppDialog = new InAppDialog();
                inAppDialog.setListener2(new BannerInAppDialogListener(this));
                inAppDialog.show(this.timer.activity.getSupportFragmentManager(), "inApp");
            }
        }
    }
