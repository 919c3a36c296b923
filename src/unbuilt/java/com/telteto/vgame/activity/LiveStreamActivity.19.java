/*
 * Puts the live stream screen into PK mode and keeps its PK, gift and game pieces in step.
 * handleLivePkRoomResponse parses the PK room reply and connects the PK socket. It then switches
 * the layout, colours each side by team, resets the scores, and wires the two profile areas to the
 * gift dialog. handleLivePkSettingTime turns the round length into a coloured timer label. The
 * smaller methods request the game list, open the game picker, fill the opponent card and clear
 * the target gift choice. All of them share the public fields below. giftDialog, liveFragment and
 * binding must exist before a PK reply arrives, and work from callbacks is posted with
 * runOnUiThread.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.google.gson.Gson;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.GameSelectFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;
import com.telteto.vgame.rong.live.message.ChatRcPKSettingsTime;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.adapter.AvatarListAdapter;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.ProfilePkBinding;
import app.live2.LiveRoomFragment;
import org.json.JSONObject;
import app.live.announce.ChatPresenter;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.log.Logger;
import app.live.PkSocketManager;
import com.telteto.vgame.base.BaseActivity;
import app.util.DialogHelper;
import app.util.GlideImageLoader;
import app.util.RequestSigner;
import app.util.UserDisplayUtils;
import com.telteto.vgame.dialog.LoadingDialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Static, so one value is shared by every instance of this activity rather than kept per
     * screen.
     */
    public static boolean isShowing;
    public SensorManager sensorManager;
    public ActivityLiveStreamBinding binding;
    public LoadingDialog loadingDialog;
    public LiveKitEngine liveKitEngine;
    public ChatLevelDialogBinding chatView;
    public ProfilePkBinding bottomBar;
    public ConstraintLayout.LayoutParams constraintParams;
    public LinearLayout.LayoutParams liveLayoutParams;
    public LinearLayout.LayoutParams closedMenuParams;
    public AvatarListAdapter avatarListAdapter;
    public GiftLiveDialogFragment2 giftDialog;
    public ChatPresenter chatPresenter;
    public String streamTitle;
    public NoticeBanner noticeBanner;
    public GiftLiveBean.MoreGiftBean selectedGift;
    public String liveRoomId;
    public GiftAnimationView giftAnimationView;
    public GiftLiveBean.MoreGiftBean giftSlot2;
    public GiftLiveBean.MoreGiftBean giftSlot3;
    public String pkRoomId;
    public String pkUserName;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Context context;
    public BasePresenter presenter;
    public Timer pkTimer;
    /**
     * hostUid and roomTopic start as empty strings rather than null.
     */
    public String hostUid = "";
    public String roomTopic = "";
    /**
     * Raw list handed unchanged to GameSelectFragment by showSelectGameDialog, so the picker sees
     * whatever the list holds when the dialog opens.
     */
    public ArrayList gameList = new ArrayList<>();
    /**
     * Set to true by requestGameList just before the /Game/list_game request goes out, so it marks
     * that a request was started, not that a reply came back.
     */
    public boolean isGameListRequested = false;
    public int retryCount = 0;
    /**
     * With clickedUserName, records which PK profile, own or opponent, was last tapped and opened
     * the gift dialog.
     */
    public String clickedUserId;
    public String clickedUserName;
    public Boolean isFollowing;
    public boolean isFollowed;
    public float aspectRatio;
    public boolean cameraFlag;
    public int viewerCount;
    public boolean isBroadcasting;
    public int previewWidth;
    public int previewHeight;
    public int bitrate;
    public String anchorName;
    public String anchorAvatar;
    public int guestMicCount;
    public Boolean beautyEnabled;
    public boolean inLiveCall;
    public boolean isMuted;
    public long lastActionTime;
    public Boolean giftVisible;
    public String orderGameNo;
    public String couponCode;
    public String callerName;
    public LiveRoomFragment liveFragment;
    public int frameRate;
    public int beautyLevel;
    public int bannerCount;
    public SPManager.VideoType videoType;
    public long roundEndTime;
    public long startTime;
    public String pushUrl;
    public String streamKey;
    public DialogHelper dialogHelper;
    /**
     * Round length exactly as received from the PK time setting; handleLivePkSettingTime parses it
     * as whole seconds.
     */
    public String roundTime;
    public int bullCount;
    public int micCount;
    /**
     * Reset to an empty string, not null, by resetTargetGift, together with the three gift slots.
     */
    public String targetGiftName;
    public String liveType;
    public Boolean isPkStarted;
    public int pkState;
    public String selectedValue;
    public long lastClickTime;
    public int clickCount;

    /**
     * Only the log line runs on the calling thread; all parsing and view work is posted to the UI
     * thread. The work is split into three try blocks: an unreadable data field stops everything,
     * while a socket failure is logged and the PK layout is still set up.
     */
    public final void handleLivePkRoomResponse(JSONObject response) {
        Logger.log("onLivePkRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            // Shared handler for both PK profile tap areas. clicking is one element captured by
            // both listeners, so a tap on either side locks both for 500 ms; two taps 200 ms apart
            // open the dialog once. If the gift dialog is already shown, the tap goes to
            // giftDialog.w() and the lock is not touched.
            public final void onProfileClick(boolean[] clicking, PKLiveBean.VjListData selfData,
                                             PKLiveBean.VjListData otherData, View view) {
                if (LiveStreamActivity.this.giftDialog.isAdded()) {
                    LiveStreamActivity.this.giftDialog.w();
                    return;
                }
                switch (view.getId()) {
                    case com.telteto.vgame.R.id.view_click_profile_me:
                        Logger.log("binding.viewClickProfileMe");
                        if (!clicking[0]) {
                            clicking[0] = true;
                            // The dialog opens only when it is not already added and isInCall is
                            // false; otherwise the tap just hides the soft keyboard, and the lock
                            // is still released after the delay.
                            if (!LiveStreamActivity.this.giftDialog.isAdded() && !LiveStreamActivity.isInCall(LiveStreamActivity.this)) {
                                LiveStreamActivity.this.giftDialog.setUserInfo(selfData.getUser_id(), selfData.getUser_name());
                                LiveStreamActivity.this.giftDialog.setLiveRoom(selfData.getRoom_id());
                                LiveStreamActivity activity = LiveStreamActivity.this;
                                activity.giftDialog.show(activity.getSupportFragmentManager(), "giftDialog");
                                LiveStreamActivity.this.liveFragment.cancelGiftTimer();
                                // This branch passes true to updateProgressDrawable and the
                                // opponent branch passes false, so the fragment learns which side
                                // was tapped.
                                LiveStreamActivity.this.liveFragment.updateProgressDrawable(true);
                                LiveStreamActivity.this.clickedUserId = selfData.getUser_id();
                                LiveStreamActivity.this.clickedUserName = selfData.getUser_name();
                            } else {
                                LiveStreamActivity.this.hideSoftInput();
                            }
                            // ignore repeated taps for half a second
                            LiveStreamActivity.this.getWindow().getDecorView().postDelayed(() -> clicking[0] = false, 500L);
                        }
                        break;
                    case com.telteto.vgame.R.id.view_click_profile_other:
                        Logger.log("binding.viewClickProfileOther");
                        if (!clicking[0]) {
                            clicking[0] = true;
                            if (!LiveStreamActivity.this.giftDialog.isAdded() && !LiveStreamActivity.isInCall(LiveStreamActivity.this)) {
                                LiveStreamActivity.this.giftDialog.setUserInfo(otherData.getUser_id(), otherData.getUser_name());
                                LiveStreamActivity.this.giftDialog.setLiveRoom(selfData.getRoom_id());
                                LiveStreamActivity activity = LiveStreamActivity.this;
                                activity.giftDialog.show(activity.getSupportFragmentManager(), "giftDialog");
                                LiveStreamActivity.this.liveFragment.cancelGiftTimer();
                                LiveStreamActivity.this.liveFragment.updateProgressDrawable(false);
                                LiveStreamActivity.this.clickedUserId = otherData.getUser_id();
                                LiveStreamActivity.this.clickedUserName = otherData.getUser_name();
                            } else {
                                LiveStreamActivity.this.hideSoftInput();
                            }
                            LiveStreamActivity.this.getWindow().getDecorView().postDelayed(() -> clicking[0] = false, 500L);
                            return;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void run() {
                JSONObject dataJson;
                try {
                    // The payload sits as a JSON string under data; if it cannot be read, the
                    // method returns and the screen stays as it was.
                    dataJson = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    String socketUrl = dataJson.optString("url_socket_pk_live");
                    // The socket url, pk id and round id come from the same data object; the
                    // socket is connected and initPkScore called only when the url is non-empty.
                    if (!socketUrl.isEmpty()) {
                        String pkId = dataJson.optString("pk_id");
                        String roundId = dataJson.optString("round_id");
                        LiveStreamActivity.setPkSocketUrl(LiveStreamActivity.this, socketUrl);
                        Logger.log("onLivePkRoom connect PkSocketManager to PK url: " + socketUrl);
                        PkSocketManager.INSTANCE.connect(socketUrl);
                        LiveStreamActivity.initPkScore(LiveStreamActivity.this, pkId, roundId);
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkRoom connect PkSocketManager Exception : " + Log.getStackTraceString(e));
                }
                try {
                    // ChatRcPKRoom is built from the UTF-8 bytes of the whole data object; its
                    // getters supply the two player records, the pk id and the round id used
                    // below.
                    ChatRcPKRoom room = new ChatRcPKRoom(dataJson.toString().getBytes("UTF-8"));
                    // All three effect views are cleared, but only when the fragment binding has a
                    // first effect view.
                    if (LiveStreamActivity.this.liveFragment.getBinding().effectView != null) {
                        LiveRoomFragment fragment = LiveStreamActivity.this.liveFragment;
                        fragment.clearEffectView(fragment.getBinding().effectView);
                        LiveRoomFragment fragment1 = LiveStreamActivity.this.liveFragment;
                        fragment1.clearEffectView(fragment1.getBinding().secondEffectView);
                        LiveRoomFragment fragment2 = LiveStreamActivity.this.liveFragment;
                        fragment2.clearEffectView(fragment2.getBinding().thirdEffectView);
                    }
                    // The started flag is set before any layout change; if a later step throws, it
                    // stays set, since the catch below only logs.
                    LiveStreamActivity.setPkStarted(LiveStreamActivity.this, Boolean.TRUE);
                    Logger.log("chatRcPKRoom Data1: " + room.getData1());
                    Logger.log("chatRcPKRoom Data2: " + room.getData2());
                    Logger.log("chatRcPKRoom getData_match: " + room.getData_match());
                    Logger.log("chatRcPKRoom andStreamMode=" + LiveStreamActivity.getStreamMode(LiveStreamActivity.this));
                    LiveStreamActivity.resetPkState(LiveStreamActivity.this);
                    LiveStreamActivity activity = LiveStreamActivity.this;
                    LiveStreamActivity.switchPkLayout(activity, true, LiveStreamActivity.isFullScreen(activity), true);
                    LiveStreamActivity.this.liveFragment.getBinding().layoutTopMenu.setVisibility(View.GONE);
                    LiveStreamActivity.this.liveFragment.setMenuVisible(false);
                    LiveStreamActivity.this.liveFragment.cancelGiftTimer();
                    LiveStreamActivity.applyPkRoom(LiveStreamActivity.this, room);
                    // Timer label on, live info gone, and both PK marks INVISIBLE rather than
                    // GONE, so they keep their space and the views around them do not shift.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime.setVisibility(View.VISIBLE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutLiveInfo.setVisibility(View.GONE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).ivPkMarkLeft.setVisibility(View.INVISIBLE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).ivPkMarkRight.setVisibility(View.INVISIBLE);
                    LiveStreamActivity.showPkViews(LiveStreamActivity.this);
                    LiveStreamActivity.this.bottomBar.layoutGame.setVisibility(View.GONE);
                    // Both player records are parsed from the room's JSON strings with Gson; which
                    // one is the local user is decided only by comparing user ids.
                    PKLiveBean.VjListData data = (PKLiveBean.VjListData) new Gson()
                            .fromJson(room.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData data1 = (PKLiveBean.VjListData) new Gson()
                            .fromJson(room.getData2(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData otherData;
                    PKLiveBean.VjListData selfData;
                    // If data belongs to the current user, data1 is the opponent. In every other
                    // case data1 is taken as the local side, even when neither id matches.
                    if (LiveStreamActivity.getCurrentUserId(LiveStreamActivity.this).equals(data.getUser_id())) {
                        LiveStreamActivity.setOpponent(LiveStreamActivity.this, data1);
                        otherData = data1;
                        selfData = data;
                    } else {
                        LiveStreamActivity.setOpponent(LiveStreamActivity.this, data);
                        selfData = data1;
                        otherData = data;
                    }
                    LiveStreamActivity.setOpponentUserId(LiveStreamActivity.this, otherData.getUser_id());
                    LiveStreamActivity.bindPkUsers(LiveStreamActivity.this, data, data1);
                    // pkTeam comes from the local side's record and picks the colour scheme below.
                    // Team A puts the pink score icon and the "me" rank images on the left; any
                    // other value mirrors them to the right. A null team throws at the equals
                    // call, and the outer catch then leaves the rest of the setup undone.
                    LiveStreamActivity.this.liveFragment.pkTeam = selfData.getTeam();
                    Logger.log("liveStreamPlayCommonFragment.pkTeam = " + LiveStreamActivity.this.liveFragment.pkTeam);
                    // The old drawable's bounds are saved before it is replaced and set back on
                    // the new drawable after the padding is cleared, so the bar keeps its previous
                    // size.
                    Rect bounds = LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress.getProgressDrawable().getBounds();
                    if (LiveStreamActivity.this.liveFragment.pkTeam.equals("A")) {
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress
                                .setProgressDrawable(LiveStreamActivity.this.getResources()
                                .getDrawable(com.telteto.vgame.R.drawable.sb_progress_pk_a));
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconLeft
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_pink);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconRight
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_blue);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_1);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_1);
                    } else {
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress
                                .setProgressDrawable(LiveStreamActivity.this.getResources()
                                .getDrawable(com.telteto.vgame.R.drawable.sb_progress_pk_b));
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconLeft
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_blue);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivScoreIconRight
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_scoreicon_pink);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankRight1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_me);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankRight1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_me_1);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft3
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft3
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_3);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft2
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft2
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_2);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutRankLeft1
                                .setBackgroundResource(com.telteto.vgame.R.mipmap.pk_rankshare_img_other);
                        LiveStreamActivity.getBinding(LiveStreamActivity.this).ivRankLeft1
                                .setImageResource(com.telteto.vgame.R.mipmap.pk_rankshare_other_1);
                    }
                    // Scores, result texts and result panels are reset, so the new PK starts from
                    // 0 to 0 with no result shown.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvScoreLeft.setText("0");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvScoreRight.setText("0");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkResultLeft.setText("");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkResultRight.setText("");
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutPkResultLeft.setVisibility(View.GONE);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).layoutPkResultRight.setVisibility(View.GONE);
                    // Max 100 with progress 50 draws the bar split evenly, matching both scores
                    // starting at 0.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress.setMax(100);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress.setProgress(50);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress.setPadding(0, 0, 0, 0);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).sbPkProgress.getProgressDrawable().setBounds(bounds);
                    // The gift dialog and the fragment get the same pk and round ids from the room
                    // before the dialog is switched into PK mode.
                    LiveStreamActivity.this.giftDialog.setPkInfo(room.getPk_id(), room.getRound_id());
                    LiveStreamActivity.this.liveFragment.setPkRound(room.getPk_id(), room.getRound_id());
                    LiveStreamActivity.this.giftDialog.setPkMode(true);
                    // A one-element array lets onProfileClick change the lock, since locals
                    // captured by the lambda must be effectively final. One listener instance
                    // serves both tap views, which is what makes the lock shared.
                    boolean[] clicking = {false};
                    PKLiveBean.VjListData clickSelfData = selfData;
                    PKLiveBean.VjListData clickOtherData = otherData;
                    View.OnClickListener listener = view -> onProfileClick(clicking, clickSelfData, clickOtherData, view);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).viewClickProfileMe.setOnClickListener(listener);
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).viewClickProfileOther.setOnClickListener(listener);
                } catch (Exception e) {
                    Logger.log("onLivePkRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Lets network or socket callbacks refresh the UI; runOnUiThread runs updateLiveUi at once if
     * already on the UI thread, and otherwise posts it.
     */
    public final void updateLiveUiOnMainThread() {
        LiveStreamActivity activity = this;
        runOnUiThread(() -> activity.updateLiveUi());
    }

    /**
     * Opens the game picker on the current gameList. The selection callback passes the text view
     * before the image view, the reverse of this method's parameter order, followed by the three
     * values the picker reports.
     */
    public final void showSelectGameDialog(ImageView view, TextView view1) {
        GameSelectFragment gameSelectFragment = new GameSelectFragment(context);
        gameSelectFragment.setGameList(gameList);
        LiveStreamActivity activity = this;
        gameSelectFragment.setOnGameSelectedListener((first, second, third) -> activity.onGameSelected(view1, view, first, second, third));
        gameSelectFragment.show(getSupportFragmentManager(), "SelectGameLiveDialog");
    }

    /**
     * Fills the opponent card from a PK player record. The avatar and VIP rank image load through
     * GlideImageLoader, and the VIP badge follows is_vip. A tap on the card opens that user's
     * detail through showUserDetail with the same record.
     */
    public final void showOpponentProfile(PKLiveBean.VjListData data) {
        GlideImageLoader.loadAvatar(context, data.getUser_logo(), binding.ivOpponentAvatar);
        UserDisplayUtils.showVipBadge(binding.ivOpponentVip, data.is_vip());
        GlideImageLoader.loadImage(context, AppPreferences.getVipRankImage(data.getVip_rank(), "img"), binding.ivOpponentVipRank);
        binding.tvOpponentName.setText(data.getUser_name());
        LiveStreamActivity activity = this;
        binding.viewOpponentProfile.setOnClickListener(view -> activity.showUserDetail(data, view));
    }

    /**
     * Marks the gift target setting off with the default gift icon, then sets all three gift slots
     * to null and the name to an empty string.
     */
    public final void resetTargetGift() {
        setTargetSetting("Gift", Boolean.FALSE, com.telteto.vgame.R.mipmap.ic_setting_target_gift);
        selectedGift = null;
        giftSlot2 = null;
        giftSlot3 = null;
        targetGiftName = "";
    }

    /**
     * Like handleLivePkRoomResponse, only the log runs on the calling thread. A bad data field, or
     * a round time that is not a whole number, is logged and leaves the label unchanged.
     */
    public final void handleLivePkSettingTime(JSONObject response) {
        Logger.log("onLivePkSettingTime response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson;
                try {
                    dataJson = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkSettingTime parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    ChatRcPKSettingsTime time = new ChatRcPKSettingsTime(dataJson.toString().getBytes("UTF-8"));
                    LiveStreamActivity.this.roundTime = time.getRound_time();
                    Logger.log("ChatRcPKSettingsTime Pk_id = " + time.getPk_id());
                    Logger.log("ChatRcPKSettingsTime pk_round_time = " + LiveStreamActivity.this.roundTime);
                    Object[] secondsArgs = new Object[1];
                    Object[] minutesArgs = new Object[1];
                    // roundTime is whole seconds: 300 gives 5 and 0, shown as 05:00; 125 gives 2
                    // and 5, shown as 02:05. Minutes are not capped at 59, so 3700 shows as 61:40.
                    int totalSeconds = Integer.parseInt(LiveStreamActivity.this.roundTime);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    StringBuilder builder = new StringBuilder().append("");
                    minutesArgs[0] = minutes;
                    StringBuilder builder1 = builder.append(String.format("%02d", minutesArgs)).append(":");
                    secondsArgs[0] = seconds;
                    String timeText = builder1.append(String.format("%02d", secondsArgs)).toString();
                    // The mm:ss text is wrapped in its own font tag after a two-coloured PK
                    // marker, and the markup is parsed with Html.fromHtml before it is set.
                    LiveStreamActivity.getBinding(LiveStreamActivity.this).tvPkTime
                            .setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>"
                            + timeText + "</font>", 63));
                    return;
                } catch (Exception e) {
                    Logger.log("onLivePkSettingTime Exception : " + Log.getStackTraceString(e));
                    return;
                }
            }
        });
    }

    public final void setSelectedValue(String value) {
        selectedValue = value;
    }

    /**
     * Asks the presenter to load the game list for the current liveType, with GameLiveBean as the
     * expected type. game_type, live_type and is_select_pin are added on top of the base
     * parameters from RequestSigner.
     */
    public final void requestGameList() {
        // Set before the call, so the flag is already true even if the request later fails.
        isGameListRequested = true;
        HashMap map = RequestSigner.getBaseParams();
        map.put("game_type", "2");
        map.put("live_type", liveType);
        map.put("is_select_pin", "1");
        presenter.loadNetData("/Game/list_game", map, GameLiveBean.class, false);
    }
}
