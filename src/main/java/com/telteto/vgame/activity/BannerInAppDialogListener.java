/*
 * Receives pay results from the InAppDialog that BannerDragListener opens; both the failure and
 * the success callback return without doing anything.
 */
package com.telteto.vgame.activity;

import inapp.InAppDialog;

    public class BannerInAppDialogListener implements InAppDialog.PayListener {
        public final BannerDragListener dragListener;

        public BannerInAppDialogListener(BannerDragListener bannerDragListener) {
            this.dragListener = bannerDragListener;
        }

        @Override
        public void onFailed(String error) {
        }

        @Override
        public void onSuccess2(String price) {
        }
    }
