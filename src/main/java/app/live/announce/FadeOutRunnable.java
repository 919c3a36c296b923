/*
 * Runs as the end action of a cartoon icon's 200 ms shrink and starts a 2.5 second animation whose
 * FadeOutListener then removes the icon.
 */
package app.live.announce;

import android.widget.ImageView;

public class FadeOutRunnable implements Runnable {
    public final GiftAnimationView owner;
    public final ImageView view;

    public FadeOutRunnable(GiftAnimationView owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // No property is animated here, so this works as a 2.5 s timer. View.animate() returns the
        // same animator each time for a given view, so this listener replaces the empty one that
        // showCartoonGift set.
        view.animate().setDuration(2500L).setListener(new FadeOutListener(FadeOutRunnable.this)).start();
    }
}
