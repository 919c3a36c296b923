/*
 * Connects the frame loader to the gift queue. onFrame shows each decoded frame and marks the
 * owner as playing. onComplete posts a PlayFinishTask to the app's main handler, because the
 * finish work touches views and the shared queue.
 */
package com.telteto.vgame.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.telteto.vgame.app.App;

import app.log.Logger;

class ZipLoadListener implements app.valsario.ImageLoader.LoadListener {
    final GiftAnimationView owner;
    ImageView imageView;

    ZipLoadListener(GiftAnimationView owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onFrame(BitmapDrawable frame) {
        owner.playing = true;
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(frame);

        Logger.log("Anim : onImageLoad");
    }

    @Override
    public void onComplete() {
        App.getInstance().mainHandler.post(new PlayFinishTask(this));
    }

}
