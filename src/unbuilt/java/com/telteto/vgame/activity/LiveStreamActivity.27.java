/*
 * Runs the host side of a live game stream. A setup panel lets the host pick a game, a topic and a
 * number. A three-second countdown then sends the request that starts the stream, and later
 * requests launch the chosen game in an embedded web view. Gift sending builds a message from the
 * stored user profile and the gift data, shows it through the live room fragment, and repeats
 * while a press is held or the panel is locked; posted runnables re-check shared hold and lock
 * flags. Network calls go through the presenter with signed base parameters, and a one-second
 * timer counts down ten minutes before showing a recommendation dialog.
 */
package com.telteto.vgame.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.log.LogFiles;
import app.log.Logger;
import app.log.UiTextUtils;
import app.util.AppUtils;
import app.util.RequestSigner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBeanStartLive;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.NodeLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CountdownFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketResultDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcConnect;
import com.telteto.vgame.rong.live.message.ChatRcGift;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.LockRoomPopupBinding;
import app.binding.StartGameLiveBinding;

import app.live2.LiveRoomFragment;

import app.widget.LiveWidget;

/**
 * The activity acts as its own handler callback, presenter view, chat-action listener and sensor
 * listener, so the callbacks for all of these arrive here and share the public fields below.
 */
public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so the value is shared by every instance of this activity and outlives any one of
     * them. It is set to true when the start countdown is shown, before the start request is sent.
     */
    public static boolean isLiveStarted;
    public static boolean inLiveCall;
    /**
     * Lower bound, inclusive, for the number accepted by confirmFillNumber; maxNumber is the
     * inclusive upper bound.
     */
    public int minNumber;
    public SensorManager sensorManager;
    public int maxNumber;
    public ActivityLiveStreamBinding binding;
    public LockRoomPopupBinding lockRoomBinding;
    public LiveKitEngine liveKitEngine;
    public ChatLevelDialogBinding chatView;
    public BgMusicPlayerManager bgMusicManager;
    public LinearLayout.LayoutParams layoutParams;
    public GiftLiveDialogFragment2 giftDialog;
    public CountdownFragment bottomDialog;
    public SendGiftModelBean sendGiftModel;
    public RedPacketViewDialog confirmDialog;
    public RedPacketResultDialog confirmDialog2;
    /**
     * Reassigned on every setupTouchAutoSendGift call, so it always sends the gift from the most
     * recent call.
     */
    public Runnable autoSendGiftRunnable; // Repeat sending task
    /**
     * Built only on the first setupTouchAutoSendGift call and kept after that, so it holds the
     * layout passed on that first call.
     */
    public Runnable hideLayoutRunnable;
    public TouchHeartEffect chatController2;
    public Context context;
    public BasePresenter presenter2;
    public Timer pollTimer2;
    public String roomId = "";
    public String pinCode = "";
    public String roomTopic = "";
    public String cacheKey = "";
    public String rtmpUrl = "";
    public boolean cameraOn = false;
    public boolean isCalling = false;
    public Boolean hasLockPermission;
    public Boolean isGamePlaying;
    public boolean isPkOngoing;
    public int seatCount;
    public int roomType;
    public int bullCount;
    public String streamUrl;
    /**
     * Holds the number the user entered, once confirmFillNumber has accepted it as within
     * minNumber..maxNumber.
     */
    public int countdownSeconds;
    public Boolean giftVisible;
    public String basketRoomId;
    public LiveRoomFragment liveFragment;
    public boolean beautifyOn;
    public String pkUid;
    public String isPkReconnect;
    public String pkId2;
    public int selectedIndex;
    public String currentUserId;
    public String coinText;
    public boolean isKeepAlive;
    public String liveTopic;
    public boolean alignReady;
    public NodeLiveBean nodeInfo;
    public List gameList;
    public String liveType;
    public int backgroundRes;
    public Boolean isLiveStarted2;
    public LayoutStartLiveBinding startLiveBinding;
    public StartGameLiveBinding startGameBinding;
    public LiveWidget liveWidget;
    public String currentTab;
    public String selectedGameId;
    public String hostUid;
    public boolean isPushing2;
    public boolean isMuted2;
    /**
     * Guards the play-game start in setupTouchAutoSendGift, so only one repeat loop is started
     * through mainHandler2.
     */
    public boolean isAutoSendStarted; // Whether repeat sending has started
    public final Handler mainHandler2;
    public long lastActionTime; // Time of the last touch-down
    /**
     * Milliseconds left before the ten-minute reconnect check. The timer lowers it by 1000 on each
     * tick.
     */
    public int countdownMillis;
    public int retryCount;

    /**
     * Starts a ten-minute countdown on a java.util.Timer. The timer thread only posts to the UI
     * thread, so countdownMillis and the dialog are touched on the main thread alone.
     */
    public final void startRcConnectTimer(){
        // 10 * 60000 = 600000 ms. The first tick runs at once, at delay 0, so the count reaches 0
        // on the 600th tick, about 599 seconds in.
        countdownMillis = 10*60000;
        pollTimer2 = new Timer();
        pollTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdownMillis -= 1000;
                        if (countdownMillis <= 0) {
                            // The timer is cancelled only inside this branch. If the chat key is
                            // still empty at zero, the timer keeps ticking, the count goes
                            // negative, and this check repeats every second.
                            if (!TextUtils.equals("", getChatKey(LiveStreamActivity.this))) {
                                // The ChatRcConnect object is built only when the use-RC-or-socket
                                // preference is anything other than "1".
                                if (!TextUtils.equals("1",UserPreferences.getUseRcOrSocket())){
                                    new ChatRcConnect().setUser_id(UserPreferences.getUserId());
                                    Logger.d("chatRcConnect : sendMessage");
                                }
                                LogFiles.writeLog("ls RcConnect timerConnect");
                                // The null check and reset keep a second cancel from running, and
                                // let a later startRcConnectTimer create a fresh timer.
                                if (pollTimer2 != null){
                                    pollTimer2.cancel();
                                    pollTimer2 = null;
                                }
                                showRecommendDialog(LiveStreamActivity.this);
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * Records the chosen game and asks the server to start it for the basket room. The presenter
     * parses the response as GameCenterBean.DataGameBean.
     */
    public final void playGame2(String gameId) {
        this.selectedGameId = gameId;
        currentTab = "voice_hybrid";
        HashMap<String, String> pram = RequestSigner.getBaseParams();
        pram.put("game_id", gameId);
        // The same basketRoomId is sent as both room_id and group_id.
        pram.put("room_id", basketRoomId);
        pram.put("group_id", basketRoomId);
        pram.put("user_id_live", currentUserId);
        pram.put("game_type", "4");
        pram.put("is_pin", "0");
        String api = "/Game/play_game";
        presenter2.loadNetData(api, pram, GameCenterBean.DataGameBean.class, false);
    }

    public final void resetGameState() {
    }

    /**
     * Clears the playing flag and refreshes the game views before the restore step. Any exception
     * thrown by the restore is logged instead of ending the activity.
     */
    public void onGameClose() {
        Logger.d("gameOnClose called");

        isGamePlaying = false;
        updateGameViewState();
        try {
            restoreGameFullPushView();
        } catch (Exception e) {
            Logger.d("restoreGameFullPushViewIfNeeded EXCEPTION " + Log.getStackTraceString(e));
        }

    }


    /**
     * The callback is registered with enabled = true and bound to this activity's lifecycle, so it
     * handles every back press while the activity is alive.
     */
    public final void registerBackCallback() {
        getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // VIP guests leave straight away; everyone else goes through the end-live
                        // dialog.
                        if (getVipGuest(LiveStreamActivity.this)){
                            finish();
                        }else {
                            showEndLiveDialog();
                        }
                    }
                });
    }

    public final void insertAtMention(String userName) {
        String content = binding.editTextMsg.getText() + "@" + userName + ", ";
        binding.editTextMsg.setText(content);
        int selectionEnd = binding.editTextMsg.getText().length();
        binding.editTextMsg.setSelection(selectionEnd);
    }

    /**
     * Builds a ChatRcGift from the stored sender profile plus a JSON map of the gift fields. It
     * then converts that JSON into a SendGiftModelBean and hands the bean to the live fragment's
     * gift view.
     */
    public final void sendGift(final GiftLiveBean.MoreGiftBean data) {
        ChatRcGift chatRcGift = new ChatRcGift();
        chatRcGift.setUser_id(UserPreferences.getUserId());
        chatRcGift.setUser_name(UserPreferences.getNickname());
        chatRcGift.setUser_logo(UserPreferences.getIcon());
        chatRcGift.setIs_vip(UserPreferences.getUserIsVip());
        Logger.d("sendGiftApi : receive_bonus_text " + data.getReceive_bonus_text());
        chatRcGift.setReceive_bonus_text(data.getReceive_bonus_text());

        Gson gson = new Gson();
        HashMap<String, Object> params = new HashMap<>();
        params.put("other_user_id", UserPreferences.getUserId());
        params.put("user_name", UserPreferences.getNickname());
        params.put("user_pic", UserPreferences.getIcon());
        // Action type "6" is a random gift, so the random gift id and picture replace the regular
        // gift id and icon.
        if (data.getAction_type().equals("6")) {
            Logger.d("sendGiftApi : Action_type 6 " + data.getGift_random_id());
            params.put("gift_id", data.getGift_random_id());
            params.put("gift_pic", data.getGift_random_pic());
        } else {
            Logger.d("sendGiftApi : Action_type else " + data.getGift_id());
            params.put("gift_id", data.getGift_id());
            params.put("gift_pic", data.getIcon());
        }
        params.put("gift_name", data.getName());
        params.put("gift_number", "" + data.getNumber());
        params.put("isCartoon", data.getIsCartoon());
        params.put("englishName", data.getEnglishName());
        params.put("time_press", data.getTime_press());
        params.put("link", data.getLink());
        params.put("gachapon", data.getGachapon());
        params.put("action_type", data.getAction_type());
        params.put("order_item_no", data.getOrder_item_no());
        params.put("gachapon_jackpot", data.getGachapon_jackpot());
        params.put("gachapon_jackpot_time", data.getGachapon_jackpot_time());
        params.put("gachapon_jackpot_type", data.getGachapon_jackpot_type());
        params.put("date_time", data.getDate_time());
        params.put("mdoll_receive_all", data.getMdoll_receive_all());
        params.put("mbull_receive_all", data.getMbull_receive_all());
        params.put("pack_effect_type", data.getPack_effect_type());
        params.put("pack_gift_id_ref", data.getPack_gift_id_ref());
        params.put("gift_icon_random", data.getGift_icon_random());
        params.put("mtoken_receive_all", data.getMtoken_receive_all());
        params.put("jr_receive_all", data.getJr_receive_all());
        params.put("jr_point", data.getJr_point());
        params.put("auto_send_gift_delay", data.getAuto_send_gift_delay());
        params.put("receive_bonus_text", data.getReceive_bonus_text());
        params.put("is_vip", UserPreferences.getUserIsVip());
        params.put("vip_rank", UserPreferences.getVipRank());
        params.put("vip_rank_image", AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
        params.put("is_gift_target", data.getIs_target_gift());
        if (data.getStop_send_gift() != "") {
            params.put("stop_send_gift", data.getStop_send_gift());
        }
        // Optional fields are added only when non-null, so they are missing from the JSON entirely
        // rather than sent as null.
        if (data.getData_bonus() != null) {
            params.put("data_bonus", data.getData_bonus());
        }
        if (data.getData_rank() != null) {
            params.put("data_rank", data.getData_rank());
        }
        if (data.getScore1() != null) {
            params.put("score1", data.getScore1());
        }
        if (data.getScore2() != null) {
            params.put("score2", data.getScore2());
        }
        // The receiver id is attached only when currentUserId is non-empty, and the receiver name
        // only when coinText is non-empty. Both values are read from the gift data.
        if (!currentUserId.equals("")) {
            Logger.d("sendGiftApi user_id_receiver : " + data.getUser_id());
            params.put("user_id_receiver", data.getUser_id());
        }
        if (!coinText.equals("")) {
            Logger.d("sendGiftApi user_name_receiver : " + data.getUser_name());
            params.put("user_name_receiver", data.getUser_name());
        }
        chatRcGift.setGift(gson.toJson(params));

        TextUtils.equals("0",UserPreferences.getUseRcOrSocket());

        // Converting the map's JSON back through Gson turns the untyped map into a typed
        // SendGiftModelBean; the sender id is then set on the result.
        sendGiftModel = gson.fromJson(chatRcGift.getGift(), SendGiftModelBean.class);
        sendGiftModel.setUser_id(UserPreferences.getUserId());

        // The animation is skipped only when the gift has a non-empty order_item_no and its action
        // type is "1". For example, order "A1" with type "1" is not shown, while order "A1" with
        // type "2" is.
        if (TextUtils.equals(sendGiftModel.getOrder_item_no(), "") || !TextUtils.equals(sendGiftModel.getAction_type(), "1"))
            liveFragment.getBinding().giftShowView.showGift(sendGiftModel);
    }

    /**
     * Wires press-and-hold and lock-to-repeat sending onto a gift button v and its auto-send
     * layout. The repeat delay comes from the gift's auto_send_gift_delay. When isPlayGame is
     * true, repeat sending may also start at once.
     */
    public final void setupTouchAutoSendGift(final FrameLayout v,final FrameLayout layout,
                                        final GiftLiveBean.MoreGiftBean data,
                                        final boolean isPlayGame, final String messageText) {
        Logger.d("setTouchAutoSendGift " + data.getAuto_send_gift_delay());
        // With no delay value, no listeners are attached and the button keeps whatever handlers it
        // already had.
        if (data.getAuto_send_gift_delay() == null) {
            return;
        }
        // Commas are stripped before parsing; a value that is still not numeric makes
        // Double.parseDouble throw NumberFormatException. For example, "0.8" becomes 800 ms, and
        // "1,5" becomes 15 seconds.
        double delaySeconds = Double.parseDouble(data.getAuto_send_gift_delay().replace(",", ""));
        final long delayMillis = Math.round(delaySeconds * 1000);

        liveFragment.getBinding().tvAutoGift.setText(getString(R.string.text_auto_gift));
        // define repeat sending tasks
        autoSendGiftRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends itself on the first run that finds the gift neither held nor
                // locked, so releasing the button or unlocking the panel stops further sends.
                if (!isHoldingGift(LiveStreamActivity.this) && !isGiftPanelLocked(LiveStreamActivity.this))
                    return;

                v.startAnimation(AnimationUtils.loadAnimation(getActivityContext(LiveStreamActivity.this), R.anim.zoom_in_gift));

                if (giftDialog != null) {
                    giftDialog.sendGift(data);
                }

                // Reschedules itself on the post handler. The touch handler removes it from that
                // same handler when the press is released.
                getPostHandler(LiveStreamActivity.this).postDelayed(this, delayMillis); // Keep sending while held or locked
            }
        };

        if (hideLayoutRunnable == null) {
            hideLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!isHoldingGift(LiveStreamActivity.this)&&
                            !isGiftPanelLocked(LiveStreamActivity.this)) {
                        layout.setVisibility(View.GONE);
                    }
                }
            };
        }

        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // A press marks the gift as held, records the press time, and, unless the
                    // panel is locked, shows the layout. The first repeat is scheduled delayMillis
                    // later, so a short tap never reaches the runnable.
                    case MotionEvent.ACTION_DOWN:
                        setHoldingGift(LiveStreamActivity.this, true);
                        setLastActionTime(LiveStreamActivity.this, System.currentTimeMillis()); // trigger time

                        if (isHoldingGift(LiveStreamActivity.this)&&
                                !isGiftPanelLocked(LiveStreamActivity.this)) {
                            if (layout.getVisibility() != View.VISIBLE){
                                layout.setVisibility(View.VISIBLE);
                            }
                            getPostHandler(LiveStreamActivity.this).postDelayed(getAutoSendGiftRunnable(LiveStreamActivity.this), delayMillis);

                        }

                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Both ACTION_UP and ACTION_CANCEL clear the hold and remove any pending
                        // repeat. The single send and the hide timer below run only for ACTION_UP.
                        setHoldingGift(LiveStreamActivity.this, false);
                        // Cancel delayed repeat tasks
                        getPostHandler(LiveStreamActivity.this).removeCallbacks(getAutoSendGiftRunnable(LiveStreamActivity.this));

                        if (event.getAction() == MotionEvent.ACTION_UP) {

                            // A release within the auto-send delay counts as a click
                            if (System.currentTimeMillis() - getLastActionTime(LiveStreamActivity.this) < delayMillis) {
                                v.startAnimation(AnimationUtils.loadAnimation(getActivityContext(LiveStreamActivity.this), R.anim.zoom_in_gift));
                                // While locked, a tap refreshes the chat view and shows the
                                // progress view instead of sending another gift.
                                if (isGiftPanelLocked(LiveStreamActivity.this) ){
                                    refreshChatView(LiveStreamActivity.this);
                                    liveFragment.showGiftProgress(data,messageText);
                                }else {
                                    if (giftDialog != null) {
                                        giftDialog.sendGift(data);
                                    }
                                }

                            }

                            // Hide the layout a few seconds after release
                            getMainHandler(LiveStreamActivity.this).removeCallbacks(getHideLayoutRunnable(LiveStreamActivity.this));
                            // The earlier hide request is removed first, so each release restarts
                            // the 3000 ms wait. When it fires, the runnable still keeps the layout
                            // visible if the gift is held or locked again.
                            getMainHandler(LiveStreamActivity.this).postDelayed(getHideLayoutRunnable(LiveStreamActivity.this), 3000);
                        }
                        break;
                }
                // Returning true consumes every touch event on v, so any click listener on v never
                // fires; clicks are handled here instead.
                return true;
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first tap on the layout locks the panel and posts the repeat runnable right
                // away. Because the panel is locked, the runnable keeps sending without a held
                // press. Later taps only refresh and show the progress view.
                if (!isGiftPanelLocked(LiveStreamActivity.this)){
                    setGiftPanelLocked(LiveStreamActivity.this,true);
                    getPostHandler(LiveStreamActivity.this).post(getAutoSendGiftRunnable(LiveStreamActivity.this));
                    liveFragment.getBinding().layoutGiftButton.setVisibility(View.INVISIBLE);
                    liveFragment.getBinding().autoSendBinding.layoutAutoSend.setVisibility(View.VISIBLE);
                }else {
                    refreshChatView(LiveStreamActivity.this);
                    liveFragment.showGiftProgress(data,messageText);
                }
            }
        });

        // Start repeat sending
        if (isPlayGame && !isAutoSendStarted) {
            // The flag is set before posting, so a repeat call with isPlayGame does not start a
            // second loop. The runnable still checks the hold and lock flags on its first run.
            isAutoSendStarted = true;
            mainHandler2.post(autoSendGiftRunnable);
            liveFragment.getBinding().layoutGiftButton.setVisibility(View.INVISIBLE);
            liveFragment.getBinding().autoSendBinding.layoutAutoSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the entered number against the inclusive range minNumber..maxNumber. Only a valid
     * value is stored, closes the input, enables the start button and hides the keyboard.
     */
    public final void confirmFillNumber(View view) {
        try {
            // Empty or non-numeric text throws NumberFormatException, which the catch turns into
            // the general "fill information" hint.
            int input = Integer.valueOf(chatView.editNumber.getText().toString().trim());
            // For example, with min 1 and max 100, "150" shows the range hint and keeps the input
            // open, while " 50 " is trimmed and accepted as 50.
            if (input > maxNumber || input < minNumber) {
                chatView.tvNumberHint.setText(getString(R.string.text_fill_number_min_max, minNumber, maxNumber));
                return;
            }
            countdownSeconds = input;
            chatView.layoutFillNumber.setVisibility(View.GONE);
            startLiveBinding.btnStart.setEnabled(true);
            UiTextUtils.hideKeyboardForView(view);
        } catch (Exception e) {
            chatView.tvNumberHint.setText(getString(R.string.text_fill_information));
        }
    }

    /**
     * May be called off the main thread, so the alert is shown via runOnUiThread. Nothing is shown
     * while giftVisible is true.
     */
    public final void postGameUpdate(String msg) {
        if (!giftVisible) {
            runOnUiThread(() -> showExitAlert(msg));
        }
    }

    /**
     * Inflates the game start panel into frameStartLive, styles the close button, and loads the
     * host avatar. It also requests the game list and wires the start button to the countdown and
     * the start-stream request.
     */
    public final void setupStartLiveDialog() {
        startGameBinding = StartGameLiveBinding.inflate(getLayoutInflater());

        binding.frameStartLive.addView(startGameBinding.getRoot());

        binding.imgClose.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_cicle_pink_pre, null));
        binding.imgClose.setImageResource(R.mipmap.ic_x_close_pre);
        // 10 dp of padding on every side, converted to pixels for the current screen density.
        binding.imgClose.setPadding(AppUtils.dpToPx(10, context), AppUtils.dpToPx(10, context),
                AppUtils.dpToPx(10, context), AppUtils.dpToPx(10, context));

        ((RequestBuilder) Glide.with(context).load(UserPreferences.getIcon()).circleCrop()).into(startGameBinding.imgAvatar);

        Random random = new Random();
        // nextInt(3) yields 0 to 2, so randomNumber is 1, 2 or 3 and picks one of bg_live_game_1
        // to bg_live_game_3.
        int randomNumber = random.nextInt(3) + 1;
        Logger.d("LiveStream Random " + randomNumber);
        switch (randomNumber) {
            case 1: backgroundRes = R.mipmap.bg_live_game_1; break;
            case 2: backgroundRes = R.mipmap.bg_live_game_2; break;
            case 3: backgroundRes = R.mipmap.bg_live_game_3; break;
            case 4: backgroundRes = R.mipmap.bg_live_game_4; break;
            default: backgroundRes = 0; break;
        }
        startGameBinding.getRoot().setBackgroundResource(backgroundRes);

        HashMap<String, String> pram = RequestSigner.getBaseParams();
        pram.put("game_type", "4");
        pram.put("live_type", liveType);
        String api = "/Game/list_game";
        // The game-list response is parsed as GameLiveBean. The user's game choice sets
        // selectedGameId, which the start button checks.
        presenter2.loadNetData(api, pram, GameLiveBean.class, false);

        startGameBinding.imgBeauty.setOnClickListener(this::onBeautyClick);

        startGameBinding.editTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });

        startGameBinding.btnStartLive.setOnClickListener(new View.OnClickListener() {
            // Sends the start-stream request and shows the start dialog. Unlike the game requests,
            // this URL is built from UrlConfig.getApiUrl() plus the path.
            public final void startLive() {
                    {
                        HashMap<String, String> pram = RequestSigner.getBaseParams();
                        pram.put("live_type", getLiveType(LiveStreamActivity.this));
                        String url = UrlConfig.getApiUrl() + "/live/start_livestream";
                        getPresenter(LiveStreamActivity.this).loadNetData(url, pram, BaseBeanStartLive.class, false);

                        getStartDialog(LiveStreamActivity.this).show();
                    }
            }
            @Override
            public void onClick(View view) {

                // Starting requires a chosen game; with an empty id, only a toast is shown and the
                // button stays visible.
                if (getSelectedGameId(LiveStreamActivity.this).equals("")) {
                    toastShow(getString(R.string.text_alert_select_game));
                    return;
                }
                // The new listener returns false, so touches on layoutContent are not consumed and
                // pass on to other handlers.
                getLayoutBinding(LiveStreamActivity.this).layoutContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                // Hiding the button keeps a second tap from opening another countdown; it is shown
                // again only if the topic is rejected.
                startGameBinding.btnStartLive.setVisibility(View.INVISIBLE);
                liveTopic = startGameBinding.editTopic.getText().toString();
                // Topics of up to 30 characters are accepted. A 31-character topic shows the topic
                // alert and brings the button back.
                if (liveTopic.length() <= 30) {
                    setCountdownDialog(LiveStreamActivity.this, new CountdownFragment());
                    getCountdownDialog(LiveStreamActivity.this).setCount(3);
                    getCountdownDialog(LiveStreamActivity.this).setCancelable(false);
                    // The start request is sent only when the three-second countdown finishes. The
                    // dialog is not cancelable, so the countdown cannot be dismissed partway.
                    getCountdownDialog(LiveStreamActivity.this).setListener(() -> startLive());
                    getCountdownDialog(LiveStreamActivity.this).show(getSupportFragmentManager(), "StartLiveDialog");
                    isLiveStarted = true;
                } else {
                    toastShow(getString(R.string.text_alert_topic));
                    startGameBinding.btnStartLive.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Steps focus across the four PIN boxes in lockRoomBinding. Typing one character moves
     * forward, and clearing a box moves back. The first box never moves back and the last never
     * moves forward.
     */
    public class PinTextWatcher implements TextWatcher {
        public View view;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Branches on the id of the view this watcher was built with, so each box needs its
            // own watcher instance.
            switch (view.getId()) {
                case R.id.editPin1: {
                    if (text.length() == 1) {
                        lockRoomBinding.editTextPin2.requestFocus();
                    }
                }
                break;
                case R.id.editPin2: {
                    if (text.length() == 1) {
                        lockRoomBinding.editTextPin3.requestFocus();
                    } else if (text.length() == 0) {
                        lockRoomBinding.editTextPin1.requestFocus();
                    }
                }
                break;
                case R.id.editPin3: {
                    if (text.length() == 1) {
                        lockRoomBinding.editTextPin4.requestFocus();
                    } else if (text.length() == 0) {
                        lockRoomBinding.editTextPin2.requestFocus();
                    }
                }
                break;
                case R.id.editPin4: {
                    if (text.length() == 0) {
                        lockRoomBinding.editTextPin3.requestFocus();
                    }
                }
                break;
                default:
                    break;
            }
        }

        public PinTextWatcher(View view) {
            this.view = view;
        }
    }

    /**
     * Shows every character of the field as '*'. Length and subSequence are passed through to the
     * real text.
     */
    public class MaskTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        public class MaskedCharSequence implements CharSequence {
            public CharSequence source;

            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                // Returns '*' for every index, whatever character the source holds at that index.
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }

    public class GameJsBridge {
        @JavascriptInterface
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        public void closeGame() {
            // JavaScript interface calls arrive on a background thread rather than the main
            // thread, so the WebView work is posted to the view's UI thread.
            getLayoutBinding(LiveStreamActivity.this).webGame.post(() -> {  // Run on UI thread to safely manipulate WebView
                setGamePlaying(LiveStreamActivity.this, Boolean.FALSE);
                // After stepping back in history, about:blank is loaded so that no game page stays
                // active. The floating view and notice are then refreshed for the closed game.
                getLayoutBinding(LiveStreamActivity.this).webGame.goBack();
                getLayoutBinding(LiveStreamActivity.this).webGame.loadUrl("about:blank");
                refreshFloatingView(LiveStreamActivity.this);
                callHideNotice(LiveStreamActivity.this);
            });
        }
    }
}
