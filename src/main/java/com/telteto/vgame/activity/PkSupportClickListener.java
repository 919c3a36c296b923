package com.telteto.vgame.activity;

import android.view.View;

import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.UserJoinRoomBean;

/**
 * Support buttons of a PK: a tap opens the gift panel aimed at one side's anchor in that side's
 * room, or closes the panel when it is open.
 */
abstract class PkSupportClickListener implements View.OnClickListener {
    private final LiveStreamPlaySlideActivity activity;
    final UserJoinRoomBean bean;

    PkSupportClickListener(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    abstract PKLiveBean.VjListData side();

    @Override
    public void onClick(View view) {
        if (activity.giftDialog.isAdded()) {
            activity.giftDialog.dismiss();
            return;
        }
        PKLiveBean.VjListData vj = side();
        if (vj == null) return;
        activity.giftDialog.setRoomId(vj.getRoom_id());
        activity.giftDialog.setUserInfo(vj.getUser_id(), vj.getUser_name());
        activity.giftDialog.show(activity.getSupportFragmentManager(), "giftDialog");
    }
}

/** First side (data1) of the PK. */
class PkFirstClickListener extends PkSupportClickListener {
    PkFirstClickListener(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean) {
        super(activity, bean);
    }

    @Override
    PKLiveBean.VjListData side() {
        return bean.getData().getPk_data().getData1();
    }
}

/** Second side (data2) of the PK. */
class PkSecondClickListener extends PkSupportClickListener {
    PkSecondClickListener(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean) {
        super(activity, bean);
    }

    @Override
    PKLiveBean.VjListData side() {
        return bean.getData().getPk_data().getData2();
    }
}
