/*
 * Drives a watermark overlay on the stream screen and loads a word list. startWatermark loads an
 * animated image into binding.ivWatermark through Glide. When the result is a WebpDrawable, a
 * Timer polls its frame index every 400 ms; past frame 110 it re-anchors the view at one of five
 * gravity values and hands the layout change back to the UI thread. loadSensitiveWords takes its
 * JSON from a stored preference or a bundled asset and appends each entry of its "word" array to
 * gameList2. Both methods depend on fields set elsewhere: context and binding for the first,
 * gameList2 for the second.
 */
package com.telteto.vgame.activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.NodeLiveBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.BasketLiveDialog;
import com.telteto.vgame.dialog.CountdownFragment;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.dialog.UnlockGiftDialog;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.display.ChangePreviewSizeListener;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import dashboard.DashboardController;
import app.binding.ActivityLiveStreamBinding;
import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;
import launcher.ActivityLauncher;
import live.LiveMessageDispatcher;
import live.LiveSession;
import live.PlayerController;
import app.live.announce.PositionListener;
import app.log.Logger;
import room.RoomHelper;
import com.telteto.vgame.base.BaseActivity;
import app.util.AppUtils;
import app.util.AssetTextReader;
import util.DeviceHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.IUserDetailMenu, SensorEventListener {
    /**
     * These flags are static, so their values are shared by every instance of this activity and
     * outlive any single one.
     */
    public static boolean isStreaming;
    public static boolean isActivityAlive;
    public static int currentRoomType;
    public static boolean isMinimized;
    public RoomHelper roomHelper;
    public TargetGiftLiveDialogFragment targetGiftDialog;
    public ActivityLiveStreamBinding binding;
    public LiveKitEngine liveKitEngine;
    public SPSurfaceView surfaceView;
    public UnlockGiftDialog unlockGiftDialog;
    public String streamUrl;
    public CountDownTimer pkCountDownTimer;
    public CountDownTimer callCountDownTimer;
    public CountDownTimer giftCountDownTimer;
    public LinearLayout.LayoutParams layoutParams;
    public CountDownTimer heartbeatCountDownTimer;
    public LiveMessageDispatcher messageDispatcher;
    public PreLiveStreamBean.DataWatchLiveConfig dataWatchLiveConfig;
    public LiveSession liveSession;
    public String anchorId;
    public String anchorName;
    public CountdownFragment countdownFragment;
    public String anchorAvatar;
    public String callerId;
    public BasketLiveDialog basketLiveDialog;
    public String callerName;
    public GiftLiveBean.MoreGiftBean selectedGift;
    public String callerAvatar;
    public GiftLiveBean.MoreGiftBean secondGift;
    public String callerNick;
    public GiftLiveBean.MoreGiftBean thirdGift;
    public String groupId;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImage;
    public String pkRoomId;
    public String pkAnchorId;
    public String pkAnchorName;
    public RedPacketViewDialog redPacketDialog;
    public SettingPreVoiceLiveDialog settingVoiceDialog;
    public MenuDialog menuDialog;
    public CameraDisplayDoubleInputMultithread cameraDisplay;
    public Bundle savedState;
    public Runnable pendingRunnable;
    public Runnable refreshRunnable;
    public PlayerController playerController;
    public Context context;
    public PreLiveStreamBean.DataTicketBean dataTicketBean;
    /**
     * startWatermark creates this before the image load starts, because the Glide callback
     * schedules its polling task on this field.
     */
    public Timer watermarkTimer;
    public Timer heartbeatTimer;
    public String messageJson = "";
    public String pushUrl = "";
    public boolean isMuted = false;
    public boolean isFrontCamera = false;
    public int onlineCount = 0;
    public Boolean cameraState;
    public Boolean isFirstEnter;
    public String roomId;
    public Boolean isAudioOnly;
    public Boolean isLiveStarted;
    public boolean isPkMode;
    public int pkStatus;
    public String channelName;
    public String token;
    public String liveType;
    public String streamMode;
    public String notice;
    public Boolean isRecording;
    public boolean isBeautyOn;
    public Boolean isSoundMixing;
    public String musicUrl;
    public String giftId;
    public String giftName;
    public String giftIcon;
    public final ActivityLauncher activityLauncher;
    public int retryCount;
    public Handler handler;
    public CountDownTimer startCountDownTimer;
    public ArrayList musicList;
    public Timer announceTimer;
    public String announcement;
    public String hostName;
    public String hostAvatar;
    public String followCountText;
    public String pkGuestName;
    public String pkGuestAvatar;
    public String pkGuestRoomId;
    public int pkScore;
    public String gameId;
    public String gameUrl;
    public int gameType;
    public String gameName;
    public String ticketId;
    /**
     * loadSensitiveWords fills this list. It must already hold a list when that method runs, and
     * entries are appended rather than replaced.
     */
    public List gameList2;
    public String inviteCode;
    public String lotteryId;
    public String lotteryName;
    public String lotteryUrl;
    public String redPacketId;
    public boolean isRedPacketShown;
    public DeviceHelper deviceHelper;
    public boolean isGameStarted;
    public boolean isGameOpened;
    public boolean isCallConnected;
    public NodeLiveBean nodeLiveBean;
    public int previewWidth;
    public int previewHeight;
    public int screenWidth;
    public int screenHeight;
    public ArrayList giftList;
    public List moreGiftList;
    public String callId;
    public String callType;
    public String callToken;
    public String callChannel;
    public String callRoomId;
    public String callUserId;
    public boolean isCalling;
    public int callDuration;
    public int callPrice;
    public int callStatus;
    public int callMode;
    public int beautyLevel;
    public int whitenLevel;
    public int smoothLevel;
    public String filterName;
    public String basketId;
    public String basketName;
    public final LinkedHashMap seatOneParams;
    public final LinkedHashMap seatTwoParams;
    public final LinkedHashMap seatThreeParams;
    public String lotteryType;
    public DashboardController dashboardController;
    public int orientation;
    public ChangePreviewSizeListener changePreviewSizeListener;
    public int countdownSeconds;
    public CountDownTimer countDownTimer;
    public boolean isSensorRegistered;
    public boolean isShaking;
    public ArrayList bannerList;
    public boolean isBannerShown;
    public final Handler mainHandler;
    public final Handler uiHandler;
    public boolean isClosing;
    public long lastClickTime;
    public int heartCount;
    public int giftCount;
    public int likeCount;
    public boolean isGuideShown;
    public String guideText;
    public String bgImageUrl;
    public String coverUrl;
    public String title;
    public String tag;
    public boolean isHost;
    public int liveSeconds;
    public boolean isDestroyed;
    public Boolean isMirror;

    // Shows the watermark animation and moves it to a random edge position each time the
    // animation has passed frame 110.
    private void startWatermark() {
        // One Random serves every tick of the timer task, so each move is a fresh draw. The same
        // position can come up twice in a row, which leaves the view where it was.
        Random random = new Random();
        // A 60 dp square converted to pixels for this context. This single LayoutParams object is
        // changed on the timer thread and reapplied on the UI thread, so every move reuses it.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AppUtils.dpToPx(60, context), AppUtils.dpToPx(60, context));
        // This is assigned before the load starts because onResourceReady reads the field to
        // schedule its task.
        watermarkTimer = new Timer();
        // The starting gravity is the same value as case 0 below. It only reaches the view once
        // the drawable turns out to be a WebpDrawable.
        layoutParams.gravity = 8388659;
        binding.ivWatermark.setVisibility(View.VISIBLE);
        binding.ivWatermark.setAlpha(0.5f);
        // With transparent placeholder and error colours, nothing visible shows while loading or
        // after a failure. DiskCacheStrategy.ALL keeps both the source and the decoded data on
        // disk for later loads.
        RequestBuilder<Drawable> webpDraw = Glide.with(binding.ivWatermark).asDrawable().load(R.mipmap.ic_watermask_start).error(R.color.transparent).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.color.transparent);
        webpDraw.listener(new RequestListener<Drawable>() {
            // Returning false lets Glide apply the transparent error drawable to the view as
            // usual, and no timer is scheduled on failure.
            public boolean onLoadFailed(GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                return false;
            }

            public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                // Only a WebpDrawable has a frame index to poll. For any other drawable, the view
                // keeps its existing layout and never moves.
                if (drawable instanceof WebpDrawable) {
                    WebpDrawable webpDrawable = (WebpDrawable) drawable;
                    binding.ivWatermark.setLayoutParams(layoutParams);
                    // The task runs once at once and then every 400 ms on the Timer's own
                    // background thread, not on the UI thread.
                    watermarkTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // While the animation stays at or past frame 110, each 400 ms tick
                            // draws again, so one pass through those frames can move the view
                            // several times. For example, if those frames lasted 1.2 s, there
                            // would be about three moves.
                            if (webpDrawable.getFrameIndex() >= 110) {
                                // nextInt(5) yields 0 to 4, one value per case, so every draw sets
                                // a gravity and the switch needs no default.
                                switch (random.nextInt(5)) {
                                    case 0:
                                        layoutParams.gravity = 8388659;
                                        break;
                                    case 1:
                                        layoutParams.gravity = 8388627;
                                        break;
                                    case 2:
                                        layoutParams.gravity = 8388691;
                                        break;
                                    case 3:
                                        layoutParams.gravity = 8388629;
                                        break;
                                    case 4:
                                        layoutParams.gravity = 8388693;
                                        break;
                                }
                                // Views may only be changed on the UI thread, so the new gravity
                                // is posted there. setLayoutParams also requests the relayout that
                                // makes the move visible.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        binding.ivWatermark.setLayoutParams(layoutParams);
                                    }
                                });
                            }
                        }
                    }, 0, 400);
                    // Returning false in both branches lets Glide still set the drawable on
                    // ivWatermark itself; the listener only adds the timer.
                    return false;
                }
                return false;
            }
        }).into(binding.ivWatermark);
    }

    // Loads the sensitive word list from the stored preference, falling back to the bundled asset.
    private void loadSensitiveWords() {
        String json;
        // A null preference and an empty one both count as absent, so a stored empty string never
        // overrides the bundled asset.
        if (AppPreferences.getIsSensitiveWord() == null || TextUtils.equals("", AppPreferences.getIsSensitiveWord())) {
            // The bundled file is parsed exactly like the stored preference, so it must hold the
            // same JSON shape.
            json = AssetTextReader.readAssetText("sensitiveword.json");
            Logger.debug("ListWords = getJson");
        } else {
            json = AppPreferences.getIsSensitiveWord();
            Logger.debug("ListWords = getSensitiveWord");
        }

        try {
            // Either source must be a JSON object with a "word" array. Anything the parser or the
            // lookup rejects lands in the catch below.
            JSONArray jSONArray = new JSONObject(json).getJSONArray("word");
            for (int i = 0; i < jSONArray.length(); i++) {
                // Using null as the fallback means entries for which optString yields null are
                // skipped instead of being added as text.
                String n = jSONArray.optString(i, null);
                if (n != null) {
                    // Words are appended in array order, duplicates included, after whatever
                    // gameList2 already holds, so calling the method twice doubles the entries.
                    gameList2.add(n);
                }
            }
        } catch (WrappedException e) {
            e.printStackTrace();
        }
    }
}
