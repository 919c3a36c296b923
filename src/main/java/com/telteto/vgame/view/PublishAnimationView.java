/*
 * Shows published messages as banners that slide from right to left across a FrameLayout.
 * addPublish appends a PublishBean and posts runPublish to the main looper. runPublish inflates
 * the banner layout into a fixed-width placeholder, sets the HTML message and the user and rank
 * images, picks one of three top margins in turn and starts a 10 s linear slide. position counts
 * banners that have started but not yet ended: runPublish raises it before starting and the end
 * listener lowers it after removing the placeholder. Once more than three banners are in flight, a
 * new banner waits position * 2000 ms before it moves. PublishBean is the immutable value carried
 * along this path.
 */
package com.telteto.vgame.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telteto.vgame.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.config.PrefsStore;
import app.log.Logger;
import app.util.ImageLoader;

public final class PublishAnimationView {

    private Context context;
    private FrameLayout container;

    public PublishAnimationView(Context context, FrameLayout frameViewPublish) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frameViewPublish, "frameViewPublish");
        this.context = context;
        this.container = frameViewPublish;
    }

    /**
     * Beans waiting for their posted runPublish; every add posts one run and every run removes one
     * entry, so the list empties once all posted runs have executed.
     */
    private ArrayList<PublishBean> arrayList = new ArrayList();
    /**
     * Set to true when a banner starts moving.
     */
    private boolean animating;

    private void log(String message) {
        Logger.requireMessage("PublishAnimationView : " + message);
    }

    /**
     * Static bridge so the anonymous listener in runPublish can reach the private log method.
     */
    public static final void logMessage(PublishAnimationView publishAnimationView, String message) {
        publishAnimationView.log(message);
    }

    /**
     * This reads the bean just appended, since earlier beans may still wait for their posted runs
     * to remove them on the main thread.
     */
    private final void playFirst() {
        PublishBean publishBean = this.arrayList.get(this.arrayList.size() - 1);
        Intrinsics.checkNotNullExpressionValue(publishBean, "arrayList[0]");
        startPublish(publishBean);
    }

    private final void startPublish(final PublishBean publishBean) {
        // Posting puts the view work on the main thread's queue, so it runs on the UI thread, and
        // several quick adds run in the order they were posted.
        new Handler(Looper.getMainLooper()).post(() -> runPublish(this, publishBean));
    }

    /**
     * Runs on the main thread for one bean: it builds the banner, starts its slide and drops one
     * pending entry.
     */
    private static final void runPublish(PublishAnimationView publishAnimationView, PublishBean publishBean) {
        Intrinsics.checkNotNullParameter(publishAnimationView, "this$0");
        Intrinsics.checkNotNullParameter(publishBean, "$publishBean");
        publishAnimationView.log("addPublish : startPublish " + publishAnimationView.position + "  " + publishAnimationView.arrayList.size());
        // Raised before the delay check below, so the first banner in flight sees position 1.
        publishAnimationView.position = publishAnimationView.position + 1;
        publishAnimationView.container.setVisibility(View.VISIBLE);
        View view = View.inflate(publishAnimationView.context, R.layout.item_anim_publish, null);

        FrameLayout frameView = view.findViewById(R.id.frameView);
        TextView mTvPublish = view.findViewById(R.id.mTvPublish);
        ImageView img_logo = view.findViewById(R.id.img_logo);
        ImageView img_is_vip = view.findViewById(R.id.img_is_vip);
        ImageView img_vip_rank = view.findViewById(R.id.img_vip_rank);
        img_is_vip.setVisibility(View.GONE);

        // Banner width is 80 px per message character with an 800 px floor: 6 characters give 480,
        // which is raised to 800, while 15 characters give 1200.
        int width = 80 * publishBean.getMessage().length() < 800 ? 800 : 80 * publishBean.getMessage().length();

        //ADD PLACE HOLDER
        FrameLayout placeholder = new FrameLayout(publishAnimationView.context);
        placeholder.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        publishAnimationView.container.addView(placeholder);
        placeholder.addView(view);
        // Hidden until onAnimationStart, which also covers any start delay set below.
        placeholder.setVisibility(View.GONE);

        // These params go on the inner frameView, whose top margin picks the banner's row inside
        // the placeholder.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Cycle through three vertical lanes
        if (publishAnimationView.lane == 1) {
            layoutParams.topMargin = 400;
            publishAnimationView.lane = 2;
        } else if (publishAnimationView.lane == 2) {
            layoutParams.topMargin = 100;
            publishAnimationView.lane = 0;
        } else {
            layoutParams.topMargin = 250;
            publishAnimationView.lane = 1;
        }

        // From the initial lane 0 the margins run 250, 400, 100 and then repeat, so three banners
        // in a row land on three different rows.
        frameView.setLayoutParams(layoutParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The message is parsed as HTML, so markup in it is rendered; API 24 and later use the
            // compact mode flag and older versions use the one-argument form.
            mTvPublish.setText(Html.fromHtml(publishBean.getMessage(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            mTvPublish.setText(Html.fromHtml(publishBean.getMessage()));
        }

        Logger.requireMessage("VipRankImg : " + PrefsStore.buildRankUrl(publishBean.getVipRank(), "img"));
        // The rank image URL comes from PrefsStore.buildRankUrl with the vip rank and the key img,
        // the same URL that is logged just above.
        ImageLoader.loadImageOrFile(publishAnimationView.context, PrefsStore.buildRankUrl(publishBean.getVipRank(), "img"), img_vip_rank);
        ImageLoader.loadThumbnail(publishAnimationView.context, (publishBean.getUserLogo()), img_logo);

        // This is a linear 10 s slide from 1100 to -1500, or to minus the width when that is wider.
        final ObjectAnimator animation = ObjectAnimator.ofFloat(placeholder, "translationX", 1100f, -Math.max(1500, width));
        animation.setDuration(10000);
        animation.setInterpolator(new LinearInterpolator());

        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Made visible only now, so a delayed banner first appears at its 1100 px start
                // offset.
                placeholder.setVisibility(View.VISIBLE);
                publishAnimationView.setAnimating(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // Removing the placeholder and lowering position frees a slot, which shortens the
                // delay of banners started later.
                publishAnimationView.getContainer().removeView(placeholder);
                publishAnimationView.setPosition(publishAnimationView.getPosition() - 1);
                logMessage(publishAnimationView, "addPublish : postion " + publishAnimationView.getPosition() + " ");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

        });
        // With position 3 or less the slide starts at once; position 4 waits 8000 ms and position
        // 5 waits 10000 ms, the length of one full slide.
        int position = publishAnimationView.position;
        if (position > 3) {
            animation.setStartDelay(position * 2000);
        }
        animation.start();
        // Drops the oldest pending bean, which is not necessarily the one shown, since playFirst
        // passes the newest; this keeps the list size in step with the runs still pending.
        publishAnimationView.arrayList.remove(0);
    }

    /**
     * Appends the bean and schedules its banner; nothing here skips duplicates, so equal beans
     * each get their own banner.
     */
    public final void addPublish(PublishBean publishBean) {
        Intrinsics.checkNotNullParameter(publishBean, "publishBean");
        arrayList.add(publishBean);
        log("addPublish : addPublish " + arrayList.size());
        playFirst();
    }

    public final FrameLayout getContainer() {
        return this.container;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    /**
     * Starts at 0 and changes only in runPublish and, through setPosition, in its end listener.
     */
    private int position;

    /**
     * Row selector cycling through 0, 1 and 2; it starts at 0, which maps to the 250 px margin.
     */
    private int lane;

    /**
     * Immutable value with eight string fields, each checked non-null in the constructor; this
     * view reads only message, userLogo and vipRank.
     */
    public static final class PublishBean {
        private final String coupon;
        private final String isVip;
        private final String message;
        private final String type;
        private final String userId;
        private final String userLogo;
        private final String userName;
        private final String vipRank;

        public PublishBean(String message, String type, String user_logo, String user_name, String coupon, String user_id, String is_vip, String vip_rank) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(user_logo, "user_logo");
            Intrinsics.checkNotNullParameter(user_name, "user_name");
            Intrinsics.checkNotNullParameter(coupon, "coupon");
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            Intrinsics.checkNotNullParameter(is_vip, "is_vip");
            Intrinsics.checkNotNullParameter(vip_rank, "vip_rank");
            this.message = message;
            this.type = type;
            this.userLogo = user_logo;
            this.userName = user_name;
            this.coupon = coupon;
            this.userId = user_id;
            this.isVip = is_vip;
            this.vipRank = vip_rank;
        }

        public final String getMessage() {
            return this.message;
        }

        public final String getUserLogo() {
            return this.userLogo;
        }

        public final String getVipRank() {
            return this.vipRank;
        }

        /**
         * Two beans are equal only when all eight fields match; since the constructor rejects
         * null, these comparisons only ever see strings.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PublishBean)) {
                return false;
            }
            PublishBean publishBean = (PublishBean) obj;
            if (!Intrinsics.areEqual(this.message, publishBean.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.type, publishBean.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userLogo, publishBean.userLogo)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userName, publishBean.userName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.coupon, publishBean.coupon)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.userId, publishBean.userId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isVip, publishBean.isVip)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.vipRank, publishBean.vipRank)) {
                return false;
            }
            return true;
        }

        /**
         * Standard 31-multiplier fold over the same eight fields as equals, so equal beans hash
         * alike; any overflow simply wraps in int arithmetic.
         */
        @Override
        public int hashCode() {
            return (((((((((((((this.message.hashCode() * 31) + this.type.hashCode()) * 31) + this.userLogo.hashCode()) * 31) + this.userName.hashCode()) * 31) + this.coupon.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.isVip.hashCode()) * 31) + this.vipRank.hashCode();
        }

        @Override
        public String toString() {
            return "PublishBean(message=" + this.message + ", type=" + this.type + ", user_logo=" + this.userLogo + ", user_name=" + this.userName + ", coupon=" + this.coupon + ", user_id=" + this.userId + ", is_vip=" + this.isVip + ", vip_rank=" + this.vipRank + ')';
        }
    }


}
