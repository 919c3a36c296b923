/*
 * Plays gift animations one at a time into an ImageView, queuing names that arrive as GiftPlay
 * events while one is running. onGiftSend queues each name and starts the head through
 * playAnimation. Names containing webp load through Glide into AnimViewTarget, and other names
 * decode as zipped frames with FrameAnimator. Each animation-end path clears playing, hides the
 * view, removes the head and posts a sticky GiftPlay for the same view, bringing control back to
 * onGiftSend for the next name. The shared instance must be registered with EventBus to get
 * events, and unregister clears the queue and the sticky event.
 */
package app.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.bitmap.FrameAnimator;
import app.log.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.GiftPlay;
import com.telteto.vgame.data.StoragePaths;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class GiftAnimPlayer {
    public static GiftAnimPlayer instance;
    /**
     * The head stays in the list while it plays and is removed when its animation ends or fails.
     */
    public ArrayList giftQueue = new ArrayList<>();
    /**
     * True while an animation is loading or running; onGiftSend starts the next name only when it
     * is false.
     */
    public boolean playing = false;

    /**
     * Lazily creates the single shared player on first call.
     */
    public static synchronized GiftAnimPlayer getInstance() {
        if(instance == null) {
            synchronized (GiftAnimPlayer.class) {
                if(instance == null) {
                    instance = new GiftAnimPlayer();
                }
            }
        }
        return instance;
    }

    public synchronized boolean playAnimation(String giftName, ImageView imageView) {
        try {
            Logger.log("Anim : play");
            // Files live under zip/ in the files directory, e.g. rose is read as zip/rose plus
            // .zip on the frame path.
            String zipPath = StoragePaths.filesDir + "zip" + File.separator + giftName;
            Logger.log("Anim : zip :"+zipPath);
            if (giftName.contains("webp")) {
                imageView.setVisibility(View.VISIBLE);
                // Returns before the image loads; AnimViewTarget ends the gift later.
                Glide.with(imageView).asDrawable().load(new File(zipPath))
                        .error(R.color.transparent)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent)
                        .into(new AnimViewTarget(this, imageView));
            } else {
                // Frames are scaled to the full screen at 10 frames per second and play once
                // without caching.
                FrameAnimator frameAnimator = new FrameAnimator.Builder(zipPath + ".zip")
                        .setFps(10)
                        .setWidth(App.screenWidth)
                        .setHeight(App.screenHeight)
                        .setLoop(false)
                        .setUseCache(false)
                        .setListener(new FrameAnimator.FrameListener() {
                            @Override
                            public void onFrame(BitmapDrawable bmpDrawable) {
                                // Set again on every frame, which keeps the queue from starting
                                // another gift.
                                playing = true;
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(bmpDrawable);
                                Logger.log("Anim : onImageLoad");
                            }

                            @Override
                            public void onFinish() {
                                // Posted to the main handler so view and queue changes happen on
                                // the main thread, as onGiftSend's do.
                                App.getInstance().mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger.log("Anim : onPlayFinish");
                                        playing = false;
                                        imageView.setVisibility(View.GONE);
                                        if(giftQueue.size() > 0) {
                                            giftQueue.remove(0);
                                            // The sticky event for the same view makes onGiftSend
                                            // run again and start the next queued name.
                                            EventBus.getDefault().postSticky(new GiftPlay(imageView));
                                        } else {
                                            EventBus.getDefault().postSticky(new GiftPlay(imageView));
                                        }
                                    }
                                });
                            }
                        }).build();
                frameAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // False tells onGiftSend that setup failed, so it drops the name and resets its
            // downloaded flag.
            return false;
        }
        return true;
    }

    public void register() {
        // EventBus throws on a second registration of the same subscriber, hence the check.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregister() {
        if(giftQueue != null) {
            giftQueue.clear();
        }
        playing = false;
        // Removing the sticky GiftPlay stops a later register from replaying it at once.
        EventBus.getDefault().removeStickyEvent(GiftPlay.class);
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftSend(GiftPlay giftPlay) {
        // A non-empty name is queued; the loop then starts the head only when nothing plays and a
        // view is present.
        if (giftPlay != null && !TextUtils.isEmpty(giftPlay.giftName)) {
            giftQueue.add(giftPlay.giftName);
        }
        while (!playing && giftQueue.size() > 0 && giftPlay.imageView != null) {
            // Set before starting so a successful start ends the loop; only a failed start lets it
            // try the next name.
            playing = true;
            if (!playAnimation((String) giftQueue.get(0), giftPlay.imageView)) {
                // Clears the downloader's flag ("zip" + file name), so the file is fetched again.
                String giftName = (String) giftQueue.get(0);
                // e.g. a.webp gives key zipa.webp and rose gives ziprose.zip.
                Prefs.put("zip" + giftName + (giftName.contains("webp") ? "" : ".zip"), Boolean.FALSE);
                playing = false;
                giftQueue.remove(0);
            }
        }
    }

     /**
      * Takes Glide's result for webp gifts and advances the queue when the animation ends, the
      * image is static, or loading fails.
      */
     class AnimViewTarget extends DrawableImageViewTarget {
         private final GiftAnimPlayer giftPlayer;
         private final ImageView imageView;
        public AnimViewTarget(GiftAnimPlayer giftPlayer, ImageView imageView) {
            super(imageView);
            this.giftPlayer = giftPlayer;
            this.imageView = imageView;
        }
        @Override
        public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
            super.onResourceReady(drawable, transition);
            if (drawable instanceof WebpDrawable){
                Logger.log("TEST onAnimationEnd WebpDrawable");
                WebpDrawable animatable = (WebpDrawable)drawable;
                // One loop, so onAnimationEnd fires after a single run.
                animatable.setLoopCount(1);
                animatable.registerAnimationCallback(new AnimFrameCallback(this));
            } else {
                // A non-animated drawable gets no end callback, so the gift ends right away.
                finishGift();
            }
        }
        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            finishGift();
        }
        /**
         * Same ending as the frame path: clear the flag, hide the view, drop the head and post for
         * the next gift.
         */
        private void finishGift() {
            App.getInstance().mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    giftPlayer.playing = false;
                    imageView.setVisibility(View.GONE);
                    if (giftPlayer.giftQueue.size() > 0) {
                        giftPlayer.giftQueue.remove(0);
                    }
                    EventBus.getDefault().postSticky(new GiftPlay(imageView));
                }
            });
        }
         private class AnimFrameCallback extends Animatable2Compat.AnimationCallback {

            private final AnimViewTarget viewTarget;
            AnimFrameCallback(AnimViewTarget viewTarget) {
                this.viewTarget = viewTarget;
            }

             // animation started
             @Override
             public void onAnimationStart(Drawable drawable) {
                 super.onAnimationStart(drawable);
                 viewTarget.giftPlayer.playing = true;
                 viewTarget.imageView.setVisibility(View.VISIBLE);
                 viewTarget.imageView.setImageDrawable(drawable);
                 Logger.log("Anim : onImageLoad");
             }

             // animation finished
             @Override
            public void onAnimationEnd(Drawable drawable) {
                super.onAnimationStart(drawable);
                // Ends like finishGift, but directly rather than through the main handler.
                viewTarget.giftPlayer.playing = false;
                viewTarget.imageView.setVisibility(View.GONE);
                if(viewTarget.giftPlayer.giftQueue.size() > 0) {
                    viewTarget.giftPlayer.giftQueue.remove(0);
                    EventBus.getDefault().postSticky(new GiftPlay(viewTarget.imageView));
                } else {
                    EventBus.getDefault().postSticky(new GiftPlay(viewTarget.imageView));
                }
            }

        }
    }

}
