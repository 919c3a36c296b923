package com.telteto.vgame.activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcPKRoom;
import com.telteto.vgame.rong.live.message.ChatRcPKSettingsTime;
import java.lang.reflect.Type;
import java.util.ArrayList;
import app.live.announce.GiftAnimationView;
import app.live.announce.TouchHeartEffect;
import app.live.announce.PositionListener;
import app.live.announce.NoticeBanner;
import app.log.Logger;
import app.log.UiTextUtils;
import app.live.PkSocketManager;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;

import app.live2.LiveContentFragment;

import app.adapter.PkRankAdapter;
import com.google.gson.reflect.TypeToken;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    /**
     * Static, so the value is shared by every instance of this activity.
     */
    public static boolean giveAngpaoPending;
    public SendGiftModelBean pendingGift;
    public RedPacketViewDialog giftDialog2;
    public CountDownTimer pkTimer;
    public ExoPlayer exoPlayer2;
    public TXLivePlayer livePlayer;
    public GiftAnimationView giftAnimationView;
    public TXLivePlayer pkLivePlayer;
    public NoticeBanner noticeBanner;
    public TouchHeartEffect chatHelper;
    public CountDownTimer closeViewTimer;
    public CountDownTimer countdownTimer2;
    public TargetGiftLiveDialogFragment giftPanel;
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public String pkRoundTime;
    public String pkRoomTitle;
    public CountDownTimer giftTimer;
    public Boolean isMuted2;
    public Boolean fullPushActive;
    public boolean fullScreen;
    public float aspectRatio;
    public boolean frameShrunk;
    public int bottomBarHeight;
    public int pendingCount2;
    public int lastPlayerEvent;
    public String orderNo;
    public String pkRoundId;
    public String seatNo;
    public String anchorId;
    public String anchorName2;
    public String anchorAvatar;
    public boolean isAutoPlay;
    public String costDiamond;
    public String costCoin;
    public String fromSource;
    public String coverUrl;
    public String allHint;
    public String roomId;
    public String enterRoomId;
    public int playerState;
    public ArrayList fragments;
    public ArrayList dataModels;
    public int currentPosition;
    public ArrayList pendingItems;
    public boolean bonusActive;
    public String selectedUserId;
    public String selectedUserName;
    public String bgImageUrl;
    public String gameType2;
    public String playUrl2;
    public boolean isLivePaused;
    public int countdownSeconds;
    public int giftIndex;
    public boolean chatBlockState;
    public int savedVisibility;
    public int savedOtherVisibility;
    public String shareUrl;
    public int ackCount;

    public static Context getActivityContext3(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    // =========================================================================
    // PK Socket
    // =========================================================================

    private void handleLivePkRoom(org.json.JSONObject c2) {
        Logger.log("onLivePkRoom response " + c2.toString());
        // All view and dialog changes below must run on the main thread, because this handler can
        // be called from the socket's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject jSONObject;
                // Without a parsable "data" field nothing else runs, neither the socket connect
                // nor the room setup.
                try {
                    jSONObject = new org.json.JSONObject(c2.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkRoom parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }
                try {
                    String pkSocketUrl = jSONObject.optString("url_socket_pk_live");
                    // The PK socket is used only when a URL is given. The share url and receive
                    // text are stored before connecting, and the round is joined after. A failure
                    // anywhere here is logged and does not stop the room setup below.
                    if (!pkSocketUrl.isEmpty()) {
                        String pkId = jSONObject.optString("pk_id");
                        String roundId = jSONObject.optString("round_id");
                        LiveStreamPlaySlideActivity.setPendingShareUrl(LiveStreamPlaySlideActivity.this, pkSocketUrl);
                        LiveStreamPlaySlideActivity.setReceiveText(LiveStreamPlaySlideActivity.this, roundId);
                        Logger.log("onLivePkRoom connect PkSocketManager to PK url: " + pkSocketUrl);
                        PkSocketManager.INSTANCE.connect(pkSocketUrl);
                        LiveStreamPlaySlideActivity.joinPkRound(LiveStreamPlaySlideActivity.this, pkId, roundId);
                    }
                } catch (Exception e) {
                    Logger.log("onLivePkRoom connect PkSocketManager Exception : " + Log.getStackTraceString(e));
                }

                try {
                    ChatRcPKRoom chatRcPKRoom = new ChatRcPKRoom(jSONObject.toString().getBytes("UTF-8"));

                    // Earlier PK state is cleared before the new room is applied, so the values
                    // set after this line are not reset.
                    LiveStreamPlaySlideActivity.resetPkState(LiveStreamPlaySlideActivity.this);
                    Logger.log("chatRcPKRoom Data1: " + chatRcPKRoom.getData1());
                    Logger.log("chatRcPKRoom Data2: " + chatRcPKRoom.getData2());
                    Logger.log("chatRcPKRoom getData_match: " + chatRcPKRoom.getData_match());

                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProductInfo(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());
                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).recordPkIds(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());
                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).checkPkRound(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());
                    // Enabled for every room message that reaches this point, before the
                    // data_match parsing can fail.
                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkBoomEnabled(true);
                    LiveStreamPlaySlideActivity.setPkId2(LiveStreamPlaySlideActivity.this, chatRcPKRoom.getPk_id());
                    LiveStreamPlaySlideActivity.setSeatUserId(LiveStreamPlaySlideActivity.this, chatRcPKRoom.getRound_id());
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.singleLiveViewFirst.setVisibility(View.GONE);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.singleLiveViewSecond.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.setLoading(LiveStreamPlaySlideActivity.this, true);
                    LiveStreamPlaySlideActivity.applyPkRoom(LiveStreamPlaySlideActivity.this, chatRcPKRoom);

                    Gson gson = new Gson();
                    PKLiveBean.VjListData vjListData = gson.fromJson(chatRcPKRoom.getData1(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData vjListData2 = gson.fromJson(chatRcPKRoom.getData2(), PKLiveBean.VjListData.class);
                    PKLiveBean.VjListData vjListData3;
                    PKLiveBean.VjListData vjListData4;

                    // Whichever side matches the local live user is treated as this room's side;
                    // the opposite side goes to dispatchVjList. vjListData3 holds the dispatched
                    // side and vjListData4 the matching one. The click handlers and pinExtra below
                    // depend on this split.
                    if (LiveStreamPlaySlideActivity.getLiveUserId(LiveStreamPlaySlideActivity.this).equals(vjListData.getUser_id())) {
                        LiveStreamPlaySlideActivity.dispatchVjList(LiveStreamPlaySlideActivity.this, vjListData2);
                        vjListData3 = vjListData2;
                        vjListData4 = vjListData;
                    } else {
                        LiveStreamPlaySlideActivity.dispatchVjList(LiveStreamPlaySlideActivity.this, vjListData);
                        vjListData3 = vjListData;
                        vjListData4 = vjListData2;
                    }

                    // A separate try, so a bad data_match only hides the gift list and clears
                    // pkUserId3. The rest of the PK setup below still runs.
                    try {
                        String dataMatchRaw = chatRcPKRoom.getData_match();
                        org.json.JSONObject jSONObject2 = new org.json.JSONObject(dataMatchRaw);
                        org.json.JSONArray jSONArray = jSONObject2.getJSONArray("data_gift");

                        // match_id is optional. When it is present it is always stored, even if
                        // empty. The gift dialog pk id and the partner name are only set for a
                        // non-empty id.
                        if (jSONObject2.has("match_id")) {
                            String matchId = jSONObject2.getString("match_id");
                            LiveStreamPlaySlideActivity.setPkUserId3(LiveStreamPlaySlideActivity.this, matchId);

                            if (!matchId.isEmpty()) {
                                if (LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setPkId(matchId);
                                }
                                LiveStreamPlaySlideActivity.setPkPartnerName(LiveStreamPlaySlideActivity.this, matchId);
                            }
                        }

                        ArrayList arrayList = new ArrayList<>();
                        for (int i = 0; i < jSONArray.k(); i++) {
                            Logger.log("ChatRcPKBattle for " + jSONArray.a(i));
                            Gson gson2 = new Gson();
                            Type type = new TypeToken<PKLiveBean.DataPkRc>() {
                            }.getType();
                            // Each entry is turned back into a string and parsed on its own. One
                            // unparsable entry throws into the catch below, which hides the whole
                            // list.
                            PKLiveBean.DataPkRc dataPkRc = (PKLiveBean.DataPkRc) gson2.fromJson(String.valueOf(jSONArray.a(i)), type);
                            arrayList.add(dataPkRc);
                        }
                        Logger.log("ChatRcPKBattle listData after " + arrayList.toString());
                        // With no entries the container's visibility is left as it was.
                        if (arrayList.size() > 0) {
                            ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkGiftListContainer.setVisibility(View.VISIBLE);
                            // More than two entries get a fixed 270 dp width, converted to pixels
                            // by density. At density 3.0 that is 810 px. Two or fewer entries wrap
                            // their content.
                            if (arrayList.size() > 2) {
                                DisplayMetrics displayMetrics = LiveStreamPlaySlideActivity.this.getResources().getDisplayMetrics();
                                ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkGiftListContainer.getLayoutParams().width = (int) (270 * displayMetrics.density);
                            } else {
                                ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkGiftListContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LiveStreamPlaySlideActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkGiftRecycler.setLayoutManager(linearLayoutManager);
                            PkRankAdapter pkRankAdapter = new PkRankAdapter(arrayList, LiveStreamPlaySlideActivity.this);
                            ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkGiftRecycler.setAdapter(pkRankAdapter);
                        }
                    } catch (Exception e2) {
                        Logger.log("startVideoPKRoom pk JSONException " + e2 + " | " + vjListData2.getData_match());
                        ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkGiftListContainer.setVisibility(View.GONE);
                        LiveStreamPlaySlideActivity.setPkUserId3(LiveStreamPlaySlideActivity.this, "");
                    }

                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).pinExtra = vjListData4.getTeam();
                    LiveStreamPlaySlideActivity.updatePkHeader(LiveStreamPlaySlideActivity.this);
                    LiveStreamPlaySlideActivity.relayPkData(LiveStreamPlaySlideActivity.this, vjListData, vjListData2);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkProgressBar.setEnabled(false);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkTimeText.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkScoreFirst.setText("0");
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkScoreSecond.setText("0");
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkNoteFirst.setText("");
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkNoteSecond.setText("");
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkNoteFirst.setVisibility(View.GONE);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkNoteSecond.setVisibility(View.GONE);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkProgressBar.setMax(100);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkProgressBar.setProgress(50);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkProgressBar.setPadding(0, 0, 0, 0);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkMarkFirst.setVisibility(View.INVISIBLE);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkMarkSecond.setVisibility(View.INVISIBLE);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.liveInfoLayout.infoContainer.setVisibility(View.GONE);
                    LiveStreamPlaySlideActivity.showPkPanel(LiveStreamPlaySlideActivity.this);
                    // Blocks repeated taps on the profile areas for 500 ms
                    final boolean[] pkLeftClickCooldown = {false};
                    final View.OnClickListener onPKGiftClickListener = (View view) -> {
                        Logger.log("warp : onPKGiftClickListener");
                        UiTextUtils.hideKeyboardForView(view);
                        // While the gift dialog is attached, a tap only closes it and returns
                        // before the cooldown is touched.
                        if (LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded()) {
                            LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
                            return;
                        }
                        switch (view.getId()) {
                            case com.telteto.vgame.R.id.view_click_profile_me:
                                Logger.log("view_click_profile_me");
                                if (pkLeftClickCooldown[0]) {
                                    return;
                                }
                                // The cooldown starts even when the dialog is not shown because
                                // getStreamReady returned true. The flag is still cleared 500 ms
                                // later by the postDelayed below.
                                pkLeftClickCooldown[0] = true;
                                if (!LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded() && !LiveStreamPlaySlideActivity.getStreamReady(LiveStreamPlaySlideActivity.this)) {
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setRoomId(vjListData4.getRoom_id());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setUserInfo(vjListData4.getUser_id(), vjListData4.getUser_name());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).show(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "giftDialog");
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProgressColor(true);
                                    LiveStreamPlaySlideActivity.this.selectedUserId = vjListData4.getUser_id();
                                    LiveStreamPlaySlideActivity.this.selectedUserName = vjListData4.getUser_name();
                                }
                                LiveStreamPlaySlideActivity.this.getWindow().getDecorView().postDelayed(() -> pkLeftClickCooldown[0] = false, 500);
                                break;
                            case com.telteto.vgame.R.id.view_click_profile_other:
                                Logger.log("view_click_profile_other");
                                if (pkLeftClickCooldown[0]) {
                                    return;
                                }
                                pkLeftClickCooldown[0] = true;
                                if (!LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded() && !LiveStreamPlaySlideActivity.getStreamReady(LiveStreamPlaySlideActivity.this)) {
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setRoomId(vjListData4.getRoom_id());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).setUserInfo(vjListData3.getUser_id(), vjListData3.getUser_name());
                                    LiveStreamPlaySlideActivity.getGiftDialog(LiveStreamPlaySlideActivity.this).show(LiveStreamPlaySlideActivity.this.getSupportFragmentManager(), "giftDialog");
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).dismissCountdown();
                                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getPagerItems(LiveStreamPlaySlideActivity.this).get(LiveStreamPlaySlideActivity.this.currentPosition)).setProgressColor(false);
                                    LiveStreamPlaySlideActivity.this.selectedUserId = vjListData3.getUser_id();
                                    LiveStreamPlaySlideActivity.this.selectedUserName = vjListData3.getUser_name();
                                }
                                LiveStreamPlaySlideActivity.this.getWindow().getDecorView().postDelayed(() -> pkLeftClickCooldown[0] = false, 500);
                                return;
                            default:
                                break;
                        }
                    };
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.profileClickFirst.setOnClickListener(onPKGiftClickListener);
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.profileClickSecond.setOnClickListener(onPKGiftClickListener);

                } catch (Exception e4) {
                    Logger.log("onLivePkRoom Exception : " + Log.getStackTraceString(e4));
                }
            }
        });
    }

    public static int getPlayerState(LiveStreamPlaySlideActivity activity) {
        return activity.playerState;
    }

    public static SendGiftModelBean getPendingGift(LiveStreamPlaySlideActivity activity) {
        return activity.pendingGift;
    }

    public static void setNoticeBanner(LiveStreamPlaySlideActivity activity, NoticeBanner noticeBanner) {
        activity.noticeBanner = noticeBanner;
    }

    public static void relayPkMessage(LiveStreamPlaySlideActivity activity, org.json.JSONObject data) {
        activity.handlePkMessage(data);
    }

    public static void applyPkRoom(LiveStreamPlaySlideActivity activity, ChatRcPKRoom room) {
        activity.setupPkRoom(room);
    }

    private void handleLivePkSettingTime(org.json.JSONObject c2) {
        Logger.log("onLivePkSettingTime response " + c2.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                org.json.JSONObject jSONObject;
                try {
                    jSONObject = new org.json.JSONObject(c2.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkSettingTime parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    ChatRcPKSettingsTime chatRcPKSettingsTime = new ChatRcPKSettingsTime(jSONObject.toString().getBytes("UTF-8"));
                    LiveStreamPlaySlideActivity.this.pkRoundTime = chatRcPKSettingsTime.getRound_time();
                    Logger.log("ChatRcPKSettingsTime Pk_id = " + chatRcPKSettingsTime.getPk_id());
                    Logger.log("ChatRcPKSettingsTime pk_round_time = " + LiveStreamPlaySlideActivity.this.pkRoundTime);
                    Logger.log("ChatRcPKSettingsTime = " + chatRcPKSettingsTime.toString());
                    // pkRoundTime is whole seconds, shown as mm:ss. For example, 185 gives 3 and
                    // 5, which shows as "03:05". %02d only sets a minimum width, so 6000 seconds
                    // shows as "100:00". A non-numeric value throws NumberFormatException, which
                    // the catch logs, and pkTimeText keeps its old text.
                    int parseInt = Integer.parseInt(LiveStreamPlaySlideActivity.this.pkRoundTime);
                    int i = parseInt / 60;
                    int i2 = parseInt % 60;

                    StringBuilder mm = new StringBuilder();
                    mm.append(String.format("%02d", i));

                    StringBuilder ss = new StringBuilder();
                    ss.append(String.format("%02d", i2));

                    mm.append(":");
                    mm.append(ss.toString());
                    String sb3 = mm.toString();
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.pkTimeText.setText(Html.fromHtml(
                            "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + sb3 + "</font>", 63));
                } catch (Exception e2) {
                    Logger.log("onLivePkSettingTime Exception : " + Log.getStackTraceString(e2));
                }
            }
        });
    }

    public static ArrayList getDataModels(LiveStreamPlaySlideActivity activity) {
        return activity.dataModels;
    }

    public static String getCostDiamond(LiveStreamPlaySlideActivity activity) {
        return activity.costDiamond;
    }

    public static void setAnchorId(LiveStreamPlaySlideActivity activity, String anchorId) {
        activity.anchorId = anchorId;
    }

    public static void relayPkUpdate(LiveStreamPlaySlideActivity activity, org.json.JSONObject data) {
        activity.handlePkUpdate(data);
    }

    public static void relayRefreshPkViews(LiveStreamPlaySlideActivity activity) {
        activity.refreshPkViews();
    }

    // Sizes and places frameLive over the current page's menu area, keeping its aspect ratio
    private void alignFrameLiveToLiMenuBottomAll() {
        if (fullScreen && frameShrunk) {
            // The bottom bar height is read once and cached. A zero height from a view that has
            // not been laid out yet is skipped, so a later call can read it again.
            if (bottomBarHeight <= 0) {
                int height = ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).bottomBar.getHeight();
                if (height > 0) {
                    bottomBarHeight = height;
                }
            }
            View menuView = ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).liMenuBottomAll;
            int height = menuView.getHeight();
            int[] menuLocation = new int[2];
            menuView.getLocationOnScreen(menuLocation);
            int[] parentLocation = new int[2];
            ((View) ((LiveStreamPlayBinding) binding).liveContent.frameLive.getParent()).getLocationOnScreen(parentLocation);
            // The menu's screen y minus the parent's screen y gives the menu's top in the parent's
            // coordinates. For example, 1500 minus 200 gives a topMargin of 1300.
            int topOffset = menuLocation[1] - parentLocation[1];
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((LiveStreamPlayBinding) binding).liveContent.frameLive.getLayoutParams();
            // A zero height means the menu has not been measured, so the frame size is kept.
            if (height > 0) {
                // The ratio is computed only while it is zero or below, from the current width and
                // the menu height. After that only the height drives the size. For example, width
                // 300 over height 200 gives 1.5, and a later height of 240 gives a width of 360.
                if (aspectRatio <= 0.0F) {
                    aspectRatio = (float) layoutParams.width / height;
                }
                layoutParams.height = height;
                layoutParams.width = Math.round(height * aspectRatio);
            }
            // A negative offset would place the frame above its parent, so the previous margin is
            // kept.
            if (topOffset >= 0) {
                layoutParams.topMargin = topOffset;
            }
            ((LiveStreamPlayBinding) binding).liveContent.frameLive.setLayoutParams(layoutParams);
            Logger.log("alignFrameLiveToLiMenuBottomAll (watch): frameLive.height=" + height + " width="
                    + layoutParams.width + " topMargin=" + topOffset + " aspectRatio=" + aspectRatio);
        }
    }
}
