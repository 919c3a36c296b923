package com.telteto.vgame.activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.PkSocketManager;
import app.live.announce.ChatPresenter;
import app.live.announce.LivePanel;
import app.live.announce.PositionListener;
import app.live2.LiveContentFragment;
import app.log.Logger;
import app.util.AppUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.GiftDialog2;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcSeatsRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import java.util.ArrayList;

/**
 * Shows live rooms in a pager whose swiping can be turned off. currentPosition selects the
 * LiveContentFragment that incoming socket messages update.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, android.os.Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    public GiftLiveDialogFragment2 giftDialog;
    public GameLiveDialogFragment liveDialog;
    public RedPacketViewDialog redPacketDialog;
    public CountDownTimer countDownTimer;
    public SlideState slideState;
    public LivePanel livePanel;
    public ChatPresenter chatPresenter;
    public CountDownTimer pkCountDownTimer;
    public ConstraintLayout.LayoutParams constraintParams;
    public String pkId;
    public CountDownTimer punishCountDownTimer;
    public LinearLayout.LayoutParams layoutParams;
    public CountDownTimer readyCountDownTimer;
    public String logTag = "watch ls";
    public Boolean isFollow;
    public Boolean isMute;
    public Boolean isFirst;
    public boolean isPkMode;
    public float aspectRatio;
    public boolean isLandscape;
    public String liveId;
    public int duration;
    public String liveType;
    public String liveName;
    public boolean isPlaying;
    public String roomCode;
    public String hostName;
    public String ownerId;
    public String ownerLogo;
    public ArrayList giftList;
    public int currentPosition;
    public boolean isJoined;
    public Handler handler;
    public ArrayList userList;
    public ArrayList messageList;
    public GiftLiveBean.MoreGiftBean moreGift;
    public String groupId;
    public boolean isLoading;
    public boolean isPaused;
    public boolean isRefreshing;
    public String roomName;
    public String streamUrl;
    public String coverUrl;
    public boolean isClosed;
    public String lastGiftRoomId;
    public String giftRoomId;
    public String shareUrl;
    public String roomTitle;
    public int coinTotal;
    public int giftCount;
    public int viewerCount;
    public int likeCount;
    public int followerCount;
    public final Handler mainHandler;
    public long joinTime;
    public boolean isPkStarted;
    public int pkTime;
    public int leftScore;
    public int rightScore;
    public boolean isPkEnd;

    /**
     * Sets the PK socket listener for this activity. The ids are pushed on every onConnected, so
     * each connection or reconnection carries the current room, pk, round and owner. Every other
     * callback forwards the raw message to one static helper.
     */
    private void bindLiveKitCallbacks(String pkId2, String roundId2) {
        PkSocketManager.INSTANCE.setListener(new PkSocketManager.PkSocketListener() {
            @Override
            public void onConnected() {

                // getRoomId2 and getLiveUserId are read at connect time, not when the listener is
                // bound, so the next connection picks up any later change to them.
                PkSocketManager manager = PkSocketManager.INSTANCE;
                manager.setRoomId(getRoomId2(LiveStreamPlaySlideActivity.this));
                manager.setPkId(pkId2);
                manager.setRoundId(roundId2);
                manager.setOwnerUserId(getLiveUserId(LiveStreamPlaySlideActivity.this));
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onError(String errorMessage) {
            }

            @Override
            public void onSendGift(JSONObject wsMessage) {
                dispatchGameMessage(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLiveGiveAngpaoResult(JSONObject wsMessage) {
                relayAngpaoResult(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLiveMessage(JSONObject wsMessage) {
                handleRoundUpdate(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onAnnounceGift(JSONObject wsMessage) {
                handleLiveChangeLock(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onAnnounceGachapon(JSONObject wsMessage) {
                handleGachaponAnnounce(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onAnnounce511(JSONObject wsMessage) {
                handleRoomEvent(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onAnnounce231(JSONObject wsMessage) {
                handleAnnounceAll(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onAnnounce230(JSONObject wsMessage) {
                handleRoomMessage(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkStart(JSONObject wsMessage) {
                handleLiveRoleChange(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkPunishEnd(JSONObject wsMessage) {
                sendPkSettingJson(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkExit(JSONObject wsMessage) {
                sendPkRoomJson(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkSettingTime(JSONObject wsMessage) {
                handleLiveSpeakerUpdate(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkReady(JSONObject wsMessage) {
                dispatchPkMessage(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkResult(JSONObject wsMessage) {
                handleLiveMuteResponse(LiveStreamPlaySlideActivity.this, wsMessage);
            }

            @Override
            public void onLivePkAgain(JSONObject wsMessage) {
                dispatchPkResult(LiveStreamPlaySlideActivity.this, wsMessage);
            }
        });
    }

    /**
     * Static pass-throughs to fields and methods. The listener and runnables in this class reach
     * the activity through them, passing LiveStreamPlaySlideActivity.this.
     */
    public static String getStreamUrl(LiveStreamPlaySlideActivity activity) {
        return activity.streamUrl;
    }

    public static String getOwnerLogo(LiveStreamPlaySlideActivity activity) {
        return activity.ownerLogo;
    }

    public static void setJoinTime(LiveStreamPlaySlideActivity activity, long joinTime) {
        activity.joinTime = joinTime;
    }

    public static void handleLiveMuteResponse(LiveStreamPlaySlideActivity activity, JSONObject wsMessage) {
        activity.processLiveMuteResponse(wsMessage);
    }

    public static void callPageChanged(LiveStreamPlaySlideActivity activity, int position) {
        activity.onPageChanged(position);
    }

    public static GameLiveDialogFragment getLiveDialog(LiveStreamPlaySlideActivity activity) {
        return activity.liveDialog;
    }

    public static String getGiftRoomId(LiveStreamPlaySlideActivity activity) {
        return activity.giftRoomId;
    }

    public static void setChatPresenter(LiveStreamPlaySlideActivity activity, ChatPresenter chatPresenter) {
        activity.chatPresenter = chatPresenter;
    }

    public static void callLiveNotice(LiveStreamPlaySlideActivity activity, JSONObject wsMessage) {
        activity.handleLiveNotice(wsMessage);
    }

    public static BasePresenter getPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    public static GiftLiveDialogFragment2 getGiftDialog(LiveStreamPlaySlideActivity activity) {
        return activity.giftDialog;
    }

    public static String getShareUrl(LiveStreamPlaySlideActivity activity) {
        return activity.shareUrl;
    }

    public static void setLiveId(LiveStreamPlaySlideActivity activity, String liveId) {
        activity.liveId = liveId;
    }

    public static void handleLiveSpeakerUpdate(LiveStreamPlaySlideActivity activity, JSONObject wsMessage) {
        activity.processLiveSpeakerUpdate(wsMessage);
    }

    public static BasePresenter presenterOf(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }

    public static String getOwnerId(LiveStreamPlaySlideActivity activity) {
        return activity.ownerId;
    }

    public static int getLikeCount(LiveStreamPlaySlideActivity activity) {
        return activity.likeCount;
    }

    public static void setRoomName(LiveStreamPlaySlideActivity activity, String roomName) {
        activity.roomName = roomName;
    }

    public static void handleLiveRoleChange(LiveStreamPlaySlideActivity activity, JSONObject wsMessage) {
        activity.processLiveRoleChange(wsMessage);
    }

    public static Context getContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    public static Handler getMainHandler(LiveStreamPlaySlideActivity activity) {
        return activity.mainHandler;
    }

    public static String getRoomTitle(LiveStreamPlaySlideActivity activity) {
        return activity.roomTitle;
    }

    public static void setRoomCode(LiveStreamPlaySlideActivity activity, String roomCode) {
        activity.roomCode = roomCode;
    }

    public static void callLiveUpdate(LiveStreamPlaySlideActivity activity, JSONObject wsMessage) {
        activity.handleLiveUpdate(wsMessage);
    }

    public static Context contextOf(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    /**
     * The response is logged on the calling thread, and applySeatMax is posted to the UI thread.
     */
    private void onLiveSeatMax(JSONObject response) {
        Logger.log("onLiveSeatMax response " + response);
        runOnUiThread(() -> applySeatMax(response));
    }

    /**
     * Reading reward_view first makes a missing or non-object reward_view throw before the dialog
     * is created. A missing reward_live throws only after the dialog has been shown, so that
     * dialog stays up.
     */
    private void showRewardDialog(String dataJson) {
        try {
            JSONObject jsonObject = new JSONObject(dataJson);
            jsonObject.getJSONObject("reward_view");
            GiftDialog2.newInstance(dataJson, "reward_view").show(getSupportFragmentManager(), "");
            Logger.log("LiveStream check data reward_live " + jsonObject.getJSONObject("reward_live"));
            Logger.log("LiveStream check data reward_view " + jsonObject.getJSONObject("reward_view"));
        } catch (WrappedException e) {
            // missing or malformed reward data: nothing is shown
        }
    }

    /**
     * The gift part and the welcome part run in separate try blocks on the UI thread, so a failure
     * while showing the gift still lets the guardian welcome through. If data cannot be parsed,
     * neither part runs.
     */
    private void handleLiveUnLockRoom(JSONObject response) {
        Logger.log("onLiveUnLockRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveUnLockRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                String user_id = jsonObject.optString("user_id");
                String user_name = jsonObject.optString("user_name");
                String user_logo = jsonObject.optString("user_logo");
                String is_vip = jsonObject.optString("is_vip");
                String chat_color = jsonObject.optString("chat_color");
                String rank_guardian = jsonObject.optString("rank_guardian");
                String img_guardian = jsonObject.optString("img_guardian");
                String vip_rank = jsonObject.optString("vip_rank");

                JSONObject gift_data = jsonObject.optJSONObject("gift_data");

                try {
                    Logger.log("onLiveUnLockRoom gift_data : " + gift_data);
                    if (gift_data != null) {
                        // A fresh SendGiftModelBean is stored before it is filled, so fields from
                        // an earlier unlock do not carry over into this one.
                        setSendGiftModel(LiveStreamPlaySlideActivity.this, new SendGiftModelBean());
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_id(gift_data.optString("gift_id"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_name(gift_data.optString("name"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_pic(gift_data.optString("icon"));
                        // A missing gift_num counts as one gift.
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGift_number(gift_data.optInt("gift_num", 1));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setAction_type(gift_data.optString("action_type"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setEnglishName(gift_data.optString("englishName"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setIsCartoon(gift_data.optString("isCartoon"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setGachapon(gift_data.optString("gachapon"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setMdoll_receive_all(gift_data.optString("mdoll_receive_all"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setPack_gift_id_ref(gift_data.optString("pack_gift_id_ref"));
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_id(user_id);
                        getSendGiftModel(LiveStreamPlaySlideActivity.this).setUser_name(user_name);
                        handleUnlockGift(LiveStreamPlaySlideActivity.this);

                        Logger.log("onLiveUnLockRoom isShowGift : " + isShowGift(LiveStreamPlaySlideActivity.this) + " current : " + currentPosition);
                        // The gift is drawn on the page at currentPosition. An index outside the
                        // pager items throws, and the catch below logs it.
                        if (isShowGift(LiveStreamPlaySlideActivity.this)) {
                            ((FragmentContentBinding) ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding).giftContent.showGift(getSendGiftModel(LiveStreamPlaySlideActivity.this));
                        }
                    }
                } catch (Exception e) {
                    Logger.log("onLiveUnLockRoom gift Exception : " + Log.getStackTraceString(e));
                }

                try {
                    ChatRcWelcome chatRcWelcome = new ChatRcWelcome();
                    chatRcWelcome.setUser_id(user_id);
                    chatRcWelcome.setUser_name(user_name);
                    chatRcWelcome.setUser_logo(user_logo);
                    chatRcWelcome.setIs_vip(is_vip);
                    chatRcWelcome.setChat_color(chat_color);
                    chatRcWelcome.setRank_guardian(rank_guardian);
                    chatRcWelcome.setImg_guardian(img_guardian);
                    chatRcWelcome.setVip_rank(vip_rank);
                    chatRcWelcome.setVip_rank_image(AppPreferences.getRankFilePath(vip_rank, "img"));
                    chatRcWelcome.setOwner_user_id(getLiveUserId(LiveStreamPlaySlideActivity.this));
                    Logger.log("onLiveUnLockRoom rank_guardian : " + rank_guardian);
                    // Only guardian ranks "1", "2" and "3" produce a welcome message. Any other or
                    // missing rank is logged and dropped.
                    if (TextUtils.equals("1", chatRcWelcome.getRank_guardian())
                            || TextUtils.equals("2", chatRcWelcome.getRank_guardian())
                            || TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
                        handleWelcomeMessage(LiveStreamPlaySlideActivity.this, chatRcWelcome);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveUnLockRoom welcome Exception : " + Log.getStackTraceString(e));
                }


            }
        });
    }

    /**
     * Seat updates are handled on the UI thread. If data cannot be parsed, nothing changes. Any
     * later failure is logged and stops the rest of the update.
     */
    private void handleLiveSeatRoom(JSONObject response) {
        Logger.log("onLiveSeatRoom response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLiveSeatRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }


                try {
                    // The data object is serialized again and passed as UTF-8 bytes. Its seat_list
                    // is then read by Gson as a JSON array string into SeatList beans.
                    ChatRcSeatsRoom chatRcSeatsRoom = new ChatRcSeatsRoom(jsonObject.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getSeat_list " + chatRcSeatsRoom.getSeat_list());
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getUser_id " + chatRcSeatsRoom.getUser_id());
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getUser_name " + chatRcSeatsRoom.getUser_name());
                    Logger.log("ChatRcSeatsRoom LivePlaySlide getVoice_data " + chatRcSeatsRoom.getVoice_data());
                    ArrayList<UserJoinRoomBean.DataBean.SeatList> seatList = new Gson().fromJson(chatRcSeatsRoom.getSeat_list(), new TypeToken<ArrayList<UserJoinRoomBean.DataBean.SeatList>>() {
                    }.getType());


                    //Find user position seat
                    int positionSeat = 0;
                    // The first seat whose user_id matches the current user wins. A seat with a
                    // null user_id throws here, and the outer catch then skips every update below,
                    // including updateSeatList.
                    for (int i = 0; i < seatList.size(); i++) {
                        if (seatList.get(i).getUser_id().equals(UserPreferences.getUserId())) {
                            positionSeat = i;
                            break;
                        }
                    }


                    // A nonzero index means the current user was found at that index in the seat
                    // list. That branch disables pager swipes so the viewer stays on this room,
                    // and the other branch turns swipes back on.
                    if (positionSeat != 0) {
                        Logger.log("check position seat_no " + seatList.get(positionSeat).getSeat_no());
                        Logger.log("check position positionSeat " + positionSeat);

                        // The found seat_no is stored through setRoomTitle only while getSeatNo
                        // still reports "0", so later seat updates do not overwrite a seat number
                        // already recorded.
                        if (getSeatNo(LiveStreamPlaySlideActivity.this).equals("0"))
                            setRoomTitle(LiveStreamPlaySlideActivity.this, seatList.get(positionSeat).getSeat_no() + "");
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateSoundState(getOwnerName2(LiveStreamPlaySlideActivity.this), getSeatNo(LiveStreamPlaySlideActivity.this), getOwnerId(LiveStreamPlaySlideActivity.this));
                        // When getLiveTitle is "2", a seated user whose seat is_mute is "0" gets
                        // live role "0". A user not found in the list gets role "1" in the else
                        // branch.
                        if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")
                                && seatList.get(positionSeat).is_mute().equals("0")) {
                            getChatPanel(LiveStreamPlaySlideActivity.this).setLiveRole("0", "ChatRcSeatsRoom list.get(i).getUser_id().equals(User.getUser_id())");
                        }
                        ((LiveStreamPlayBinding) binding).streamWatchItem.viewPager.setUserInputEnabled(false);
                    } else {
                        // For a user who is not seated, auto play is turned off and the sound
                        // state is cleared with an empty owner, seat and id.
                        setAutoPlay(LiveStreamPlaySlideActivity.this, false);
                        if (getLiveTitle(LiveStreamPlaySlideActivity.this).equals("2")) {
                            getChatPanel(LiveStreamPlaySlideActivity.this).setLiveRole("1", "ChatRcSeatsRoom !list.get(i).getUser_id().equals(User.getUser_id())");
                        }
                        ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateSoundState("", "", "");
                        ((LiveStreamPlayBinding) binding).streamWatchItem.viewPager.setUserInputEnabled(true);
                    }


                    // Voice data has its own try block. A missing or malformed voice_data, or a
                    // key missing for getString or getBoolean, only skips the role switch, and
                    // updateSeatList below still runs.
                    try {
                        // Switch the LiveKit role when the voice data is addressed to this user
                        String voice_data = chatRcSeatsRoom.getVoice_data();
                        JSONObject voiceDataObj = new JSONObject(voice_data);
                        String voiceUserId = voiceDataObj.optString("userId", "");
                        Logger.log("ChatRcSeatsRoom voice_data userId=" + voiceUserId + " myId=" + UserPreferences.getUserId());
                        // The LiveKit role is switched only when the voice data names the current
                        // user. Messages about other seats leave this viewer's connection alone.
                        if (voiceUserId.equals(UserPreferences.getUserId())) {
                            boolean success = voiceDataObj.getBoolean("success");
                            String livekitUrl = voiceDataObj.getString("livekitUrl");
                            String token = voiceDataObj.getString("token");
                            String roomName = voiceDataObj.getString("roomName");
                            String role = voiceDataObj.getString("role");
                            boolean canPublish = voiceDataObj.getBoolean("canPublish");

                            LiveKitEngine.LiveKitTokenResponse newTokenResponse = new LiveKitEngine.LiveKitTokenResponse(
                                    success, livekitUrl, token, roomName, role, canPublish
                            );
                            getLiveKitEngine(LiveStreamPlaySlideActivity.this).switchRole(newTokenResponse);
                        }

                    } catch (WrappedException | NullPointerException e) {
                        Logger.log("ChatRcSeatsRoom voice_data Exception " + e.getMessage());
                    }


                    Logger.log("ChatRcSeatsRoom LivePlaySlide positionSeat " + positionSeat);
                    ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).updateSeatList(seatList);
                } catch (Exception e) {
                    Logger.log("onLiveSeatRoom Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Places the PK result badge for one side. pkResultIcon gets a 20dp right margin and any other
     * icon a 20dp left margin. data "1" shows the win image and "2" the lose image, each with a
     * 50dp bottom margin. Any other value shows the draw image with a 60dp bottom margin. A null
     * data throws on equals.
     */
    private void updatePkResultIcon(String data, ImageView imClose) {
        int left = 0;
        int right = 0;
        if (imClose.getId() == ((LiveStreamPlayBinding) binding).streamWatchItem.pkResultIcon.getId()) {
            left = 0;
            right = 20;
        } else {
            left = 20;
            right = 0;
        }

        if (data.equals("1")) {
            ((ViewGroup.MarginLayoutParams) imClose.getLayoutParams()).setMargins(AppUtils.dpToPx(left, mContext), 0, AppUtils.dpToPx(right, mContext), AppUtils.dpToPx(50, mContext));
            // override(120, 120) decodes the image at 120 by 120 pixels whatever the view's size.
            Glide.with(imClose).load(R.mipmap.ic_pk_win_new).override(120, 120).into(imClose);
        } else if (data.equals("2")) {
            // On a loss, the opponent icon's left margin drops from 20dp to 10dp, and pkResultIcon
            // keeps 0dp.
            if (imClose.getId() == ((LiveStreamPlayBinding) binding).streamWatchItem.pkOpponentResultIcon.getId()) {
                left = 10;
            }

            ((ViewGroup.MarginLayoutParams) imClose.getLayoutParams()).setMargins(AppUtils.dpToPx(left, mContext), 0, AppUtils.dpToPx(right, mContext), AppUtils.dpToPx(50, mContext));
            Glide.with(imClose).load(R.mipmap.ic_pk_lose_new).override(120, 120).into(imClose);
        } else {
            ((ViewGroup.MarginLayoutParams) imClose.getLayoutParams()).setMargins(AppUtils.dpToPx(left, mContext), 0, AppUtils.dpToPx(right, mContext), AppUtils.dpToPx(60, mContext));
            imClose.setImageResource(R.mipmap.ic_pk_draw);
        }

    }

    /**
     * Only is_watermark_open "1" shows the watermark, and any other or missing value hides it. The
     * user id is set as its text in both branches, so the text is already in place when a later
     * message shows it. A parse failure leaves the current visibility untouched.
     */
    private void handleLiveWaterMark(JSONObject response) {
        Logger.log("onLiveWaterMark response " + response.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(response.getString("data"));
                    if (jsonObject.optString("is_watermark_open").equals("1")) {
                        ((LiveStreamPlayBinding) binding).streamWatchItem.waterMarkView.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding) binding).streamWatchItem.waterMarkView.setTextWaterMark(UserPreferences.getUserId());
                    } else {
                        ((LiveStreamPlayBinding) binding).streamWatchItem.waterMarkView.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding) binding).streamWatchItem.waterMarkView.setTextWaterMark(UserPreferences.getUserId());
                    }
                } catch (Exception e) {
                    Logger.log("onLiveWaterMark parse Exception : " + e);
                    return;
                }


            }
        });
    }

}
