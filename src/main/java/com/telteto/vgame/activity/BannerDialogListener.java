/*
 * Handles a click in the banner popup by first reporting it through BannerClickHandler with the
 * timer's icon id, room id and current user id. Only inside that handler's callback does it open
 * the banner's target. Open type "1" shows the icon's link in a WebBannerDialog, "2" starts
 * InAppSDK with the extra type set to 1, and any other value opens nothing. Every piece of context
 * comes from the BannerIconTimer that built this listener.
 */
package com.telteto.vgame.activity;

import android.content.Intent;

import app.util.BannerClickHandler;

import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.dialog.BannerPopupFragment;
import com.telteto.vgame.dialog.WebBannerDialog;
import com.telteto.vgame.inapp.InAppSDK;

    public class BannerDialogListener implements BannerPopupFragment.OnBannerClickListener {
        /**
         * Supplies the activity and icon for every click; BannerIconTimer sets it once when it
         * shows the popup.
         */
        public final BannerIconTimer timer;

        public BannerDialogListener(BannerIconTimer bannerIconTimer) {
            this.timer = bannerIconTimer;
        }

        @Override
        public void onBannerClick(String openType, String bannerId) {
            // The icon is read into a local so the lambda captures it directly and the callback
            // opens the same icon that was clicked.
            HomeListBean.DataBannerIcon icon = this.timer.icon;
            BannerClickHandler.openRoomBannerWithoutAction(LiveStreamActivity.getContext(this.timer.activity), this.timer.icon.getId(), LiveStreamActivity.getRoomId(this.timer.activity), LiveStreamActivity.getCurrentUserId(this.timer.activity), () -> {
                this.openBanner(openType, icon);
            });
        }

        public final void openBanner(String openType, HomeListBean.DataBannerIcon icon) {
            // The open type is matched with equals on the string, so a null openType throws here
            // instead of falling through to no action.
            if (openType.equals("1")) {
                new WebBannerDialog(LiveStreamActivity.getContext(this.timer.activity), "", icon.getLink(), LiveStreamActivity.getRoomId(this.timer.activity), LiveStreamActivity.getCurrentUserId(this.timer.activity)).show();
            } else if (openType.equals("2")) {
                Intent intent = new Intent(LiveStreamActivity.getContext(this.timer.activity), InAppSDK.class);
                // CLEAR_TOP brings an existing InAppSDK instance forward instead of stacking it again.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("type", 1);
                this.timer.activity.startActivity(intent);
            }
        }
    }
