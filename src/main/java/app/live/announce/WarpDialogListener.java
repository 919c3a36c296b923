/*
 * Handles the warp confirm dialog: cancel only dismisses it, and commit goes to the chosen room.
 * If the current activity is a LiveStreamPlaySlideActivity with an extra page whose user id
 * matches the single list item, it scrolls to that page. Otherwise, including when the cast or the
 * lookup throws, it starts a new LiveStreamPlaySlideActivity for that room with CLEAR_TOP and
 * finishes the current activity.
 */
package app.live.announce;

import android.content.Intent;

import app.log.Logger;

import com.telteto.vgame.activity.LiveStreamPlaySlideActivity;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.dialog.ConfirmDialog;

import java.util.ArrayList;

public class WarpDialogListener implements ConfirmDialog.ConfirmListener {
    public final GiftAnimationView owner;
    public final ConfirmDialog dialog;
    /**
     * onWarpClick passes a list with one room bean; commit reads only index 0.
     */
    public final ArrayList list;

    public WarpDialogListener(GiftAnimationView owner, ConfirmDialog dialog, ArrayList list) {
        this.owner = owner;
        this.dialog = dialog;
        this.list = list;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onCommit() {
        try {
            dialog.dismiss();
            LiveStreamPlaySlideActivity livePlay = (LiveStreamPlaySlideActivity) owner.activity;
            for (int i = 0; i < livePlay.getExtraFragments().size(); i++) {
                MoreLiveBean.DataBean dataLive = (MoreLiveBean.DataBean) livePlay.getExtraFragments().get(i);
                // Pages are matched by user id (idx). The first match wins, and return skips the
                // new-activity path.
                if (dataLive.getIdx().equals(((MoreLiveBean.DataBean) list.get(0)).getIdx())) {
                    livePlay.scrollToPage(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no page matched or the lookup threw, for example when the host activity is
        // of another type.
        Intent liveIntent = new Intent(owner.activity, LiveStreamPlaySlideActivity.class);
        liveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        liveIntent.putExtra("url_api_live", ((MoreLiveBean.DataBean) list.get(0)).getUrl_api_live());
        liveIntent.putExtra("room_id", ((MoreLiveBean.DataBean) list.get(0)).getRoom_id());
        liveIntent.putExtra("rtmp", ((MoreLiveBean.DataBean) list.get(0)).getRtmp());
        liveIntent.putExtra("smallpic", ((MoreLiveBean.DataBean) list.get(0)).getSmallpic());
        liveIntent.putExtra("room_type", ((MoreLiveBean.DataBean) list.get(0)).getRoom_type());
        liveIntent.putExtra("user_id", ((MoreLiveBean.DataBean) list.get(0)).getIdx());
        // Position 0 points at the single room in the "more" list passed with it.
        liveIntent.putExtra("position", 0);
        liveIntent.putExtra("more", list);
        owner.activity.startActivity(liveIntent);
        owner.activity.finish();
        Logger.log("viewPager: To position idx end");
    }
}
