/*
 * Shows queued welcome entries one at a time in a FrameLayout. For each entry it binds the avatar,
 * rank images and name, the container plays an enter animation, holds for 3 s and then plays an
 * exit animation. inflateViews has to run first, because it fills the view fields and installs the
 * listeners that chain enter, hold, exit and the next entry. busy stays true from showWelcome
 * until the exit ends, and the entry on screen stays at the head of the queue until then. As a
 * result, enqueue only starts a new entry when nothing is showing, and the optional
 * WelcomeCallback hears about each enter start and exit end.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteto.vgame.R;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.config.PrefsStore;
import app.log.AppUtils;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import anim.AnimationHelper;

public final class WelcomeView {
    private final Context context;
    private final FrameLayout container;
    private final Animation enterAnimation;
    private final Animation exitAnimation;
    /**
     * The head entry is the one showing or about to show; it is removed only when the exit
     * animation ends.
     */
    private ArrayList<ChatRcWelcome> queue;
    /**
     * Blocks showNextWelcome; it is set in showWelcome and cleared by the exit end listener or by
     * reset.
     */
    private boolean busy;
    private ImageView logoView, bgView, effectView, vipRankView, vipView;
    private TextView nameText, welcomeText;
    /**
     * Notified only when it is non-null.
     */
    private WelcomeCallback callback;


    public WelcomeView(Context mContext, final FrameLayout frameView) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(frameView, "frameView");
        this.context = mContext;
        this.container = frameView;
        queue = new ArrayList<>();
        enterAnimation = AnimationHelper.loadEnterAnimation(mContext);
        exitAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left);
    }



    /**
     * Peeks at the head without removing it; an empty queue or a busy view leaves everything
     * unchanged.
     */
    private final void showNextWelcome() {
        if (queue.size() > 0 && !busy) {
            Logger.requireMessage("viewWelcome : size " + this.queue.size());
            ChatRcWelcome chatRcWelcome = this.queue.get(0);
            Intrinsics.checkNotNullExpressionValue(chatRcWelcome, "chatRcWelcomeArray[0]");
            showWelcome(chatRcWelcome);
        }
    }

    /**
     * Static bridge the exit listener uses to start the next entry.
     */
    public static final void onExitFinished(WelcomeView welcomeView) {
        welcomeView.showNextWelcome();
    }

    /**
     * Runs on the main thread: it binds the head entry's data, then starts the enter animation,
     * whose listener schedules the exit.
     */
    private static final void bindAndAnimate(WelcomeView welcomeView, ChatRcWelcome chatRcWelcome) {
        Intrinsics.checkNotNullParameter(welcomeView, "this$0");
        Intrinsics.checkNotNullParameter(chatRcWelcome, "$chatRcWelcome");
        ImageLoader.loadWithBothPlaceholders(welcomeView.context, chatRcWelcome.getUser_logo(), welcomeView.logoView);
        UserViewUtils.setCrownVisibility(welcomeView.vipView, chatRcWelcome.getIs_vip());
        // The rank image, background and effect all come from PrefsStore.buildRankUrl with the
        // same vip rank and the keys img, bg and eff.
        ImageLoader.loadImageOrFile(welcomeView.context, PrefsStore.buildRankUrl(chatRcWelcome.getVip_rank(), "img"), welcomeView.vipRankView);
        ImageLoader.loadLargeImage(welcomeView.context, PrefsStore.buildRankUrl(chatRcWelcome.getVip_rank(), "bg"), welcomeView.bgView);
        ImageLoader.loadBanner(welcomeView.context, PrefsStore.buildRankUrl(chatRcWelcome.getVip_rank(), "eff"), welcomeView.effectView);
        TextView nameView = welcomeView.nameText;
        // The view fields stay null until inflateViews runs, hence the null checks.
        if (nameView != null) {
            // Names are shortened by AppUtils.truncate with a limit of 20.
            nameView.setText(AppUtils.truncate(chatRcWelcome.getUser_name(), 20));
        }
        TextView greetingView = welcomeView.welcomeText;
        if (greetingView != null) {
            greetingView.setText(" Welcome ~");
        }
        welcomeView.container.startAnimation(welcomeView.enterAnimation);
    }




    public final ArrayList<ChatRcWelcome> getQueue() {
        return this.queue;
    }

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final Animation getExitAnimation() {
        return this.exitAnimation;
    }

    public final WelcomeCallback getCallback() {
        return this.callback;
    }

    /**
     * Drops all pending entries and clears busy, then plays the exit animation; once inflateViews
     * has installed the exit listener, that listener finds an empty queue, so nothing more shows
     * until enqueue is called.
     */
    public final void reset() {
        queue = (new ArrayList());
        this.busy = false;
        container.startAnimation(this.exitAnimation);
    }
    public final void setBusy(boolean value) {
        busy = value;
    }

    /**
     * If an entry is already showing, the new one waits in the queue until the current exit
     * finishes.
     */
    public final void enqueue(ChatRcWelcome chatRcWelcome) {
        Intrinsics.checkNotNullParameter(chatRcWelcome, "chatRcWelcome");
        queue.add(chatRcWelcome);
        Logger.requireMessage("welcomeView startViewWelcome : size " + queue.size());
        showNextWelcome();

    }
    public final void showWelcome(ChatRcWelcome chatRcWelcome) {
        Intrinsics.checkNotNullParameter(chatRcWelcome, "chatRcWelcome");
        // busy is set before posting, so a second enqueue that arrives before the posted bind runs
        // cannot start another entry.
        this.busy = true;
        new Handler(Looper.getMainLooper()).post(() -> WelcomeView.bindAndAnimate(this, chatRcWelcome));
    }

    /**
     * Replaces the container's children with a fresh welcome layout and plays the exit animation
     * with fill-after, so the container stays in its exited state until the first enter runs.
     */
    public final void inflateViews() {
        container.removeAllViews();
        Animation exit = this.exitAnimation;
        Intrinsics.checkNotNull(exit);
        exit.setFillAfter(true);
        this.container.startAnimation(this.exitAnimation);
        View view = View.inflate(context, R.layout.item_welcome_view, null);
        bgView = view.findViewById(R.id.img_guardian_logo);
        effectView = view.findViewById(R.id.img_guardian_logo_effect);
        ImageView background = bgView;
        if (background != null) {
            background.setVisibility(View.VISIBLE);
        }
        logoView = view.findViewById(R.id.img_logo);
        vipRankView = view.findViewById(R.id.img_guardian_mini);
        vipView = view.findViewById(R.id.img_vip);
        nameText = view.findViewById(R.id.tv_guardian);
        welcomeText = view.findViewById(R.id.tv_welcome);
        this.container.addView(view);
        Animation enter = this.enterAnimation;
        Intrinsics.checkNotNull(enter);
        enter.setStartTime(500);
        this.enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                Logger.requireMessage("viewWelcome : AnimationStart");
                WelcomeCallback callback = getCallback();
                if (callback != null) {
                    callback.onStart();
                }
            }

            private static final void startExitAnimation(WelcomeView welcomeView) {
                Intrinsics.checkNotNullParameter(welcomeView, "this$0");
                welcomeView.getExitAnimation().setFillAfter(true);
                welcomeView.getContainer().startAnimation(welcomeView.getExitAnimation());
                Logger.requireMessage("viewWelcome : AnimationEnd");
            }

            @Override // android.view.animation.Animation.AnimationListener
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Handler() binds to the current thread's looper, and view animation callbacks
                // arrive on the main thread, so the exit starts there 3000 ms after the enter
                // ends.
                Handler handler = new Handler();
                WelcomeView welcomeView = WelcomeView.this;
                handler.postDelayed(() -> startExitAnimation(welcomeView), 3000L);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
        this.exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                WelcomeCallback callback = getCallback();
                if (callback != null) {
                    callback.onFinished();
                }
                // busy must be cleared before onExitFinished, because showNextWelcome returns
                // early while busy; the shown entry is dropped first so that the next head is a
                // new entry.
                setBusy(false);
                if (getQueue().size() > 0) {
                    getQueue().remove(0);
                }
                onExitFinished(WelcomeView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
    }


    /**
     * onStart fires when an enter animation starts and onFinished when an exit animation ends.
     */
    public interface WelcomeCallback {
        void onStart();

        void onFinished();
    }


}
