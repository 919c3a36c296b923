/*
 * Plays gift effects over a live stream's frame layouts. Queued big gifts play one at a time.
 * playNext checks the head of the queue and reports gifts that are not to be animated through the
 * callback's onFailed. For the rest it calls onStart and playZipAnimation, which draws either a
 * WebP file through Glide or a zip of frames through ImageLoader. The WebpCallback or
 * PlayFinishRunnable end handlers clear playing, remove the views, drop the head and call playNext
 * again, so the playing flag and the queue head together keep one animation running at a time.
 * Top, bottom and cartoon gifts are separate one-shot animations fed by their setters, and a
 * sign-through gift can also add a text banner and a clickable warp icon that leads to another
 * room.
 */
package app.live.announce;

import android.animation.Animator;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.log.Logger;

import app.valsario.ImageLoader;

import app.util.AppUtils;
import app.util.GlideImageLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonSyntaxException;
import com.telteto.vgame.R;
import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.AnnouncesBean;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.StoragePaths;
import com.telteto.vgame.dialog.ConfirmDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GiftAnimationView {
    /**
     * Pending SendGiftModelBean items. Index 0 is the gift playing now or next, and it stays in
     * place until its animation ends or it is skipped.
     */
    public ArrayList queue = new ArrayList();
    /**
     * Set by playNext and by the frame and WebP start handlers, and cleared by every end or skip
     * path. While it is true, playNext returns without doing anything.
     */
    public boolean playing = false;
    public Activity activity;
    /**
     * Read once in the constructor and used to turn the 60 dp warp icon size into pixels.
     */
    public float density = 0.0F;
    public String animationName = "";
    /**
     * Compared in onWarpClick with the warp's user id, so a warp to this same id only shows a
     * toast.
     */
    public String currentUserId = "";
    /**
     * When true, every warp click only shows the "can not" toast.
     */
    public boolean warpDisabled = false;
    /**
     * When set, warp clicks that pass the disabled and own-id checks go here instead of to the
     * built-in confirm dialog.
     */
    public WarpClickListener warpListener;
    /**
     * Holds the last warp view that showWarp inflated; removeWarp and removeWarpView remove only
     * this one.
     */
    public View warpView;
    /**
     * Host for the big gift image, the sign banner and the warp icon.
     */
    public FrameLayout frameLayout;
    public FrameLayout topGiftContainer;
    public FrameLayout bottomGiftContainer;
    public SendGiftModelBean topGift;
    public SendGiftModelBean bottomGift;
    public FrameLayout frameViewGiftCartoon;
    /**
     * playNext returns at once while this is null, so it must be set before queued gifts can play.
     */
    public GiftAnimationCallback animationCallback;
    public SendGiftModelBean cartoonGift;
    /**
     * Kept so that showToast can cancel the previous toast instead of stacking messages.
     */
    public Toast toast;

    public final void showToast(String msg) {
        // Cancelling first means repeated clicks show only the newest message.
        if (toast != null)
            toast.cancel();

        toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void logMessage(String msg) {
        Logger.log("GiftAnimationView : " + msg);
    }

    public interface GiftAnimationCallback {
        void onStart();

        void onFailed(String actionType);
    }

    //---------------------------------------------------------------------------------------------

    public GiftAnimationView(Activity activity, FrameLayout container) {
        // The container passed here receives the big-gift, banner and warp views. The top, bottom
        // and cartoon containers must be set through their setters before their play methods run.
        this.activity = activity;
        this.frameLayout = container;
        this.density = activity.getResources().getDisplayMetrics().density;
    }

    //---------------------------------------------------------------------------------------------

    public void enqueue(SendGiftModelBean model) {
        // Only adds the gift; playback does not start until playNext is called.
        queue.add(model);
    }

    public void setTopGift(SendGiftModelBean model) {
        topGift = model;
    }

    public void setBottomGift(SendGiftModelBean model){bottomGift = model;}

    public void setCartoonGift(SendGiftModelBean model) {
        cartoonGift = model;
    }

    /**
     * Needs a non-empty queue. For a sign-through head gift it adds a banner naming the sender and
     * receiver and, when the gift carries warp data, a warp icon. It returns the banner so the
     * WebP end handler can remove it with the gift, or null otherwise.
     */
    public final View showSignEffect() {
        if (((SendGiftModelBean) queue.get(0)).isSign_through()) {
            View viewEffect = View.inflate(activity, R.layout.sub_view_gift_effect, null);

            TextView txtNumber = viewEffect.findViewById(R.id.tvEffectMdollGift);
            // Sender name in bold tinted text, then the send-gift string, then on a second line
            // the receiver name in brackets.
            txtNumber.setText(
                    Html.fromHtml(
                            "<font color='#f7eb92'><b>" + ((SendGiftModelBean) queue.get(0)).getUser_name() + "</font></b> " + activity.getString(R.string.send_gift)
                                    + "<br> " + "<font color='#f7eb92'><b>" + "[" + ((SendGiftModelBean) queue.get(0)).getUser_name_receiver() + "]</font></b>",
                            Html.FROM_HTML_MODE_COMPACT
                    )
            );
            // The banner is added before any warp icon, so the warp is drawn on top of it.
            frameLayout.addView(viewEffect);

            AnnouncesBean.DataWarp dataWarp = null;
            // A JsonSyntaxException thrown while reading the warp data leaves dataWarp null, so no warp is shown.
            if (((SendGiftModelBean) queue.get(0)).getDataWarp() != null) {
                try {
                    dataWarp = ((SendGiftModelBean) queue.get(0)).getDataWarp();
                } catch (JsonSyntaxException e) {

                }
            }
            if (dataWarp != null) {
                showWarp(dataWarp);
            }

            return viewEffect;
        }
        return null;
    }

    /**
     * A null warp does nothing; otherwise a 60 dp icon is placed near the right edge and removed
     * again at the warp's end time.
     */
    public void showWarp(AnnouncesBean.DataWarp warp) {
        Logger.log("addViewWarp : Open");
        if (warp != null) {
            frameLayout.setVisibility(View.VISIBLE);
            Logger.log("addViewWarp : Start");
            warpView = View.inflate(activity, R.layout.sub_view_mdoll_warp, null);

            FrameLayout flWrapper = warpView.findViewById(R.id.layoutWrap);
            ImageView imgWrap = warpView.findViewById(R.id.imgGiftWarp);

            // A 60 dp square; for example, density 3 gives 180 px.
            int width = (int) (60 * density);
            int height = (int) (60 * density);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);

            warpView.setLayoutParams(params);
            // The names say random, but the position is fixed: 20 px in from the right edge, and
            // three icon heights above mid-screen plus 20. With a 1080x1920 screen and a 180 px
            // icon, x = 1080 - 200 = 880 and y = 960 - 540 + 20 = 440.
            int valueRandomX = App.screenWidth - (width + 20);
            int valueRandomY = (App.screenHeight / 2) - (height * 3) + 20;
            warpView.setX(valueRandomX);
            warpView.setY(valueRandomY);
            Logger.log("addViewWarp : AddView");
            flWrapper.setVisibility(View.VISIBLE);

            GlideImageLoader.loadFitCenterAuto(activity, warp.getIcon(), imgWrap);

            // The lambda captures this warp, so each icon's click acts on its own data.
            flWrapper.setOnClickListener(v -> onWarpClick(warp, v));

            // The end time is parsed as yyyy-MM-dd HH:mm:ss. A string that fails to parse leaves
            // dateOld null, so the icon stays with no timed removal.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("th"));
            Date dateOld = null;
            try {
                dateOld = formatter.parse(warp.getEnd_datetime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (dateOld != null) {
                Calendar calendarNow = Calendar.getInstance();
                Date dateNow = calendarNow.getTime();
                Calendar calendarOld = Calendar.getInstance();
                calendarOld.setTime(dateOld);
                dateOld = calendarOld.getTime();
                Logger.log("addViewWarp dateOld set " + dateOld.getTime());
                Logger.log("addViewWarp dateNow set " + dateNow.getTime());
                // Milliseconds left until the end time; for example, an end 5 minutes away gives
                // 300000, logged as 5 minutes.
                long different = dateOld.getTime() - dateNow.getTime();
                Logger.log("addViewWarp getTime set different : " + different);
                Logger.log("addViewWarp getTime set elapsedMinutes : " + (different / (60 * 1000)));

                // Remove this warp icon once its end time is reached
                View shownWarp = warpView;
                // Uses the local copy rather than the field, so a later showWarp that reassigns
                // warpView does not change which icon this removes. An end time already past gives
                // a negative delay, and the removal then runs without waiting.
                activity.getWindow().getDecorView().postDelayed(() -> frameLayout.removeView(shownWarp), different);
            }
            frameLayout.addView(warpView);

        }
    }

    /**
     * Checks run in order: warps disabled, then the user's own id, then an external listener. Only
     * when none of these applies does it build a one-item room list and ask for confirmation
     * through WarpDialogListener.
     */
    public final void onWarpClick(AnnouncesBean.DataWarp warp, View v) {

        if (warpDisabled) {
            showToast(activity.getString(R.string.text_warp_can_not));
            return;
        }

        if (currentUserId.equals(warp.getUser_id())) {
            showToast(activity.getString(R.string.text_warp_now));
            return;
        }
        if (warpListener != null) {
            warpListener.onClick(warp);
            return;
        }
        ArrayList<MoreLiveBean.DataBean> list = new ArrayList<>();
        MoreLiveBean.DataBean bean = new MoreLiveBean.DataBean();
        // rtmp is left empty; the item carries the room id, room type, logo, user id and API URL
        // taken from the warp.
        bean.setRtmp("");
        bean.setRoom_id(warp.getRoom_id());
        bean.setSmallpic(warp.getUser_logo());
        bean.setUser_logo(warp.getUser_logo());
        bean.setIdx(warp.getUser_id());
        bean.setRoom_type(warp.getRoom_type());
        bean.setUrl_api_live(warp.getUrl_api_live());
        list.add(bean);
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setListener(new WarpDialogListener(this, confirmDialog, list));
        confirmDialog.show();
        confirmDialog.setDescription(activity.getString(R.string.text_warp_des, warp.getUser_name()));
    }

    public final void removeWarp() {
        frameLayout.removeView(warpView);
    }

    /**
     * The named asset is looked up in the zip folder under StoragePaths.filesDir. A name
     * containing .webp is loaded as that file through Glide into a WebpTarget; any other name
     * loads name plus .zip through ImageLoader, at 10 fps, screen size, once and uncached. If the
     * big-gift setting is off, or any exception is caught, the head gift is dropped and playNext
     * moves on. Returns false only when an exception was caught.
     */
    public synchronized boolean playZipAnimation(String animationName, ImageView imageView) {
        try {
            Logger.log("checkGiftAnimation play " + animationName);
            Logger.log("Anim : play");
            Logger.log("Setting Big Gift : " + AppPreferences.getSettingOpenEffectBigGift());
            // The base path is filesDir followed directly by "zip", the separator and the name;
            // for a name like gift1 the frame loader then reads that path plus ".zip".
            String zipPath = StoragePaths.filesDir + "zip" + File.separator + animationName;
            Logger.log("Anim : zip :" + zipPath);
            if (AppPreferences.getSettingOpenEffectBigGift()) {
                if (animationName.contains(".webp")) {
                    // The image view is added before showSignEffect adds its banner, so the banner
                    // is drawn above the animation.
                    frameLayout.addView(imageView);
                    String webpName = zipPath;
                    View view = showSignEffect();
                    imageView.setVisibility(View.VISIBLE);
                    // The same image view is both Glide's target and the gift view that
                    // WebpCallback removes at the end. The banner is passed along so it is removed
                    // together with the gift.
                    Glide.with(imageView).
                            asDrawable().
                            load(new File(webpName))
                            .error(R.color.transparent)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.color.transparent)
                            .into(new WebpTarget(
                                    GiftAnimationView.this,
                                    imageView,
                                    imageView,
                                    view
                            ));
                } else {
                    // The view is added first; ZipAnimCallback puts each decoded frame into it and
                    // posts PlayFinishRunnable when loading completes.
                    frameLayout.addView(imageView);
                    new ImageLoader.Builder(zipPath + ".zip")
                            .setFps(10)
                            .setReqWidth(App.screenWidth)
                            .setReqHeight(App.screenHeight)
                            .setLoop(false)
                            .setCacheEnabled(false)
                            .setListener(new ZipAnimCallback(
                                    GiftAnimationView.this,
                                    imageView
                            )).build()
                            .start();
                }
            } else {
                // Big-gift effects are off, so this gift is skipped. playing is cleared first;
                // otherwise the playNext call below would return at once.
                playing = false;
                dequeue();
                playNext();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Same skip path for any exception, so one bad asset does not stall the queue.
            playing = false;
            dequeue();
            playNext();
        }
        return false;
    }



    /**
     * Does nothing on an empty queue. remove(Object) drops the first element equal to the head,
     * which is the head itself at index 0.
     */
    public final void dequeue() {
        if (!(queue.size() > 0)) {
            return;
        } else {
            queue.remove(queue.get(0));
        }

    }

    /**
     * Static entry point that the end handlers use to drop the finished head gift.
     */
    public static void finishCurrent(GiftAnimationView view) {
        view.dequeue();
    }

    public void removeWarpView() {
        if (warpView != null) {
            frameLayout.removeView(warpView);
        }
    }

    public void setCartoonContainer(FrameLayout container){
        this.frameViewGiftCartoon = container;
    }

    public void setTopContainer(FrameLayout container){
        this.topGiftContainer = container;
    }

    public void setBottomContainer(FrameLayout container){this.bottomGiftContainer = container;}

    public void setWarpDisabled(boolean disable) {
        warpDisabled = disable;
    }

    public void setCartoonCallback(GiftAnimationCallback callback) {
        animationCallback = callback;
    }

    public void setWarpListener(WarpClickListener warpListener) {
        this.warpListener = warpListener;
    }

    public void setAnimationName(String name) {
        animationName = name;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    //----------------------------------------------------------------------------------------------

    public void playNext() {
        // The host is made visible even when the checks below end the call.
        frameLayout.setVisibility(View.VISIBLE);
        logMessage("size : " + queue.size() + " : " + playing);
        // Returns with an empty queue, while an animation is playing, or while no callback is set;
        // the queued gifts then wait for a later call.
        if (queue == null || !(queue.size() > 0) || playing || animationCallback == null) {
            return;
        }
        // Set before the head gift is examined, so any playNext call made from the callbacks below
        // returns early.
        playing = true;
        // The head gift is skipped unless isCartoon is "1" and the action type is non-null and
        // neither "7" nor "1". For example, isCartoon "1" with action type "3" animates, while
        // action type "1" goes to onFailed.
        if (((SendGiftModelBean) queue.get(0)).getIsCartoon() == null || ((SendGiftModelBean) queue.get(0)).getAction_type() == null ||
                !((SendGiftModelBean) queue.get(0)).getIsCartoon().equals("1") ||
                TextUtils.equals(((SendGiftModelBean) queue.get(0)).getAction_type(), "7") ||
                TextUtils.equals(((SendGiftModelBean) queue.get(0)).getAction_type(), "1")
        ) {

            logMessage("Action_type : else " + playing);
            if (animationCallback != null) {
                // The skipped gift is reported with its action type, dropped, and the next one is
                // tried at once, so a run of skipped gifts recurses once per gift.
                animationCallback.onFailed(((SendGiftModelBean) queue.get(0)).getAction_type());
                playing = false;
                dequeue();
                if (queue.size() > 0) {
                    playNext();
                }
            }
        } else {
            logMessage("Action_type : 1 " + playing);
            if (animationCallback != null) {
                // onStart fires before loading begins. A new center-cropped image view is made for
                // each gift because the end handlers remove the old one from the layout.
                animationCallback.onStart();
                ImageView imageView = new ImageView(activity);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playZipAnimation(((SendGiftModelBean) queue.get(0)).getEnglishName(), imageView);
            }
        }
    }

    /**
     * Needs topGift and topGiftContainer to be set. The gift image is shown for 5 seconds, or 10
     * when stop_send_gift is "10", and then removed. The animator changes no property, so it
     * serves only as a timer.
     */
    public void playTopGift() {
        // Clears any earlier top gift so that only one shows. The earlier animation's end handler
        // removes only its own view, so it cannot remove the new one.
        topGiftContainer.removeAllViews();
        long time = 5 * 1000;

        // stop_send_gift must be non-null; "10" gives 10000 ms, and any other value keeps 5000 ms.
        if (topGift.getStop_send_gift().equals("10"))
            time = 10 * 1000;

        ImageView topGiftView = new ImageView(activity);
        topGiftView.setAdjustViewBounds(true);
        topGiftView.setScaleType(ImageView.ScaleType.FIT_XY);

        topGiftContainer.addView(topGiftView);
        Glide.with(topGiftView).load(topGift.getLink())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(topGiftView);

        topGiftView.animate().setDuration(time).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                topGiftContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                topGiftContainer.removeView(topGiftView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Works the same as playTopGift, but uses bottomGift and the bottom container.
     */
    public void playBottomGift() {
        bottomGiftContainer.removeAllViews();
        long time = 5 * 1000;

        // stop_send_gift must be non-null; "10" gives 10000 ms, and any other value 5000 ms.
        if (bottomGift.getStop_send_gift().equals("10"))
            time = 10 * 1000;

        ImageView bottomGiftView = new ImageView(activity);
        bottomGiftView.setAdjustViewBounds(true);
        bottomGiftView.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomGiftContainer.addView(bottomGiftView);
        Glide.with(bottomGiftView).load(bottomGift.getLink())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(bottomGiftView);

        bottomGiftView.clearAnimation();
        bottomGiftView.animate().setDuration(time).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                bottomGiftContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bottomGiftContainer.removeView(bottomGiftView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).start();
    }

    /**
     * Drops one gift icon at a random place in the cartoon container. The container must be laid
     * out large enough that 70% of its width and 80% of its height are above zero, because
     * Random.nextInt throws on a bound of zero. Each icon shrinks to half size in 200 ms, and
     * FadeOutRunnable then keeps it for 2.5 s before it is removed.
     */
    public void showCartoonGift() {
        Random r = new Random();

        // A value in [0, width) that is reused below as the rotation in degrees; for example, a
        // width of 1080 gives up to 1079 degrees, so any angle is possible.
        int valueRandomX = r.nextInt(frameViewGiftCartoon.getWidth());

        Logger.log("test check child num frameViewGiftCartoon3 " + frameViewGiftCartoon.getChildCount());
        // At ten or more children, the last child, which is the most recently added, is removed
        // before the new icon is added, so the count does not grow past ten.
        if (frameViewGiftCartoon.getChildCount() >= 10) {
            Logger.log("test check child num frameViewGiftCartoon3 before " + frameViewGiftCartoon.getChildCount());
            frameViewGiftCartoon.removeViewAt(frameViewGiftCartoon.getChildCount() - 1);
            Logger.log("test check child num frameViewGiftCartoon3 after remove" + frameViewGiftCartoon.getChildCount());
        }
        Random rand = new Random();

        float valueRandom = Float.parseFloat(String.valueOf(valueRandomX));

        ImageView imageView = new ImageView(activity);
        // The high elevation draws the icon above sibling views that have lower elevation.
        imageView.setElevation(500);
        imageView.setRotation(valueRandom);

        // A 120 dp square in pixels, before the animation scales it to half.
        int width = AppUtils.dpToPx(120, activity);
        int height = AppUtils.dpToPx(120, activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.setMargins(0, 0, 0, 0);
        // x is in [0, 70% of width) and y in [0, 80% of height); a 1000 x 2000 container gives x
        // below 700 and y below 1600.
        imageView.setX(rand.nextInt(frameViewGiftCartoon.getWidth() * 70 / 100));
        imageView.setY(rand.nextInt(frameViewGiftCartoon.getHeight() * 80 / 100));
        imageView.setLayoutParams(params);
        imageView.requestLayout();
        frameViewGiftCartoon.addView(imageView);

        // Glide decodes the image at 150 x 150 px, whatever the view's size.
        Glide.with(imageView).load(cartoonGift.getLink())
                .override(150)
                .into(imageView);

        // Shrinks to half scale over 200 ms. withEndAction runs FadeOutRunnable only if the shrink
        // is not canceled.
        imageView.animate().setDuration(200).scaleX(0.5F).scaleY(0.5F).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        }).withEndAction(new FadeOutRunnable(GiftAnimationView.this, imageView)).start();
    }

    //----------------------------------------------------------------------------------------------

    public interface WarpClickListener {
        /**
         * Receives warp clicks that pass the disabled and own-id checks in onWarpClick.
         */
        void onClick(AnnouncesBean.DataWarp warp);
    }
}
