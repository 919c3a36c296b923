/*
 * Runs a live-stream room screen. It turns server push payloads and chat messages into UI updates
 * on a LiveRoomFragment and into shared room state. JSON handlers unwrap a "data" string into an
 * object and pick fields from it. Each then posts announcement rows to a lazily created
 * ChatPresenter, queues a gift animation or forwards a typed message to the fragment. Room state
 * such as roomId, currentUserId, pkRoomId, seatList and currentGameId is written by some handlers
 * and read by others, so game start and stop pass along whatever pkRoomId the last bg-voice
 * payload set. Audience and welcome lists are kept in step on join and leave, and background music
 * runs through a BgMusicPlayerManager whose two dialogs hand off to each other.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.adapter.GameFrameAdapter;

import app.live.announce.ChatPresenter;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;

import com.telteto.vgame.base.BaseActivity;

import app.binding.ChatLevelDialogBinding;
import app.binding.ProfilePkBinding;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.AnnouncesBean;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.BgMusicDialogFragment;
import com.telteto.vgame.dialog.BgMusicDialogFragment2;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceGift;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;

import app.live2.LiveRoomFragment;

import app.log.Logger;

import app.settings.PreferenceStore;

import app.util.DialogHelper;
import app.util.RequestSigner;

public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so it is shared by every instance. While true, welcomes are queued in
     * pendingWelcomes and the audience list view is not refreshed.
     */
    public static boolean isFlashOn;
    public static boolean isMinimized;
    public int seatCount;
    public LiveKitEngine liveKitEngine;
    public ProfilePkBinding bottomBar;
    public BgMusicPlayerManager bgMusicManager;
    public ChatLevelDialogBinding chatView;
    public ConstraintLayout.LayoutParams constraintParams;
    public LinearLayout.LayoutParams closedMenuParams;
    public LinearLayout.LayoutParams topLayoutParams;
    /**
     * Set once by showBannerIcon. While it is non-null, later banner icon payloads are ignored.
     */
    public CountDownTimer countDownTimer;
    /**
     * Created by the first announced gift and reused afterwards, so all gifts go through one
     * queue.
     */
    public GiftAnimationView giftAnimationView;
    /**
     * Created lazily by whichever announce handler runs first, and shared by both announce paths.
     */
    public ChatPresenter announceView;
    public MenuDialog confirmDialog2;
    public GameFrameAdapter gameFrameAdapter;
    public TouchHeartEffect chatController2;
    public CountDownTimer autoEndTimer;
    public Context context;
    public String cacheKey = "";
    public String hostUid = "";
    /**
     * Empty when no game is running. Set to the game id on a start payload and reset on stop.
     */
    public String currentGameId = "";
    /**
     * Holds GameLiveBean.DataBean entries. showGameBanners searches it for the image of each
     * banner's game.
     */
    public ArrayList gameList = new ArrayList<>();
    /**
     * Game id strings; only the first two are ever shown as banners.
     */
    public ArrayList bannerList = new ArrayList<>();
    public boolean isMuted = false;
    public int retryCount = 0;
    public Boolean isFollowing;
    public String streamUrl;
    public Boolean inputShown;
    public boolean isPkInviting;
    public int eyeLevel;
    public String anchorId;
    public String roomId;
    public String voiceSeatMax;
    public String anchorName;
    /**
     * Written by applyBgVoice and passed to the fragment on game start and stop.
     */
    public String pkRoomId;
    public LiveRoomFragment liveFragment;
    public boolean isAutoStart;
    public final BgMusicPlayerManager.Listener bgMusicListener;
    /**
     * LiveUserViewBean.DataBean entries. handleLeaveRoom removes one per leave and lowers
     * audienceCount with it.
     */
    public ArrayList audienceList;
    public String pkName;
    public String currentUserId;
    public DialogHelper dialogHelper;
    public String roomTopic;
    public ArrayList seatList;
    /**
     * ChatRcWelcome messages held while minimized instead of being handled at once.
     */
    public ArrayList pendingWelcomes;
    public boolean isAutoPlay;
    public boolean isAutoSendStarted;
    public long lastActionTime;
    public int audienceCount;
    public boolean fullscreen;

    /**
     * Parses the "announce_gachapon" object inside the response's "data" string and adds one
     * announcement row. The Thai or English text is chosen by the stored language. All parsing
     * runs on the UI thread. A WrappedException from a missing key or bad JSON only prints a stack
     * trace, and nothing is shown.
     */
    public final void showGachaponAnnounce(JSONObject response) {
        runOnUiThread(new Runnable() {
            // Helper kept on the Runnable so the lambda below can reach the shared announceView.
            public final void addAnnounce(ChatPresenter.AnnounceItem item) {
                LiveStreamActivity.this.announceView.addItem(item);
            }

            @Override
            public void run() {
                try {
                    String data = response.getString("data");
                    JSONObject bodyAnnounce = new JSONObject(data).getJSONObject("announce_gachapon");
                    String couponGachapon = bodyAnnounce.getString("gachapon_coupon");
                    String jackpotGachapon = bodyAnnounce.getString("gachapon_jackpot");
                    String jackpot_typeGachapon = bodyAnnounce.getString("gachapon_jackpot_type");
                    String userLogo = bodyAnnounce.getString("gachapon_user_logo");
                    String userName = bodyAnnounce.getString("gachapon_user_name");
                    String giftIconGachapon = bodyAnnounce.getString("gachapon_gift_icon");
                    String userIdGachapon = bodyAnnounce.getString("gachapon_user_id");
                    String is_vip = bodyAnnounce.getString("gachapon_is_vip");
                    String vip_rank = bodyAnnounce.getString("gachapon_vip_rank");

                    String messageGachapon = bodyAnnounce.getString("gachapon_message_th");
                    String messageEnGachapon = bodyAnnounce.getString("gachapon_message_en");

                    // Initialize announceView if null
                    if (announceView == null) {
                        // The presenter binds to the fragment's chat list, so liveFragment must
                        // already have a binding by the time the first announcement arrives.
                        announceView = new ChatPresenter(getContext4(LiveStreamActivity.this), liveFragment.getBinding().chatRecycler);
                    }

                    // Language check for message
                    String language = new PreferenceStore(getContext4(LiveStreamActivity.this)).getLanguageVgame();
                    // Any language other than "th" falls back to the English message.
                    String message = language.equals("th") ? messageGachapon : messageEnGachapon;

                    // Create announcement item
                    ChatPresenter.AnnounceItem item = new ChatPresenter.AnnounceItem(
                            message,
                            "Announce_gachapon",
                            userLogo,
                            userName,
                            couponGachapon,
                            userIdGachapon,
                            is_vip,
                            vip_rank,
                            jackpot_typeGachapon,
                            jackpotGachapon,
                            giftIconGachapon,
                            ""
                    );

                    // Show the announcement only with a coupon value and while announcements are not suppressed
                    if (!TextUtils.equals("", couponGachapon) && !AppPreferences.isReady) {
                        // The code is already on the UI thread here, so runOnUiThread runs the add
                        // immediately rather than posting it.
                        runOnUiThread(() -> addAnnounce(item));
                    }
                } catch (WrappedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads "bg_voice" and, when it is non-empty, stores it in pkRoomId and hands it to the
     * fragment as its gift base URL. An empty value leaves both untouched.
     */
    public final void applyBgVoice(JSONObject body) {
        String bgVoice = getStringFromResponse(body, "bg_voice");
        Logger.log("onLiveBgVoice parsed bg_voice=" + bgVoice);
        if (bgVoice.isEmpty()) return;

        pkRoomId = bgVoice;
        liveFragment.setBaseUrlGift(bgVoice);
    }

    /**
     * Bound as a click handler. It does nothing but open the end-live dialog.
     */
    public final void onRefreshClick(View v) {
        showEndLiveDialog();
    }

    /**
     * Rebuilds an announced gift as a SendGiftModelBean and queues it for animation. The sender
     * and receiver arrive as JSON strings, which Gson decodes into DataUser objects.
     */
    public final void playAnnounceGift(ChatRcAnnounceGift chatRcAnnounceGift) {
        ChatRcAnnounceGift.DataUser dataUser = new Gson().fromJson(chatRcAnnounceGift.getData_send(), ChatRcAnnounceGift.DataUser.class);
        ChatRcAnnounceGift.DataUser dataReceive = new Gson().fromJson(chatRcAnnounceGift.getData_receive(), ChatRcAnnounceGift.DataUser.class);
        SendGiftModelBean sendGiftModelBean = new SendGiftModelBean();
        sendGiftModelBean.setAction_type(chatRcAnnounceGift.getAction_type());
        sendGiftModelBean.setIsCartoon(chatRcAnnounceGift.getIsCartoon());
        sendGiftModelBean.setEnglishName(chatRcAnnounceGift.getEnglishName());
        sendGiftModelBean.setGift_id(chatRcAnnounceGift.getGift_id());
        sendGiftModelBean.setGift_name(chatRcAnnounceGift.getGift_name());
        sendGiftModelBean.setSign_through(true);

        sendGiftModelBean.setUser_id(dataUser.getUser_id());
        sendGiftModelBean.setUser_name(dataUser.getUser_name());
        sendGiftModelBean.setUser_pic(dataUser.getUser_logo());

        sendGiftModelBean.setUser_id_receiver(dataReceive.getUser_id());
        sendGiftModelBean.setUser_name_receiver(dataReceive.getUser_name());

        // A warp is decoded only when it is present and is not the literal empty JSON array "[]".
        // Otherwise the bean carries no warp.
        if (chatRcAnnounceGift.getData_warp() != null && !chatRcAnnounceGift.getData_warp().equals("[]")) {
            AnnouncesBean.DataWarp dataWarp = new Gson().fromJson(chatRcAnnounceGift.getData_warp(), AnnouncesBean.DataWarp.class);
            sendGiftModelBean.setDataWarp(dataWarp);
            Logger.log("ChatRcAnnounceGift : getData_warp");
        }
        // Built once, with warp disabled, the room id as animation name and the current user set.
        // Later gifts reuse it, so a later change to roomId or currentUserId does not reach it.
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, liveFragment.getBinding().giftContainer);
            giftAnimationView.setWarpDisabled(true);
            giftAnimationView.setAnimationName(roomId);
            giftAnimationView.setCurrentUserId(currentUserId);
            giftAnimationView.setCartoonCallback(new GiftAnimationView.GiftAnimationCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFailed(String errorMessage) {
                    LiveStreamActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }
        // The gift is enqueued first and playNext is asked afterwards, so every gift passes
        // through the view's queue rather than playing directly.
        giftAnimationView.enqueue(sendGiftModelBean);
        giftAnimationView.playNext();
    }

    /**
     * Rebuilds the background music manager for the current LiveKitEngine. Open music dialogs are
     * dismissed first, because they were handed the old manager. The old manager is released
     * before it is replaced, and the listener is attached to each new instance. Then the button
     * and panel are shown and wired to the player dialog.
     */
    public final void initBgMusic() {
        dismissBgMusicDialogs();

        if (bgMusicManager != null) {
            bgMusicManager.release();
        }
        bgMusicManager = new BgMusicPlayerManager(this, liveKitEngine);

        bgMusicManager.addListener(bgMusicListener);

        ImageView mBgMusicBtn = liveFragment.getBinding().bgMusicButton;
        mBgMusicBtn.setVisibility(View.VISIBLE);
        liveFragment.getBinding().bgMusicPanel.setVisibility(View.VISIBLE);
        mBgMusicBtn.setOnClickListener(this::onBgMusicClick);
        updateMusicButton();
    }

    /**
     * Follows the same flow as the gachapon announcement, but reads top-level fields of the "data"
     * object and passes "data_game" as the item's last argument. Before adding the row, it
     * installs an item listener so that tapping a game leads to a confirmation and then a
     * "/Game/play_game" request.
     */
    public final void showGameAnnounce(JSONObject response) {
        runOnUiThread(new Runnable() {
            public final void addAnnounce(ChatPresenter.AnnounceItem item) {
                LiveStreamActivity.this.announceView.addItem(item);
            }

            @Override
            public void run() {
                try {
                    String dataGameObj = response.getString("data");
                    JSONObject chatRcJsonObject = new JSONObject(dataGameObj);

                    chatRcJsonObject.getString("room_id");
                    String user_id = chatRcJsonObject.getString("user_id");
                    String user_logo = chatRcJsonObject.getString("user_logo");
                    String user_name = chatRcJsonObject.getString("user_name");
                    String message_en = chatRcJsonObject.getString("message_en");
                    String message_th = chatRcJsonObject.getString("message_th");
                    String dataGame = chatRcJsonObject.getString("data_game");

                    Logger.log("dataGAme OnLive AnnGAme " + dataGame);

                    if (announceView == null) {
                        announceView = new ChatPresenter(getContext4(LiveStreamActivity.this), liveFragment.getBinding().chatRecycler);
                    }

                    PreferenceStore beautyFilter = getBeautyFilter(LiveStreamActivity.this);
                    String messsage_vgame = beautyFilter.getLanguageVgame().equals("th") ? message_th : message_en;
                    ChatPresenter.AnnounceItem item = new ChatPresenter.AnnounceItem(
                            messsage_vgame,
                            "Announce_game",
                            user_logo,
                            user_name,
                            "",
                            user_id,
                            "",
                            "",
                            "9",
                            "",
                            "",
                            dataGame
                    );

                    // Installed again on every game announcement, on the shared presenter.
                    announceView.setItemListener(new ChatPresenter.ItemListener() {
                        @Override
                        public void onGameClick(String gameId, String gameKind, String gameType, String openScreen) {
                            ConfirmDialog dialog = new ConfirmDialog(getContext4(LiveStreamActivity.this));
                            // With a fragment present, a running pin shows the PK-running toast. A
                            // game of type "3" shows its own toast and returns before any listener
                            // is set.
                            if (liveFragment != null) {
                                if (liveFragment.hasPinPermission) {
                                    toastShow(getString(com.telteto.vgame.R.string.text_pk_running));
                                } else if (gameType.equals("3")) {
                                    toastShow(getString(com.telteto.vgame.R.string.text_lucky_game_vj_cant_out_live));
                                    return;
                                }
                            } else {
                                dialog.show();
                            }
                            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                                @Override
                                public void onCommit() {
                                    Logger.log("test OnClik gameId " + gameId);
                                    Logger.log("test OnClik gameKind " + gameKind);
                                    Logger.log("test OnClik gameType " + gameType);
                                    Logger.log("test OnClik openScreen " + openScreen);
                                    // The request uses the base signed params plus the game, room,
                                    // live user and type; is_pin is always "0" here. setLastNotice
                                    // tags the reply as "game_center" before the load starts.
                                    HashMap params = RequestSigner.getBaseParams();
                                    params.put("game_id", "" + gameId);
                                    params.put("room_id", shareDialog(LiveStreamActivity.this));
                                    params.put("user_id_live", currentUser(LiveStreamActivity.this));
                                    params.put("game_type", gameType);
                                    params.put("is_pin", "0");
                                    setLastNotice(LiveStreamActivity.this, "game_center");
                                    getPresenter(LiveStreamActivity.this).loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean.class, false);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancel() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setDescription("ต้องการเปิดเกม " + gameKind);
                        }
                    });

                    // Unlike gachapon, no coupon is required here; only the suppression flag
                    // decides whether the row is added.
                    if (!AppPreferences.isReady) {
                        runOnUiThread(() -> addAnnounce(item));
                    }

                } catch (WrappedException e) {
                    // Malformed announce payloads are ignored
                }
            }
        });
    }

    /**
     * Hides both game banner slots without touching bannerList, so showGameBanners can bring them
     * back.
     */
    public final void hideAnnounceViews() {
        liveFragment.getBinding().gameBanner1.setVisibility(View.GONE);
        liveFragment.getBinding().gameBanner2.setVisibility(View.GONE);
    }

    /**
     * Opens the URL from UrlConfig.getLineUrl in whatever app handles ACTION_VIEW.
     */
    public final void openWebLink(View view) {
        final Uri uri = Uri.parse(UrlConfig.getLineUrl());
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Applies a leave message only when it names this room or the fragment's linked room. The
     * first audience entry with the leaving user id is removed and the count is lowered by one.
     * Breaking right after the remove keeps the index loop valid. The list view is refreshed only
     * when not minimized, but removeAudience on the fragment runs in both cases.
     */
    public final void handleLeaveRoom(ChatRcLeaveRoom room) {
        if (!TextUtils.equals(room.getRoom_id(), roomId) && !TextUtils.equals(room.getRoom_id(), liveFragment.linkedRoomId)) {
            return;
        }
        Logger.log("ChatRcLeaveRoom : UserAll " + audienceList.size());
        for (int i = 0; i < audienceList.size(); i++) {
            if (TextUtils.equals(room.getUser_id(), ((LiveUserViewBean.DataBean) audienceList.get(i)).getUser_id())) {
                audienceList.remove(i);
                audienceCount--;
                break;
            }
        }
        // Drop any welcome still queued for the leaving user
        if (pendingWelcomes.size() > 0) {
            for (int i = 0; i < pendingWelcomes.size(); i++) {
                if (TextUtils.equals(room.getUser_id(), ((ChatRcWelcome) pendingWelcomes.get(i)).getUser_id())) {
                    pendingWelcomes.remove(i);
                    break;
                }
            }
        }
        if (!isMinimized) {
            liveFragment.updateAudienceList(audienceList);
        }
        liveFragment.removeAudience(room.getUser_id());
    }

    /**
     * Fills two fixed banner slots from the first two bannerList ids. For example, with bannerList
     * ["12"] and game 12 in gameList, slot 1 shows game 12's image and opens it on tap, and slot 2
     * is hidden. Entries past the second are ignored.
     */
    public final void showGameBanners() {
        ImageView[] banners = {liveFragment.getBinding().gameBanner1, liveFragment.getBinding().gameBanner2};
        for (int i = 0; i < 2; i++) {
            if (i < bannerList.size()) {
                String gameId = (String) bannerList.get(i);
                // Look up the banner image of this game, empty when it is not listed
                String image = "";
                for (int j = 0; j < gameList.size(); j++) {
                    GameLiveBean.DataBean bean = (GameLiveBean.DataBean) gameList.get(j);
                    if (bean.getGame_id().equals(gameId)) {
                        image = bean.getImages();
                        break;
                    }
                }
                banners[i].setVisibility(View.VISIBLE);
                Glide.with(context).load(image).into(banners[i]);
                // gameId is a new local on each pass, so each slot's lambda keeps its own id.
                banners[i].setOnClickListener(view -> onGameBannerClick(gameId, view));
            } else {
                banners[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parses "data" and passes it, UTF-8 encoded, as a ChatRcAnnounceGift to showAnnounceGift. The
     * two try blocks log a bad "data" string apart from a failure in building or showing the
     * message. Both failures end without showing anything.
     */
    public final void showGiftAnnounce(JSONObject response) {
        Logger.log("onLiveAnnounceGift response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject chatRcJsonObject;
                try {
                    chatRcJsonObject = new JSONObject(response.getString("data"));
                } catch (Exception JsonException) {
                    Logger.log("onLiveAnnounceGift parse data Exception : " + Log.getStackTraceString(JsonException));
                    return;
                }
                try {
                    ChatRcAnnounceGift chatRcAnnounceGift = new ChatRcAnnounceGift(chatRcJsonObject.toString().getBytes("UTF-8"));
                    showAnnounceGift(LiveStreamActivity.this, chatRcAnnounceGift);
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceGift Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Drives game start and stop from the "type_action" field; values other than "1" and "2"
     * change nothing. On start, the id is stored before loadGame reads it. On stop, the id is
     * cleared after the fragment is notified. Either way, refreshGameViews sees the new state.
     */
    public final void handleLiveGame(JSONObject body) {
        JSONObject data;
        try {
            data = new JSONObject(body.getString("data"));
        } catch (Exception e) {
            Logger.log("onLiveGame parse data Exception : " + Log.getStackTraceString(e));
            return;
        }
        String typeAction = data.optString("type_action");
        String gameId = data.optString("game_id");
        // "1" starts a game, "2" ends it
        if (typeAction.equals("1")) {
            currentGameId = gameId;
            // The fragment receives the current topic, room, user, seats, and the pkRoomId last
            // set by applyBgVoice.
            liveFragment.onGameStarted(roomTopic, roomId, currentUserId, seatList, pkRoomId);
            loadGame(currentGameId);
            refreshGameViews();
            return;
        }
        if (typeAction.equals("2")) {
            liveFragment.onGameStopped(roomTopic, roomId, currentUserId, seatList, pkRoomId);
            liveFragment.setGameVisible(false);
            currentGameId = "";
            refreshGameViews();
        }
    }

    public final void onCloseClick(View view) {
        finish();
    }

    /**
     * When no room is linked, every welcome is shown. A shown welcome always gets its chat line.
     * While minimized, though, the welcome is queued in pendingWelcomes instead of going to
     * handleWelcome, and a later leave by that user can drop it from the queue.
     */
    public final void receiveWelcome(ChatRcWelcome welcome) {
        Boolean show = Boolean.FALSE;
        // In a linked room only welcomes for this room's owner are shown
        if (!liveFragment.linkedRoomId.equals("")) {
            if (welcome.getOwner_user_id().equals(currentUserId)) {
                show = Boolean.TRUE;
            }
        } else {
            show = Boolean.TRUE;
        }
        if (show) {
            liveFragment.addChatMessage(welcome, " Welcome ~ ", null);
            if (isMinimized) {
                pendingWelcomes.add(welcome);
                Logger.log("listChatRcWelcome = " + welcome.getUser_id() + " : " + welcome.getUser_name());
                return;
            }
            handleWelcome(welcome);
        }
    }

    /**
     * Shows the player dialog only when a manager exists and no dialog with the same tag is
     * attached, so repeated taps do not stack copies. Dismissing it opens the playlist, whose
     * confirm comes back here, so the two dialogs alternate.
     */
    public final void showBgMusicPlayer() {
        if (bgMusicManager == null) return;
        if (getSupportFragmentManager().findFragmentByTag("bgMusicPlayerDialog") != null) return;

        BgMusicDialogFragment dialog = new BgMusicDialogFragment();
        dialog.setMusicPlayer(bgMusicManager);
        dialog.setOnDismiss(() -> showBgMusicPlaylist());
        dialog.show(getSupportFragmentManager(), "bgMusicPlayerDialog");
    }

    /**
     * Uses the same two-stage parse as the gift announce. A room announcement reaches the fragment
     * only when it carries a message.
     */
    public final void showAnnounceRoom(JSONObject response) {
        Logger.log("onLiveAnnounceRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject chatRcJsonObject;
                try {
                    chatRcJsonObject = new JSONObject(response.getString("data"));
                } catch (Exception JsonException) {
                    Logger.log("onLiveAnnounceRoom parse data Exception : " + Log.getStackTraceString(JsonException));
                    return;
                }
                try {
                    ChatRcAnnounceRoom chatRcAnnounceRoom = new ChatRcAnnounceRoom(chatRcJsonObject.toString().getBytes("UTF-8"));
                    if (chatRcAnnounceRoom.getMessage() != null) {
                        liveFragment.forwardAnnounceRoom(chatRcAnnounceRoom);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Reads "room_id" and "data_pin_product" and logs each product's id and image, then the count.
     * The products may come as an array or as non-empty JSON text; anything else counts as empty.
     * For example, the text "[{..},{..}]" parses into two entries and logs count=2. Any parse
     * error is caught and logged.
     */
    public final void handlePinProduct(JSONObject body) {
        try {
            JSONObject data = new JSONObject(body.getString("data"));
            String pinRoomId = data.optString("room_id");
            Object pinProduct = data.opt("data_pin_product");
            // The products arrive either as an array or as its JSON text
            JSONArray products;
            if (pinProduct instanceof JSONArray) {
                products = (JSONArray) pinProduct;
            } else if (pinProduct instanceof String && !((String) pinProduct).isEmpty()) {
                products = new JSONArray((String) pinProduct);
            } else {
                products = new JSONArray();
            }
            for (int i = 0; i < products.length(); i++) {
                JSONObject product = products.getJSONObject(i);
                Logger.log("onLivePinProduct item id=" + product.optString("id") + " img=" + product.optString("img"));
            }
            Logger.log("onLivePinProduct room=" + pinRoomId + " live_Room=" + roomId + " count=" + products.length());
            pinRoomId.equals(roomId);
        } catch (Exception e) {
            Logger.log("onLivePinProduct parse Exception : " + e);
        }
    }

    public final void onBgMusicClick(View view) {
        showBgMusicPlayer();
    }

    /**
     * Starts a banner icon timer from the first JSON object received; arrays and other elements
     * are only logged. Once countDownTimer is set, later calls do nothing, so only one timer is
     * started.
     */
    public final void showBannerIcon(JsonElement json) {
        if (countDownTimer == null) {
            Gson gson = new Gson();
            if (json instanceof org.json.JSONArray) {
                Logger.log("setDataBannerIcon getDataBannerIcon JSONArray");
                return;
            }
            if (json instanceof org.json.JSONObject) {
                Logger.log("setDataBannerIcon getDataBannerIcon JSONObject");
                HomeListBean.DataBannerIcon _dataBannerIcon = gson.fromJson(json, HomeListBean.DataBannerIcon.class);
                Logger.log("setDataBannerIcon getDataBannerIcon JSONObject : " + json);
                // Passes 5000 and 1000 ms along with the decoded icon. Keeping the started timer
                // makes the null check above block a second one.
                countDownTimer = new BannerIconTimer(this, 5000L, 1000L, _dataBannerIcon).start();
                return;
            }
            Logger.log("setDataBannerIcon getDataBannerIcon else");
        }
    }

    /**
     * Guarded like the player dialog. Cancel goes to openAudioPicker, and confirm reopens the
     * player.
     */
    public final void showBgMusicPlaylist() {
        if (bgMusicManager == null) return;
        if (getSupportFragmentManager().findFragmentByTag("bgMusicPlaylistDialog") != null) return;

        BgMusicDialogFragment2 dialog = new BgMusicDialogFragment2();
        dialog.setMusicManager(bgMusicManager);
        dialog.setCancelAction(() -> openAudioPicker());
        dialog.setConfirmAction(() -> showBgMusicPlayer());
        dialog.show(getSupportFragmentManager(), "bgMusicPlaylistDialog");
    }

    /**
     * Uses the same two-stage parse. The warp message is forwarded only when data_warp is present.
     */
    public final void showAnnounceWarp(JSONObject response) {
        Logger.log("onLiveAnnounceWrap response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject chatRcJsonObject;
                try {
                    chatRcJsonObject = new JSONObject(response.getString("data"));
                } catch (Exception JsonException) {
                    Logger.log("onLiveAnnounceWrap parse data Exception : " + Log.getStackTraceString(JsonException));
                    return;
                }
                try {
                    ChatRcAnnounceWarp chatRcAnnounceWarp = new ChatRcAnnounceWarp(chatRcJsonObject.toString().getBytes("UTF-8"));
                    if (chatRcAnnounceWarp.getData_warp() != null) {
                        Logger.log("chatRcAnnounceWarp : DataWarp" + chatRcAnnounceWarp.getData_warp());
                        liveFragment.forwardAnnounceWarp(chatRcAnnounceWarp);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceWrap Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Stores "voice_seat_max" before parsing, so voiceSeatMax keeps the text even when it is not a
     * number. For example, " 8 " trims to 8 and the fragment resizes to 8 seats, while "x" only
     * logs the NumberFormatException. An empty value changes nothing.
     */
    public final void applyVoiceSeatMax(JSONObject body) {
        String seatMax = getStringFromResponse(body, "voice_seat_max");
        if (seatMax.isEmpty()) return;

        voiceSeatMax = seatMax;
        try {
            liveFragment.resizeSeats(Integer.parseInt(seatMax.trim()));
        } catch (NumberFormatException e) {
            Logger.log("onLiveSeatMax parse Exception : " + e.getMessage());
        }
    }

    /**
     * Banner tap handler. The view is not used; only the bound game id is opened.
     */
    public final void onGameBannerClick(String gameId, View view) {
        openGame(gameId);
    }
}
