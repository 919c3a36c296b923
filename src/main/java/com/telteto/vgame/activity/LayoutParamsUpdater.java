/*
 * Runs on the UI thread and applies the shared params, carrying the gravity GravityTimerTask just
 * chose, to watermarkView.
 */
package com.telteto.vgame.activity;

public class LayoutParamsUpdater implements Runnable {
    public final GravityTimerTask timerTask;

    public LayoutParamsUpdater(GravityTimerTask task) {
        this.timerTask = task;
    }

    @Override
    public void run() {
        this.timerTask.listener.activity.binding.itemLiveViewStreamWatch.watermarkView.setLayoutParams(timerTask.listener.params);
    }
}
