/*
 * Handles actions from the user detail dialog for one PK participant: a report request opens a
 * report dialog for that participant's user ID, and block status changes trigger nothing.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.ReportDialog;

public class PkUserDialogListener implements LiveUserDetailDialog.BlockActionListener {
    public final PKLiveBean.VjListData data;
    public final LiveStreamPlaySlideActivity activity;

    public PkUserDialogListener(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, PKLiveBean.VjListData vjListData) {
        activity = liveStreamPlaySlideActivity;
        data = vjListData;
    }

    @Override
    public void onReportRequested() {
        // The user ID comes from the VjListData given at construction, not from the activity's
        // current page.
        new ReportDialog(LiveStreamPlaySlideActivity.getContext(this.activity), data.getUser_id()).show();
    }

    @Override
    public void onBlockStatusChanged(String str, String str2) {
    }
}
