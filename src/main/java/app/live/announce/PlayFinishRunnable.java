/*
 * End step of a zip-frame gift, posted by ZipAnimCallback.onComplete. It clears playing before
 * anything else so that the later playNext is not blocked, removes the gift's image view, drops
 * the head gift and starts the next gift if any remain.
 */
package app.live.announce;

import app.log.Logger;

public class PlayFinishRunnable implements Runnable {
    public final ZipAnimCallback callback;

    public PlayFinishRunnable(ZipAnimCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Logger.log("Anim : onPlayFinish");
        callback.owner.playing = false;
        callback.owner.frameLayout.removeView(callback.view);
        GiftAnimationView.finishCurrent(callback.owner);
        if (callback.owner.queue.size() > 0) {
            callback.owner.playNext();
        }
    }
}
