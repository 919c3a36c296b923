/*
 * Queues gift events and plays them one at a time over a FrameLayout. addGift appends to the gifts
 * list, and playNextGift takes the head: it either plays an animation (a WebP through Glide, or a
 * zip of frames) or hands the gift's action type to GiftCallback and moves on. The playing flag
 * makes playNextGift wait while a gift is running. The end callbacks in WebpEndCallback and
 * PlayFinishTask clear that flag, drop the head with finishCurrentGift and call playNextGift
 * again. Sign-through gifts also get a text banner, and gifts with warp data add a timed icon that
 * can switch the viewer to another room.
 */
package com.telteto.vgame.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity;
import com.telteto.vgame.app.App;
import com.telteto.vgame.bean.AnnouncesBean;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;

import app.dialog.ConfirmDialog;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.log.Logger;
import app.util.ImageLoader;
import app.config.StoragePaths;

public class GiftAnimationView {
    FrameLayout container;
    Activity activity;
    /**
     * Pending gifts in arrival order. Index 0 is the gift playing or about to play, and it is
     * removed only after its animation or action has finished.
     */
    ArrayList<SendGiftModelBean> gifts = new ArrayList<>();
    GiftCallback giftCallback;
    /**
     * Set while the head gift is running, and playNextGift does nothing while it is set. It is
     * cleared by the end callbacks, by the action branch and by the failure path in playAnimation.
     * ZipLoadListener.onFrame sets it again on each frame.
     */
    boolean playing = false;

    /**
     * Holds only the most recent warp icon. Each addWarpView call overwrites it, so hideWarpView
     * reaches just the last one added.
     */
    View giftView;
    /**
     * Density factor that turns the 60dp warp icon size into pixels; it is read once in the
     * constructor.
     */
    float density = 0;

    String giftTag = "";
    String currentUserId = "";
    /**
     * When true, tapping a warp icon only shows a toast and never switches rooms.
     */
    boolean warpDisabled = false;
    WarpListener warpListener;
    private Toast toast;

    public GiftAnimationView(Activity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;

        density = activity.getResources().getDisplayMetrics().density;
    }

    private void logGift(String s) {
        Logger.log("GiftAnimationView : " + s);
    }

    /**
     * Builds the banner for the head gift when it is sign-through and adds it to the container
     * before returning it. For any other gift nothing is added and null is returned, a case
     * WebpEndCallback allows for. Requires a non-empty queue.
     */
    private View buildEffectView() {
        final View view;
        if (gifts.get(0).isSign_through()) {
            view = View.inflate(activity, R.layout.sub_view_gift_effect, null);
            TextView tvEffectMdollGift = view.findViewById(R.id.tvEffectMdollGift);
            // Both names are HTML-escaped before being wrapped in font and bold tags, so a name
            // such as a<b shows as literal text. String.valueOf turns a null name into the text
            // null.
            String des = "<font color='#f7eb92'><b>" + TextUtils.htmlEncode(String.valueOf(gifts.get(0).getUser_name())) + "</font></b> " + activity.getString(R.string.send_gift) + "<br> <font color='#f7eb92'><b>[" + TextUtils.htmlEncode(String.valueOf(gifts.get(0).getUser_name_receiver())) + "]</font></b>";
            // Html.fromHtml(String, int) exists only from API 24 (N); older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvEffectMdollGift.setText(Html.fromHtml(des, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvEffectMdollGift.setText(Html.fromHtml(des));
            }

            container.addView(view);
        } else {
            return null;
        }

        // If reading the warp data throws a JsonSyntaxException, dataWarp stays null and the banner is returned
        // If reading the warp data throws JsonSyntaxException, dataWarp stays null and the banner is returned
        // without a warp icon.
        AnnouncesBean.DataWarp dataWarp = null;
        if (gifts.get(0).getDataWarp() != null) {
            try {
                dataWarp = gifts.get(0).getDataWarp();
            } catch (com.google.gson.JsonSyntaxException ignored) {
            }
        }
        // The warp icon is a separate child of the same container with its own removal timer, so
        // it outlives the banner, which is removed when the animation ends.
        if (dataWarp != null) {
            addWarpView(dataWarp);
        }

        return view;
    }

    /**
     * Checks run in this order: warps disabled, then the target user id equals the viewer's own
     * id, then a registered WarpListener takes over. Only when no listener is set does it build a
     * one-room list and ask for confirmation.
     */
    private void onWarpClicked(AnnouncesBean.DataWarp dataWarp, View view) {
        if (warpDisabled) {
            showToast(activity.getString(R.string.text_warp_can_not));
            return;
        }
        if (currentUserId.equals(dataWarp.getUser_id())) {
            showToast(activity.getString(R.string.text_warp_now));
            return;
        }
        if (warpListener != null) {
            warpListener.onWarp(dataWarp);
            return;
        }

        // A single DataBean mirrors the target room with an empty rtmp. It supplies the intent
        // extras and is also passed whole as the more list.
        final ArrayList<MoreLiveBean.DataBean> beans = new ArrayList<>();
        MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
        dataBean.setRtmp("");
        dataBean.setRoom_id(dataWarp.getRoom_id());
        dataBean.setSmallpic(dataWarp.getUser_logo());
        dataBean.setUser_logo(dataWarp.getUser_logo());
        dataBean.setIdx(dataWarp.getUser_id());
        dataBean.setRoom_type(dataWarp.getRoom_type());
        dataBean.setUrl_api_live(dataWarp.getUrl_api_live());
        beans.add(dataBean);

        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener2() {
            @Override
            public void onCommit() {
                // If the host is the slide player and already holds this user's room, confirming
                // just scrolls to that page and returns. A different activity makes the cast
                // throw, and a null idx throws inside equals. Both are caught and fall through to
                // starting a new player.
                try {
                    dialog.dismiss();
                    LiveStreamPlaySlideActivity streamPlaySlideActivity = (LiveStreamPlaySlideActivity) activity;
                    for (int i = 0; i < streamPlaySlideActivity.dataModels.size(); i++) {
                        if (((MoreLiveBean.DataBean) streamPlaySlideActivity.dataModels.get(i)).getIdx().equals(beans.get(0).getIdx())) {
                            streamPlaySlideActivity.scrollToPage(i);
                            return;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // CLEAR_TOP together with finish() replaces the current screen with a fresh player
                // opened at position 0 of the one-room list.
                Intent intent = new Intent(activity, LiveStreamPlaySlideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("url_api_live", beans.get(0).getUrl_api_live());
                intent.putExtra("room_id", beans.get(0).getRoom_id());
                intent.putExtra("rtmp", beans.get(0).getRtmp());
                intent.putExtra("smallpic", beans.get(0).getSmallpic());
                intent.putExtra("room_type", beans.get(0).getRoom_type());
                intent.putExtra("user_id", beans.get(0).getIdx());
                intent.putExtra("position", 0);
                intent.putExtra("more", beans);
                activity.startActivity(intent);
                activity.finish();
                Logger.log("viewPager: To position idx end");
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();

        dialog.setDetailText(activity.getString(R.string.text_warp_des, dataWarp.getUser_name()));
    }

    /**
     * Hook the end callbacks use to drop the head gift. It does nothing when the queue is already
     * empty.
     */
    void finishCurrentGift() {
        removeFirstGift();
    }

    private void removeWarpView() {
        container.removeView(giftView);
    }

    private void removeFirstGift() {
        if (gifts.size() > 0) {
            gifts.remove(0);
        }
    }

    public void addGift(SendGiftModelBean send) {
        gifts.add(send);
    }

    /**
     * The previous toast is cancelled first, so repeated taps replace the message rather than
     * queueing several.
     */
    private void showToast(String message) {
        if (toast != null) {
            toast.cancel();
        }

        toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Adds a 60dp warp icon near the right edge and schedules its removal at the warp's end time.
     * A null dataWarp returns before the container is touched.
     */
    public void addWarpView(AnnouncesBean.DataWarp dataWarp) {
        Logger.log("addViewWarp : Open");
        if (dataWarp != null) {
            container.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        Logger.log("addViewWarp : Start");
        giftView = View.inflate(activity, R.layout.sub_view_mdoll_warp, null);
        FrameLayout layoutWrap = giftView.findViewById(R.id.layoutWrap);
        ImageView imgGiftWarp = giftView.findViewById(R.id.imgGiftWarp);
        // Example at density 2.0 on a 1080x1920 screen: the icon is 120x120 px, x = 1080 - 140 =
        // 940 and y = 960 - 360 + 20 = 620. The 20 offsets are raw pixels, not dp.
        int widthSize = (int) (60 * density);
        int heightSize = (int) (60 * density);
        giftView.setLayoutParams(new FrameLayout.LayoutParams(widthSize, heightSize));


        int x = App.screenWidth - (widthSize + 20);
        int y = App.screenHeight / 2 - (heightSize * 3) + 20;
        giftView.setX(x);
        giftView.setY(y);

        Logger.log("addViewWarp : AddView");
        layoutWrap.setVisibility(View.VISIBLE);

        ImageLoader.loadImageOrFile(activity, dataWarp.getIcon(), imgGiftWarp);
        layoutWrap.setOnClickListener(v -> onWarpClicked(dataWarp, v));

        // The end time is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone. A
        // ParseException leaves dateOld null, so no removal is scheduled and the icon stays until
        // hideWarpView.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("th"));
        Date dateOld = null;
        try {
            dateOld = simpleDateFormat.parse(dataWarp.getEnd_datetime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateOld != null) {
            Calendar calendar = Calendar.getInstance();
            Date dateNow = calendar.getTime();
            calendar.setTime(dateOld);

            dateOld = calendar.getTime();

            Logger.log("addViewWarp dateOld set " + dateOld.getTime());
            Logger.log("addViewWarp dateNow set " + dateNow.getTime());
            // Milliseconds left until the end time. For example, an end 90 s away gives 90000 and
            // logs 1 minute. A past end time gives a negative delay, which postDelayed treats as
            // no delay.
            long different = dateOld.getTime() - dateNow.getTime();
            Logger.log("addViewWarp getTime set different : " + different);
            Logger.log("addViewWarp getTime set elapsedMinutes : " + (different / (60 * 1000)));
            // Remove this warp view once its end time is reached
            View shownWarp = giftView;
            // The lambda captures shownWarp rather than the field, so it removes this icon even
            // after a later addWarpView has replaced giftView.
            activity.getWindow().getDecorView().postDelayed(() -> container.removeView(shownWarp), different);
        }

        container.addView(giftView);
    }

    /**
     * Starts playback from storageDir/zip/. A name containing ".webp" loads that file with Glide;
     * any other name plays "<name>.zip" as frames. The end callbacks clear playing and advance the
     * queue; when setup throws, this method drops the head gift, plays the next and returns false.
     */
    public synchronized boolean playAnimation(String englishName, final ImageView imageView) {
        try {
            Logger.log("Anim : play");
            // Example: the name fire resolves to storageDir + zip/fire, and the frame branch then
            // opens zip/fire.zip.
            String zipPath = StoragePaths.storageDir + "zip" + File.separator + englishName;
            Logger.log("Anim : zip :" + zipPath);
            if (englishName.contains(".webp")) {
                // The image view is added before buildEffectView adds the banner, so the banner is
                // drawn above the animation.
                container.addView(imageView);
                View giftView = buildEffectView();
                imageView.setVisibility(View.VISIBLE);

                // Loading with glide
                Glide.with(imageView).asDrawable().load(new File(zipPath)).error(R.color.transparent).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent).into(new WebpTarget(this, imageView, imageView, giftView));
            } else {
                container.addView(imageView);
                // Plays frames at 10 fps sized to the screen, once, without caching.
                // ZipLoadListener shows each frame and hands the finish work to the main thread.
                app.valsario.ImageLoader loader = new app.valsario.ImageLoader.Builder(zipPath + ".zip")
                        .setFps(10)
                        .setReqWidth(App.screenWidth)
                        .setReqHeight(App.screenHeight)
                        .setLoop(false)
                        .setCacheEnabled(false)
                        .setListener(new ZipLoadListener(this, imageView))
                        .build();

                loader.start();
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // A setup failure skips the head gift so the queue keeps moving instead of waiting for
            // an end callback that will not come.
            playing = false;
            removeFirstGift();
            playNextGift();
            return false;
        }
    }

    /**
     * Removes only the latest warp icon; earlier icons are removed by their own timers.
     */
    public void hideWarpView() {
        if (giftView != null) {
            container.removeView(giftView);
        }
    }

    public void setWarpDisabled(boolean warpDisabled) {
        this.warpDisabled = warpDisabled;
    }

    public void setGiftCallback(GiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    public void setWarpListener(WarpListener warpListener) {
        this.warpListener = warpListener;
    }

    public void setGiftTag(String giftTag) {
        this.giftTag = giftTag;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * Starts the head gift only if the queue is non-empty, nothing is playing and a GiftCallback
     * is set; otherwise it just makes the container visible. It is re-entered from the end
     * callbacks and from the action branch below.
     */
    public void playNextGift() {
        container.setVisibility(View.VISIBLE);

        logGift("size : " + gifts.size() + " : " + playing);
        if (gifts != null && gifts.size() > 0 && !playing && giftCallback != null) {
            playing = true;
            // A gift animates only when isCartoon is "1" and action_type is non-null and not "1".
            // For example, isCartoon "1" with action_type "2" animates, while action_type "1", or
            // a null field, goes to onGiftAction.
            if (gifts.get(0).getIsCartoon() != null && gifts.get(0).getAction_type() != null && gifts.get(0).getIsCartoon().equals("1") && !TextUtils.equals(gifts.get(0).getAction_type(), "1")) {
                logGift("Action_type : 1 " + playing);
                if (giftCallback != null) {
                    giftCallback.onPlayAnimation();

                    // Each animated gift gets a fresh ImageView, so the finish callbacks remove
                    // exactly the view that gift used.
                    ImageView imageView = new ImageView(activity);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    playAnimation(gifts.get(0).getEnglishName(), imageView);
                }
            } else {
                logGift("Action_type : else " + playing);
                if (giftCallback != null) {
                    giftCallback.onGiftAction(gifts.get(0).getAction_type());
                    // Action gifts finish at once: the flag is cleared and the head dropped before
                    // recursing. A run of consecutive action gifts therefore recurses once per
                    // gift until an animated gift or an empty queue stops it.
                    playing = false;
                    finishCurrentGift();

                    if (gifts.size() > 0) {
                        playNextGift();
                    }
                }
            }
        }
    }


    /**
     * onPlayAnimation fires just before an animated gift starts. onGiftAction receives the action
     * type of each non-animated gift, which can be null.
     */
    public interface GiftCallback {
        void onPlayAnimation();

        void onGiftAction(String type);
    }

    /**
     * When set, replaces the built-in confirm-and-switch flow for warp taps; the disabled and
     * own-room checks still run first.
     */
    public interface WarpListener {
        void onWarp(AnnouncesBean.DataWarp dataWarp);
    }
}
