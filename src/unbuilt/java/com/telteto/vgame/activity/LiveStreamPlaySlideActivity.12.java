package com.telteto.vgame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.live.announce.LivePresenter;
import app.live.announce.PositionListener;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONObject;
import app.error.WrappedException;
import launcher.ActivityLauncher;
import app.live2.LiveContentFragment;
import app.log.Logger;
import app.settings.PreferenceStore;
import java.util.ArrayList;
import java.util.Timer;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    public String roomId, playUrl, streamName, pkId, pkRoundId, coverUrl, anchorId, seatNo;
    public String lastPlayUrl;
    public ArrayList fragments;
    public CountDownTimer countDownTimer;
    public boolean hasTier1Access, hasTier2Access, isPaused2, isPaused3;
    public ArrayList dataModels;
    public int followCount;
    public int currentPosition;
    public Handler handler;
    public Timer heartbeatTimer;
    public boolean isPaused;
    public int pendingCount2;
    public CountDownTimer giftCountdown;
    public int pendingGiftCount;
    public InviteGameDialog gameDialog;
    public Runnable delayedRunnable;
    public float aspectRatio;
    public boolean frameShrunk;
    public boolean isForeground;
    public LiveKitEngine liveKitEngine;
    public boolean bonusActive;
    public boolean fullScreen;
    public Boolean fullPushActive;
    public String chatBlockState;
    public String logTag = "watch ls";
    public LivePresenter chatPresenter;
    public LivePagerAdapter pagerAdapter;
    public final Handler mainHandler;
    public ActivityLauncher permissionRequester;
    public int pendingGiftQuantity;
    public int stateCode;
    public SendGiftModelBean pendingGift;
    public boolean pendingStartPlay;
    public ConstraintLayout.LayoutParams constraintParams;

    public ConstraintLayout.LayoutParams frameLayoutParams;
    public int chatLevel, allChatLevel, clickCount, apiHost;
    public int defaultVisibility;
    // Visibility backups taken when the game overlay opens
    public int headerVisibility;
    public int savedMoreImageVisibility;
    public int savedCallVjVisibility;
    public int savedChatMsgVisibility;
    public int savedAdmobVisibility;
    public int savedRippleVisibility;
    public int savedSoftInputMode; // softInputMode before the game opens

    public LinearLayout.LayoutParams layoutParams;
    public LinearLayout.LayoutParams chatLayoutParams;
    public int savedParentWidth;

    /**
     * Recomputes the four level flags from the user's rank. This happens only when chatBlockState
     * is "0". Otherwise the flags keep their old values. A rank equal to a threshold counts as
     * reaching it. The rank string must be numeric, or Integer.valueOf throws
     * NumberFormatException.
     */
    private void refreshLevelGates() {
        if (chatBlockState != null && chatBlockState.equals("0")) {
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= chatLevel) {
                hasTier1Access = true;
            } else {
                hasTier1Access = false;
            }
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= allChatLevel) {
                hasTier2Access = true;
            } else {
                hasTier2Access = false;
            }
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= clickCount) {
                isPaused2 = true;
            } else {
                isPaused2 = false;
            }
            if (Integer.valueOf(com.telteto.vgame.data.UserPreferences.getIsLevelRank()) >= apiHost) {
                isPaused3 = true;
            } else {
                isPaused3 = false;
            }
        }
    }

    /**
     * Called off the UI thread. Parsing and handling are posted to the UI thread because
     * handleWelcome works on the activity.
     */
    private void handleLiveWelcome(JSONObject json) {
        Logger.log("Socket onLiveWelcome " + json);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ChatRcWelcome response = (ChatRcWelcome) gson.fromJson(json.toString(), ChatRcWelcome.class);
                LiveStreamPlaySlideActivity.handleWelcome(LiveStreamPlaySlideActivity.this, response);

            }
        });
    }

    /**
     * Opens the game overlay. Each piece of layout state it changes is copied first (soft input
     * mode, layout params, view visibilities, parent width) so that it can be put back when the
     * overlay closes.
     */
    private void openGameFullPush(String url) {
        // frameShrunk guards against opening twice. A repeat call only loads the new URL. Running
        // the snapshot steps again would overwrite the saved values with the overlay's own state.
        if (frameShrunk) {
            // DUPLICATE call — overlay already open, just ensure page is loaded and return.
            Logger.log("openGameFullPushView SKIP re-entry \u2014 already open, just reload url");
            ((LiveStreamPlayBinding) binding).liveLayout.gameWebView.loadUrl(url);
            return;
        }
        frameShrunk = true;
        // The current mode must be read before ADJUST_PAN is set, or the value restored later
        // would be ADJUST_PAN itself.
        savedSoftInputMode = getWindow().getAttributes().softInputMode;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        {
            LiveContentFragment fragment = (LiveContentFragment) fragments.get(currentPosition);
            fragment.isRewardShown = true;
        }

        aspectRatio = 0f;
        fullPushActive = true;
        ((LiveStreamPlayBinding) binding).liveLayout.gameWebView.setInitialScale(0);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ((LiveStreamPlayBinding) binding).liveLayout.frameGameFull.getLayoutParams();
        // This copy is taken before the height is changed, so it keeps the original size. The
        // params object that follows is edited in place.
        constraintParams = new ConstraintLayout.LayoutParams(params);
        // The game frame gets 70% of the screen height. For example, 2000 px gives 1400 px. The
        // cast truncates any fraction.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
        ((LiveStreamPlayBinding) binding).liveLayout.frameGameFull.setLayoutParams(params);
        ((LiveStreamPlayBinding) binding).liveLayout.gameContainer.requestLayout();
        updateGameStatusView();
        ((LiveStreamPlayBinding) binding).liveLayout.gameWebView.loadUrl(url);
        ConstraintLayout.LayoutParams frameParams = (ConstraintLayout.LayoutParams) ((LiveStreamPlayBinding) binding).liveLayout.frameLive.getLayoutParams();
        // The live frame's params are copied before alignFrameLiveToLiMenuBottom runs, so they
        // still hold the pre-overlay layout.
        frameLayoutParams = new ConstraintLayout.LayoutParams(frameParams);
         this.fullScreen = false;
         this.pendingCount2 = 0;
         this.isForeground = false;
         this.layoutParams = null;
        setGameFullPushMode(true);
        {
            LiveContentFragment frag = (LiveContentFragment) fragments.get(currentPosition);
            Animation fade = AnimationUtils.loadAnimation(this, com.telteto.vgame.R.anim.slide_up_live_menu);
            ((FragmentContentBinding) frag.binding).menuTop.startAnimation(fade);
             ((FragmentContentBinding) frag.binding).menuTop.setVisibility(View.GONE);
             // Every visibility is recorded before its view is hidden. A later restore brings back
             // what was showing, rather than forcing VISIBLE.
             defaultVisibility = ((FragmentContentBinding) frag.binding).menuUserGift.getVisibility();
             ((FragmentContentBinding) frag.binding).menuUserGift.setVisibility(View.GONE);

            // Let the bottom area take the remaining height.
            LinearLayout.LayoutParams chatParams =
                    (LinearLayout.LayoutParams) ((FragmentContentBinding) frag.binding).bottomAllLayout.getLayoutParams();
            // A copy is kept before the height and weight are changed below.
            chatLayoutParams = new LinearLayout.LayoutParams(chatParams);
            // With a height of 0 and a weight of 1, the LinearLayout gives this view whatever
            // space the siblings leave.
            chatParams.height = 0;
            chatParams.weight = 1f;
            ((FragmentContentBinding) frag.binding).bottomAllLayout.setLayoutParams(chatParams);
             headerVisibility = ((FragmentContentBinding) frag.binding).shopRow.getVisibility();
             savedMoreImageVisibility = ((FragmentContentBinding) frag.binding).moreImage.getVisibility();
             savedCallVjVisibility = ((FragmentContentBinding) frag.binding).callVjImage.getVisibility();
             savedChatMsgVisibility = ((FragmentContentBinding) frag.binding).chatMsgLayout.getVisibility();
             savedAdmobVisibility = ((FragmentContentBinding) frag.binding).admobLiveImage.getVisibility();
             savedRippleVisibility = ((FragmentContentBinding) frag.binding).rippleCallBackground.getVisibility();
             ((FragmentContentBinding) frag.binding).shopRow.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).moreImage.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).callVjImage.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).chatMsgLayout.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).admobLiveImage.setVisibility(View.GONE);
             ((FragmentContentBinding) frag.binding).rippleCallBackground.setVisibility(View.GONE);

            // Shrink the gift image's parent to wrap its content, keeping the old width.
            View parentView = (View) ((FragmentContentBinding) frag.binding).giftImage.getParent();
            // The width is saved and changed only when the parent sits in a LinearLayout.
            // Otherwise savedParentWidth keeps its previous value.
            if (parentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams llp =
                        (LinearLayout.LayoutParams) parentView.getLayoutParams();
                 savedParentWidth = llp.width;
                llp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                parentView.setLayoutParams(llp);
            }

        }
        // Align once the layout has been updated
        binding.getRoot().post(this::alignFrameLiveToLiMenuBottom);


    }

    /**
     * Shows an animated WebP for 5 seconds and then hides the view. Any timer passed in is
     * cancelled first, so an earlier countdown cannot hide the new image early.
     */
    private void showTimedWebpImage(ImageView imageView, int resId, CountDownTimer countdownTimer) {
        if (countdownTimer != null) countdownTimer.cancel();
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                imageView.setVisibility(View.GONE);
            }
        };
        Glide.with(mContext)
                .load(resId)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        Drawable drawable = (Drawable) resource;
                        // Only animated WebP results make the view visible and start the
                        // countdown. Other drawables still load, but visibility is left unchanged.
                        if (drawable instanceof WebpDrawable) {
                            imageView.setVisibility(View.VISIBLE);
                            timer.start();
                        }
                        // Returning false lets Glide put the resource into the ImageView as usual.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * These static accessors let other classes reach this activity's fields and handlers through
     * an explicit instance.
     */
    public static Handler getCallbackHandler(LiveStreamPlaySlideActivity activity) { return activity.mainHandler; }
    public static int getPendingGiftCount(LiveStreamPlaySlideActivity activity) { return activity.pendingGiftCount; }
    /**
     * Writes the value into seatNo.
     */
    public static void setRoomTitle(LiveStreamPlaySlideActivity activity, String v) { activity.seatNo = v; }
    public static void relayLiveSeatMax(LiveStreamPlaySlideActivity activity, JSONObject json) { activity.handleLiveSeatMax(json); }
    public static Context getContextForActivity(LiveStreamPlaySlideActivity activity) { return activity.mContext; }

    /**
     * Wi-Fi is checked first, so it wins when both links are up. getNetworkInfo returns null on
     * devices without that radio type. The resulting exception, like any other, yields "unknown".
     */
    private String getNetworkType(){

        String NetworkType = null;

        try {
            ConnectivityManager cm =(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo_Mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            boolean is3g = networkInfo_Mobile.isConnectedOrConnecting();
            NetworkInfo networkInfo_WIFI = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean iswifi = networkInfo_WIFI.isConnectedOrConnecting();
            if(iswifi){
                NetworkType = "WIFI";
            }else if(is3g){
                NetworkType = "MOBILE";
            }else {
                NetworkType = "DISCONNECT";
            }
        }catch (Exception e){
            e.printStackTrace();
            NetworkType = "unknown";
        }

        return  NetworkType;
    }
    private void handleLoginResponse(JSONObject data) {
        Logger.log("Socket onLoginResponse " + data);

        String ret = data.optString("ret");
        // TextUtils.equals is null-safe, so a missing "ret" falls to the else branch.
        if (TextUtils.equals(ret, "1001")) {
            try {
                if (data.has("data")) {
                    JSONObject dataObject = (JSONObject) data.get("data");
                    dataObject.has("token_id");
                }
            } catch (WrappedException e) {
                e.printStackTrace();
                Logger.log("Socket onLoginResponse JSONException " + e.getMessage());
            }
        } else {
            String code = data.optString("code");
            // Any result other than "1001" forwards the server's "code" field, which may be an
            // empty string.
            runOnUiOnce(code);
        }
    }
    public static Handler getWorkerHandler(LiveStreamPlaySlideActivity activity) { return activity.handler; }
    public static int getRetryCount(LiveStreamPlaySlideActivity activity) { return activity.followCount; }
    /**
     * Writes the value into anchorId.
     */
    public static void setCoverUrl(LiveStreamPlaySlideActivity activity, String v) { activity.anchorId = v; }
    public static void relayLiveSeatRoom(LiveStreamPlaySlideActivity activity, JSONObject json) { activity.handleLiveSeatRoom(json); }
    public static PreferenceStore getAppPrefs3(LiveStreamPlaySlideActivity activity) { return activity.appPrefs; }

    /**
     * The player is stopped on the UI thread, because this response arrives from the socket
     * callback.
     */
    private void handlePackRemoveWarp(JSONObject data) {
        Logger.log("onPackRemoveWarp response " + data.toString());
        runOnUiThread(() -> {
            stopPlayer();
        });
    }
    public static Runnable getPendingRunnable3(LiveStreamPlaySlideActivity activity) { return activity.delayedRunnable; }
    public static CountDownTimer getGiftCountdown(LiveStreamPlaySlideActivity activity) { return activity.giftCountdown; }
    public static void setGiftBean(LiveStreamPlaySlideActivity activity, SendGiftModelBean v) { activity.pendingGift = v; }
    public static void relayLiveUnLockRoom(LiveStreamPlaySlideActivity activity, JSONObject json) { activity.handleLiveUnLockRoom(json); }
    public static Context getAppContext2(LiveStreamPlaySlideActivity activity) { return activity.mContext; }

    /**
     * setImageResource(0) clears each effect image. The views stay in place with their current
     * visibility.
     */
    private void clearEffectImages() {
        ((LiveStreamPlayBinding) binding).liveLayout.effectImage1.setImageResource(0);
        ((LiveStreamPlayBinding) binding).liveLayout.effectImage3.setImageResource(0);
        ((LiveStreamPlayBinding) binding).liveLayout.effectImage5.setImageResource(0);
        ((LiveStreamPlayBinding) binding).liveLayout.effectImage2.setImageResource(0);
        ((LiveStreamPlayBinding) binding).liveLayout.effectImage4.setImageResource(0);
        ((LiveStreamPlayBinding) binding).liveLayout.effectImage6.setImageResource(0);
    }

}
