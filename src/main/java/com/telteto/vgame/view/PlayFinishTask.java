/*
 * Finishes a zip-frame gift on the main thread. It clears playing, removes the frame view, drops
 * the head gift and starts the next gift if any remain.
 */
package com.telteto.vgame.view;

import app.log.Logger;

class PlayFinishTask implements Runnable{
    final ZipLoadListener listener;

    PlayFinishTask(ZipLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.log("Anim : onPlayFinish");
        listener.owner.playing = false;
        listener.owner.container.removeView(listener.imageView);
        listener.owner.finishCurrentGift();
        if (listener.owner.gifts.size() > 0) {
            listener.owner.playNextGift();
        }
    }
}
