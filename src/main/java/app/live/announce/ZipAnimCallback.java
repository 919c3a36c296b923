/*
 * Receives frames from ImageLoader for a zip gift, shows each one in the gift view and keeps
 * playing true. On completion it posts PlayFinishRunnable to the app's mainHandler, so the cleanup
 * and the next playNext run there.
 */
package app.live.announce;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.valsario.ImageLoader;
import app.log.Logger;

import com.telteto.vgame.app.App;

public class ZipAnimCallback implements ImageLoader.LoadListener {
    public final GiftAnimationView owner;
    public final ImageView view;

    public ZipAnimCallback(GiftAnimationView owner, ImageView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onFrame(BitmapDrawable bitmap) {
        owner.playing = true;
        view.setVisibility(View.VISIBLE);
        view.setImageDrawable(bitmap);
        Logger.log("Anim : onImageLoad");
    }

    @Override
    public void onComplete() {
        App.getInstance().mainHandler.post(new PlayFinishRunnable(ZipAnimCallback.this));
    }
}
