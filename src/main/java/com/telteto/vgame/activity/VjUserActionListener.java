/*
 * Handles actions from a VJ's user-detail dialog: a report request opens a ReportDialog for that
 * VJ's user id. Block status changes get no handling here.
 */
package com.telteto.vgame.activity;

import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.ReportDialog;

    public class VjUserActionListener implements LiveUserDetailDialog.BlockActionListener {
        public final LiveStreamActivity activity;
        public final PKLiveBean.VjListData vjData;

        public VjUserActionListener(LiveStreamActivity activity, PKLiveBean.VjListData vjData) {
            this.activity = activity;
            this.vjData = vjData;
        }

        @Override
        public void onReportRequested() {
            new ReportDialog(LiveStreamActivity.getContext(this.activity), this.vjData.getUser_id()).show();
        }

        @Override
        public void onBlockStatusChanged(String status, String userId) {
        }
    }
