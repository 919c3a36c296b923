package com.telteto.vgame.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.log.LogFiles;
import app.log.Logger;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.dialog.PmChatDialogFragment;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.rong.live.message.ChatRcUnLock;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.LiveKitEngine;

import app.format.Pair;
import app.util.AppUtils;
import app.util.RequestSigner;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.live.PkSocketManager;
import app.live.SocketManager;
import app.live.announce.GiftAnimationView;
import app.live.announce.TouchHeartEffect;
import app.live.announce.PositionListener;
import app.live.announce.NoticeBanner;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;

import app.live2.LiveContentFragment;

import app.adapter.PkRankAdapter;
import com.telteto.vgame.dialog.LoadingDialog;
import app.auth.AppConfig;
import app.agora.AgoraVoiceEngine;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements
        BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {
    public static boolean giveAngpaoPending;
    public Timer heartbeatTimer;
    public GiftLiveDialogFragment2 giftDialog;
    public TargetGiftLiveDialogFragment giftPanel;
    public LoadingDialog loadingDialog;
    public CountDownTimer cryEmojiTimer;
    public AgoraVoiceEngine agoraEngine;
    public LiveKitEngine liveKitEngine;
    public RechargeDialog liveDialog2;
    public LivePagerAdapter pagerAdapter;
    public PmChatDialogFragment bottomDialog;
    public ExoPlayer exoPlayer;
    public TXLivePlayer livePlayer;
    public GiftAnimationView giftAnimationView;
    public NoticeBanner chatController;
    public TouchHeartEffect chatHelper;
    public CountDownTimer closeViewTimer;
    public CountDownTimer countdownTimer;
    public CountDownTimer pkTimer;
    public GameLiveDialogFragment liveDialog;
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public String roundTimeDefault;
    public String channelName;
    public CountDownTimer countdownTimer3;
    public boolean isDispatching;
    public boolean isGameOpened;
    public CountDownTimer likeTimer;
    public String logTag = "watch ls";
    public Boolean isLikeVideo;
    public Boolean fullPushActive;
    public boolean fullScreen;
    public float aspectRatio;
    public boolean frameShrunk;
    public boolean isForeground;
    public int savedHeaderVisibility;
    public int savedFooterVisibility;
    public int savedPanelVisibility;
    public String roomId;
    public String matchId;
    public boolean isAutoPlay;
    public String playUrl;
    public String pkRtmp;
    public String liveType;
    public String pkId;
    public String pkMatchId;
    public String pkRoundId;
    public boolean isBlocked;
    public String anchorId;
    public String anchorLevel;
    public String anchorName2;
    public boolean isMuted2;
    public String anchorAvatar;
    public String anchorAvatar2;
    public String bgVoiceUrl;
    public String gameType2;
    public String infoJson;
    public String playUrl2;
    public String baseUrl;
    public String liveUserId;
    public String apiUrl;
    public String blockedByMe;
    public String liveUserName;
    public String ownerRoomUid;
    public String giftName;
    public String blockedMe;
    public String callApiParams;
    public String ownerUid;
    public String giftAmount;
    public String userName;
    public String chatDraft;
    public String lastProfile;
    public int ccuValue;
    public int apiHost;
    public int coinBalance;
    public int diamondBalance;
    public int chatLevel;
    public ArrayList fragments;
    public int currentPosition;
    public boolean isPaused;
    public Handler playHandler;
    public ArrayList pendingWelcomes;
    public Timer refreshTimer;
    public boolean isPaused2;
    public long lastEventTime;
    public long lastAuthErrorMs;
    public String giftHint;
    public String chatHint;
    public String roomType;
    public String roomType2;
    public List lastRoomId;
    public int playerState;
    public String gameType;
    public boolean isPendingJoin;
    public int clickCount;
    public int ackCount;
    public boolean isCountingDown;
    public boolean isMuted;
    public boolean isLandscape;
    public final Handler mainHandler;
    public final Handler uiHandler;
    public boolean isAnnounceShowing;
    public int pkDuration;
    public String levelBadge;
    public boolean isGiftShowing;
    public boolean bonusActive;
    public ArrayList announceList;
    public int bonusCount;
    public int likeCount;
    public boolean isLikeAnimating;
    public int countdownSeconds;
    public int allChatLevel;
    public boolean giftShowEnabled;
    public int seatIndex;
    public String gift511Description;
    public String gift230Description;
    public String gift231Description;
    public String allHint;
    public InputFilter[] maxLengthFilters;
    public boolean isInputEnabled;
    public int chatTypeIndex;

    public final void joinLiveRoom(UserJoinRoomBean bean, String vjLogo, String vjName, String vjIsVip, String vjVipRank,
            int ratingStar, String rankGuardian, String imgGuardian){

        Logger.log("liveJoinRoom " + (livePlayer == null));
        // The previous room's player is released before any new view or player state is built.
        releasePlayer(1);


        ((LiveContentFragment) fragments.get(currentPosition)).resetView();

        LogFiles.writeLog(logTag + " Join roomid = " + roomId);

        // PK layout is only considered for roomType "0" or "2", or when ret is "9999". Other rooms
        // keep whatever player layout they already have.
        if (TextUtils.equals(roomType, "0") || TextUtils.equals(roomType, "2") || TextUtils.equals("9999", bean.getRet())) {
            if (bean.getData().getPk_data() != null){

                // Width and height 0 mean match-constraints in ConstraintLayout, so the player's
                // size follows its constraints rather than a fixed value. The non-PK branch below
                // restores MATCH_PARENT.
                ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams)((LiveStreamPlayBinding)binding).streamWatchItem.playerContainer.getLayoutParams();
                temp.width = 0;
                temp.height = 0;
                temp.u = ((LiveStreamPlayBinding)binding).streamWatchItem.pkContainer.getId();
                temp.l = ((LiveStreamPlayBinding)binding).streamWatchItem.pkContainer.getId();
                ((LiveStreamPlayBinding)binding).streamWatchItem.playerContainer.setLayoutParams(temp);

                // The gift dialog gets the PK id and round id first. setPkInfo below passes the
                // same pair again.
                giftDialog.setPkIds(bean.getData().getPk_data().getPk_id(), bean.getData().getPk_data().getRound_id());

                PKLiveBean.VjListData dataVjMe = bean.getData().getPk_data().getData1();
                PKLiveBean.VjListData dataVjOther = bean.getData().getPk_data().getData2();

                ((LiveStreamPlayBinding)binding).streamWatchItem.pkContainer.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setEnabled(false);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkTopLayout.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkBottomLayout.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkLeftLayout.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkRightLayout.setVisibility(View.VISIBLE);

                loadPkAvatars(dataVjMe, dataVjOther);

                // the anchor being watched is "me", the opponent is "other"
                PKLiveBean.VjListData dataVjOtherLeft;
                PKLiveBean.VjListData dataVjMeRight;

                // The watched anchor (liveUserId) always ends up in dataVjMeRight and the opponent
                // in dataVjOtherLeft, whichever of data1/data2 it is. Despite the names, the
                // watched anchor's score, streak and result are drawn on the left views.
                // liveUserId must be non-null here.
                if (liveUserId.equals(dataVjMe.getUser_id())){
                    bindPkOpponent(dataVjOther);
                    Logger.log("PK_DATA = dataMe:1, dataOther:2");
                    dataVjOtherLeft = dataVjOther;
                    dataVjMeRight = dataVjMe;
                }else {
                    bindPkOpponent(dataVjMe);
                    Logger.log("PK_DATA = dataMe:2, dataOther:1");
                    dataVjMeRight = dataVjOther;
                    dataVjOtherLeft = dataVjMe;
                }

                ((LiveContentFragment)fragments.get(currentPosition)).pinExtra = dataVjMeRight.getTeam();

                updatePkScoreBackground();

                ((LiveStreamPlayBinding)binding).streamWatchItem.pkScoreLeft.setText("0");
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkScoreRight.setText("0");

                // day chinh la lay so diem ban dau ne
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setMax(100);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setProgress(50);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setPadding(0, 0, 0, 0);
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkVideoView.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.exoVideoView.setVisibility(View.GONE);

                // The PK player streams the opponent's public_rtmp, not the watched anchor's.
                pkRtmp = dataVjOtherLeft.getPublic_rtmp();

                startPlay();

                Logger.log("PK_DATA = rtmp = " + dataVjOtherLeft.getPublic_rtmp());
                Logger.log("startVideoPK start");


                // roundTimeDefault is the round length in whole seconds as a string. It must stay
                // an integer string because every branch below runs Integer.parseInt on it. A
                // missing round_time becomes "0".
                if (bean.getData().getPk_data().getRound_time() != null ) {
                    roundTimeDefault =  bean.getData().getPk_data().getRound_time();
                    Logger.log("round_time_default != null " + roundTimeDefault);
                }else {
                    roundTimeDefault =  "0";
                    Logger.log("round_time_default == null "+ roundTimeDefault );
                }


                ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftLayout.setVisibility(View.GONE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightLayout.setVisibility(View.GONE);

                // num_win must be null or an integer string. It is parsed outside any try, so a
                // non-numeric value ends this method with NumberFormatException. The streak goes
                // left when this anchor is the watched one.
                if(dataVjMe.getNum_win() != null && Integer.parseInt(dataVjMe.getNum_win() )>0){
                    int numberWinLeft = Integer.parseInt(dataVjMe.getNum_win()  );
                    if (liveUserId.equals(dataVjMe.getUser_id())){

                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftText.setText("x" + numberWinLeft);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftLayout.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftText.setVisibility(View.VISIBLE);

                    }else {

                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightText.setText("x" + numberWinLeft);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightLayout.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightText.setVisibility(View.VISIBLE);

                    }

                }
                if(dataVjOther.getNum_win() != null && Integer.parseInt(dataVjOther.getNum_win() )>0){
                    int numberWinLeft = Integer.parseInt(dataVjOther.getNum_win()  );

                    if (liveUserId.equals(dataVjOther.getUser_id())){
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftLayout.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftText.setText("x" + numberWinLeft);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakLeftText.setText("x" + numberWinLeft);
                    }else {
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightLayout.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightText.setText("x" + numberWinLeft);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.winStreakRightText.setText("x" + numberWinLeft);
                    }

                }


                // data_match is always read from data2, whichever anchor is watched. Gson delivers
                // untyped objects as LinkedTreeMap. A wrong type, or a missing data_gift array,
                // lands in the catch, which hides the gift rank row and clears matchId.
                try {
                    LinkedTreeMap map = (LinkedTreeMap)dataVjOther.getData_match();
                    //Map → JSONObject
                    JSONObject jsonObject = new JSONObject(map);
                    JSONArray jsonArray = jsonObject.getJSONArray("data_gift");
                    String match_id =   (String) jsonObject.get("match_id");

                    // Only a non-empty match_id replaces matchId and pkMatchId. An empty one keeps
                    // the values from before.
                    if (giftDialog != null && !TextUtils.equals(match_id, "")){
                        giftDialog.setMatchId(match_id);
                        matchId = match_id;
                        pkMatchId = match_id;

                    }


                    Logger.log("livestream join room " + jsonArray );

                    ArrayList<PKLiveBean.DataPkRc> listData =  new ArrayList<>();
                    for (int i = 0; i<jsonArray.length(); i++) {
                        Logger.log("livestream join room for " + jsonArray.get(i));

                        Gson gson = new Gson();
                        Type type_swap = new PkRcTypeToken(this).getType();
                        PKLiveBean.DataPkRc data_after_swap_sound = gson.fromJson(String.valueOf(jsonArray.get(i)), type_swap);
                        listData.add(data_after_swap_sound);

                    }


                    Logger.log("ChatRcPKBattle listData after " + listData.toString());

                    if (listData.size() > 0) {


                        // More than two ranked entries cap the row at 270dp, converted to pixels
                        // by screen density. Example: density 3.0 gives 810 px. Two or fewer
                        // entries wrap their content.
                        if (listData.size()>2){

                            int widthRatio = 270;
                            float maxAllowedWidthInPx = widthRatio * getResources().getDisplayMetrics().density;
                            ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRankLayout.getLayoutParams().width = (int)maxAllowedWidthInPx;
                        }else{
                            ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRankLayout.getLayoutParams().width = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;

                        }

                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRankList.setLayoutManager(linearLayoutManager1); // 设置管理器

                        PkRankAdapter rankChatAdapter;
                        rankChatAdapter = new PkRankAdapter(listData, this );
                        ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRankList.setAdapter(rankChatAdapter); // 设置适配器
                    }else {
                        ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRankLayout.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Logger.log("setJoinRoom pk JSONException " + e);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRankLayout.setVisibility(View.GONE);
                    matchId = "";
                }

                // A one-element array lets both lambdas share one mutable flag, since lambdas may
                // only capture effectively final locals. Left and right buttons therefore read and
                // write the same value.
                final boolean[] checkLeft = {false};
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftLeftButton.setOnClickListener(view -> onPkGiftClick(checkLeft, dataVjMeRight, dataVjOtherLeft, view));
                ((LiveStreamPlayBinding)binding).streamWatchItem.pkGiftRightButton.setOnClickListener(view -> onPkGiftClick(checkLeft, dataVjMeRight, dataVjOtherLeft, view));
                giftDialog.setPkInfo(bean.getData().getPk_data().getPk_id(), bean.getData().getPk_data().getRound_id());

                pkId = bean.getData().getPk_data().getPk_id();
                pkRoundId =  bean.getData().getPk_data().getRound_id();

                ((LiveContentFragment) fragments.get(currentPosition)).setProductInfo(bean.getData().getPk_data().getPk_id(), bean.getData().getPk_data().getRound_id());

                // Status "2" starts the round countdown and wires the support buttons with this
                // bean.
                if (bean.getData().getPk_data().getStatus().equals("2")){
                    giftDialog.setLoadNew(true);

                    pkId = bean.getData().getPk_data().getPk_id();
                    pkRoundId =  bean.getData().getPk_data().getRound_id();
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkSupportLeftButton.setOnClickListener(new PkFirstClickListener(this, bean) );
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkSupportRightButton.setOnClickListener(new PkSecondClickListener(this, bean));

                    // Elapsed time is taken from two server timestamps, current_time minus
                    // start_time, so the device clock plays no part. Example: current_time 90
                    // seconds after start_time gives startTime 90. If either string fails to
                    // parse, startTime stays 0 and the full round is counted down.
                    String start_time = bean.getData().getPk_data().getStart_time();
                    String timestamp = bean.getData().getPk_data().getCurrent_time();

                    long startTime = 0;
                    try {
                        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date d1 = simpleDateFormat.parse(timestamp);
                        Date d2 = simpleDateFormat.parse(start_time);
                        long diff = d1.getTime() - d2.getTime();
                        startTime = diff / 1000;
                        Logger.log("PK_data = 2 startTime : " + startTime);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }



                    // Seconds left in the round, plus 3 seconds of slack. The same 3 appears in
                    // the status "3" branch, so change both together. Example: round_time 300 and
                    // 90 seconds elapsed give 300 - 90 + 3 = 213 seconds. If more than round_time
                    // + 3 seconds have passed the value is negative, and CountDownTimer then calls
                    // onFinish right away.
                    long timeEnd = Integer.parseInt(roundTimeDefault)  - startTime + 3 ;

                    Logger.log("LocalTime " + timestamp  + " " + start_time );

                    Logger.log("LocalTime " + timeEnd   +  " = " +  roundTimeDefault  +  "-" + startTime);

                    // Only one round or punishment timer may tick in closeViewTimer. Cancel the
                    // previous room's timer before replacing it, or both would drive the same
                    // timer text.
                    if (this.closeViewTimer != null) {
                        this.closeViewTimer.cancel();
                    }

                    // Timers tick once per second, and the total is converted from seconds to
                    // milliseconds.
                    this.closeViewTimer = new PkStartTimer(this, timeEnd*1000l, 1000l).start();



                } else if (bean.getData().getPk_data().getStatus().equals("3")) {

                    Logger.log("PK_data = 3 ");
                    // Status "3" clears the PK ids, the same way the non-PK branch does.
                    giftDialog.setPkIds("", "");
                    giftDialog.setMatchId("");
                    giftDialog.setLoadNew(true);

                    pkId = "";
                    pkRoundId =  "";

                    pkMatchId = "";


                    String start_time = bean.getData().getPk_data().getStart_time();
                    String timestamp = bean.getData().getPk_data().getCurrent_time();
                    String punishTime = bean.getData().getPk_data().getPunish_time();
                    String timePrepare = bean.getData().getPk_data().getPrepare_punish_time();


                    // punish_time and prepare_punish_time must be integer seconds, parsed before
                    // anything else in this branch.
                    int timePunish = Integer.parseInt(punishTime);
                    int timePre = Integer.parseInt(timePrepare);



                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkResultLeft.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkResultRight.setVisibility(View.VISIBLE);




                    updatePkResultIcon(dataVjMeRight.getResult(), ((LiveStreamPlayBinding)binding).streamWatchItem.pkResultLeft);
                    updatePkResultIcon(dataVjOtherLeft.getResult(), ((LiveStreamPlayBinding)binding).streamWatchItem.pkResultRight);

                    // No punishment countdown runs when the left result icon is missing or is the
                    // draw icon. The drawables are compared by ConstantState because a fresh
                    // getDrawable() call returns a different object.
                    if (((LiveStreamPlayBinding)binding).streamWatchItem.pkResultLeft.getDrawable() == null || (((LiveStreamPlayBinding)binding).streamWatchItem.pkResultLeft.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.ic_pk_draw).getConstantState() )){



                    }else {


                        try {
                            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date d1 = simpleDateFormat.parse(timestamp);
                            Date d2 = simpleDateFormat.parse(start_time);
                            long diff = d1.getTime() - d2.getTime();
                            long startTime = diff / 1000;
                            Logger.log("PK_data = 3 startTime : " + startTime);
                            long endTime = startTime + 3;


                            Logger.log("PK_data = 3 startTime : " + endTime + " > " + Integer.parseInt(roundTimeDefault));

                            // after the round: first the punish preparation countdown, then the punish countdown
                            if (endTime > Integer.parseInt(roundTimeDefault)){

                                if (this.closeViewTimer != null) {
                                    this.closeViewTimer.cancel();
                                    this.closeViewTimer = null;
                                }

                                // Still in the preparation window. prepareLeft counts what remains
                                // of it, plus 1. Example: round_time 300, prepare 10, elapsed 305:
                                // 10 - (305 - 303) + 1 = 9 seconds.
                                if (startTime <= (Integer.parseInt(roundTimeDefault) + 3 + timePre)  ){

                                    // Shows the whole punishment length as mm:ss. Example: 125
                                    // seconds gives "02:05". Flag 63 is
                                    // Html.FROM_HTML_MODE_COMPACT.
                                    String timeCountDown = getString(R.string.text_pk_punish) + " " + String.format("%02d", timePunish / 60) + ":" +
                                            String.format("%02d", timePunish % 60);
                                    CharSequence sCharSequence  = Html.fromHtml("<font color='#ffff00'>" + timeCountDown + "</font>", 63);

                                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimerText.setText(sCharSequence);
                                    Logger.log("PK_data = 3 timePrepare : " + timePre  + "-" +  startTime  + "-" +  (Integer.parseInt(roundTimeDefault )   + 3) );
                                    long prepareLeft = timePre - (startTime - (Integer.parseInt(roundTimeDefault )   + 3 ) ) + 1;

                                    Logger.log("PK_data = 3 timePrepare : " + prepareLeft   );

                                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkPunishLayout.setVisibility(View.VISIBLE);

                                    // This timer is not stored in closeViewTimer, so the
                                    // closeViewTimer.cancel() calls in this method do not reach
                                    // it. It gets timePunish so it can go on into the punishment
                                    // phase.
                                    new PkPrepareTimer(this, prepareLeft*1000l, 1000l, timePunish).start();

                                }else {
                                    Logger.log("PK_data = 3 timePunish : " + "start" );
                                    Logger.log("PK_data = 3 timePunish : " + (Integer.parseInt(roundTimeDefault )   + 3   + timePre +  timePunish)+ " - " + startTime   );
                                    // Inside the punishment window. Example: round_time 300,
                                    // prepare 10, punish 60, elapsed 330: 60 - (330 - 313) + 1 =
                                    // 44 seconds.
                                    long punishLeft = timePunish - (startTime - (Integer.parseInt(roundTimeDefault )   + 3  + timePre ) ) + 1;
                                    Logger.log("PK_data = 3 timePunish : " +  punishLeft  );



                                    // closeViewTimer is assigned even when punishLeft <= 0, but it
                                    // is only started while time remains. An expired punishment
                                    // leaves an unstarted timer in the field.
                                    this.closeViewTimer = new PkPunishTimer(this, punishLeft*1000l, 1000l);

                                    if (punishLeft > 0) {
                                        this.closeViewTimer.start();
                                        CharSequence sCharSequence  = Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) +" 00:00 " + "</font>", 63);
                                        ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimerText.setText(sCharSequence);
                                    }

                                }



                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }




                }else {
                    // Any status other than "2" or "3" shows the full round length. Example: "300"
                    // gives "05:00". INVISIBLE keeps the rank rows' space in the layout.
                    String timeCountDown = String.format("%02d", Integer.parseInt(roundTimeDefault) / 60) + ":" +
                            String.format("%02d", Integer.parseInt(roundTimeDefault) % 60);

                    String text ="<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>" + "K "+ "</font></b>"
                            + "<font color='#ffff00'>" + timeCountDown + "</font>";
                    CharSequence sCharSequence = Html.fromHtml(text,63);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimerText.setText(sCharSequence);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimerText.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkRankLeftLayout.setVisibility(View.INVISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkRankRightLayout.setVisibility(View.INVISIBLE);
                }



                // Scores and rank lists are only filled while the status is "2" or "3". Other
                // statuses keep the "0" labels and the 50/100 bar set above.
                if (bean.getData().getPk_data().getStatus().equals("3") ||  bean.getData().getPk_data().getStatus().equals("2")){

                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkRankLeftLayout.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkRankRightLayout.setVisibility(View.VISIBLE);

                    if ( dataVjMe.getScore() != null || dataVjOther.getScore() != null) {
                        int maxProgress = 0;
                        int firstProgress = 0;
                        // A score whose parsed second value is null counts as 0. Fractions are
                        // dropped by the int casts below.
                        Pair pair = AppUtils.parseLocalizedNumber(dataVjMe.getScore());
                        Pair pairOther = AppUtils.parseLocalizedNumber(dataVjOther.getScore());
                        double scoreMe = 0L;

                        double scoreOther = 0L;
                        if ( pair.getSecond() != null)
                            scoreMe = Double.parseDouble(String.valueOf(  pair.getSecond()  ));

                        if ( pairOther.getSecond() != null)
                            scoreOther = Double.parseDouble(String.valueOf(  pairOther.getSecond()  ));

                        int aint = (int)scoreMe;
                        int bint = (int)scoreOther;

                        // When either score is positive, the bar maximum is the sum and its
                        // progress is the left (watched) anchor's score. Example: 300 against 100
                        // gives max 400 and progress 300, so the left side fills 75%. With both at
                        // zero the bar is set to 50 of 100, an even split.
                        if (aint > 0 || bint > 0){
                            if (liveUserId.equals(dataVjMe.getUser_id())){

                                int absNumber = aint ;
                                ((LiveStreamPlayBinding)binding).streamWatchItem.pkScoreLeft.setText(AppConfig.formatIntWithCommas(absNumber));
                                ((LiveStreamPlayBinding)binding).streamWatchItem.pkScoreRight.setText(AppConfig.formatIntWithCommas(bint));
                                maxProgress = aint + bint ;

                                int first = aint;

                                firstProgress = first ;


                            }else {

                                int absNumber = bint ;
                                ((LiveStreamPlayBinding)binding).streamWatchItem.pkScoreLeft.setText(AppConfig.formatIntWithCommas(absNumber));
                                ((LiveStreamPlayBinding)binding).streamWatchItem.pkScoreRight.setText(AppConfig.formatIntWithCommas(aint));
                                maxProgress = aint + bint ;
                                firstProgress = bint ;

                            }
                        }else {
                            maxProgress = 100 ;
                            firstProgress = 50 ;
                        }


                        ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setMax(maxProgress);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setProgress(firstProgress, true);

                    }

                    if (dataVjMeRight.getData_rank() != null){
                        updatePkRanking(dataVjMeRight.getUser_id(), dataVjMeRight.getData_rank(), null, null);
                    }

                    if (dataVjOtherLeft.getData_rank() != null){
                        updatePkRanking(dataVjOtherLeft.getUser_id(), dataVjOtherLeft.getData_rank(), null, null);
                    }


                }

                // A PK socket is only opened when a URL is given. giftHint keeps that URL and
                // chatHint the round id for later use.
                if (bean.getData().getPk_data().getUrl_socket_pk_live() != null){
                    giftHint = bean.getData().getPk_data().getUrl_socket_pk_live();
                    chatHint = bean.getData().getPk_data().getRound_id();
                    PkSocketManager.INSTANCE.connect(giftHint);
                    bindLiveKitCallbacks(bean.getData().getPk_data().getPk_id(), chatHint);



                }


            }else {

                // No PK data: clear every PK id and restore the full-size player.
                giftDialog.setPkIds("", "");
                giftDialog.setMatchId("");
                giftDialog.setLoadNew(true);


                pkId = "";
                pkRoundId =  "";
                pkMatchId = "";

                closeViewPk();
                ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams)((LiveStreamPlayBinding)binding).streamWatchItem.playerContainer.getLayoutParams();
                temp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                temp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                ((LiveStreamPlayBinding)binding).streamWatchItem.playerContainer.setLayoutParams(temp);



            }


        }


        // These three run for every room type, PK or not.
        setGiftShowAnimation();
        setLiveUsers(null);
        bindInputViews();

        LogFiles.writeLog(logTag + " Open  >> OtherUid = " + liveUserId);
        Logger.log("addViewWarp : userJoinRoomBean");



        if (bean.getData().getDataWarp() != null){
            giftAnimationView.showWarp(bean.getData().getDataWarp());
        }


        // Only NumberFormatException is caught, for example from delay_chat or gift_num. When it
        // fires, the rest of the page setup is skipped, but loadingDialog.dismiss() and the
        // isPendingJoin reset after this block still run.
        try{
            if (fragments.get(currentPosition) == null) {
                Logger.log(logTag + " current : " + currentPosition + "==null");

                // Returning here skips loadingDialog.dismiss() and leaves isPendingJoin unchanged.
                return;
            }
            Logger.log(logTag + " runOnUiThread : " + playUrl);
            Logger.log(logTag + " runOnUiThread : " + roomType);
            Logger.log(logTag + " runOnUiThread : " + bean.getData().getLive_type());
            if (playUrl != null) {
                Logger.log(logTag + " runOnUiThread : link_rtmp != null ");

                // Any exception during player setup is logged and swallowed, including a null
                // liveType, so the page fields below are still filled. liveType "1" uses
                // ExoPlayer, "2" a game with Agora voice, "3" a seat room with LiveKit voice, and
                // anything else the TX player.
                try {
                    if (liveType.equals("1")) {
                        String  text;
                        if (TextUtils.equals("th", appPrefs.getLanguage())){
                            text = bean.getData().getConflive().getMessage_system_th();
                        }else {
                            text = bean.getData().getConflive().getMessage_system_en();
                        }

                        ((LiveContentFragment) fragments.get(currentPosition)).clearMessageList();
                        ((LiveContentFragment) fragments.get(currentPosition)).addChatMessage("0000", "", text, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);

                        // The left margin is in dp (converted by dpToPx), but the bottom margin of
                        // 60 is raw pixels. The other liveType branch uses a bottom margin of 0.
                        LinearLayout.LayoutParams customLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //布局宽高
                        customLp.setMargins(AppUtils.dpToPx(6, mContext), 0, 0, 60);

                        Logger.log(logTag + " runOnUiThread : getLive_type = 1 ");
                        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).chatLayout.setLayoutParams(customLp);
                        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).chatLayout.requestLayout();

                        ((LiveStreamPlayBinding)binding).streamWatchItem.txVideoView.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.exoVideoView.setVisibility(View.VISIBLE);

                        restartExoPlayer();
                    } else if (liveType.equals("2")) {
                        ((LiveContentFragment) fragments.get(currentPosition)).playGame(bean.getData().getGame_id(), bean.getData().getRoom_id(), bean.getData().getGroup_id(), liveUserId);
                        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).swipeLayout.setSwipeEnabled(false);
                        ((LiveContentFragment) fragments.get(currentPosition)).resetGameState();

                        // Agora data arrives as an untyped map. Serialising it to JSON and parsing
                        // it again turns it into AgoraData.
                        if ( !isAgoraDataEmpty(bean.getData()) && bean.getData().getAgora_data() != null && bean.getData().getAgora_data().toString() != ""){

                            Gson temp = new Gson();
                            String tempJson = temp.toJson(bean.getData().getAgora_data());
                            UserJoinRoomBean.DataBean.AgoraData agoraData = temp.fromJson(tempJson, UserJoinRoomBean.DataBean.AgoraData.class);
                            Logger.log("LiveStreamSlide check " + agoraData.getChannel_name());

                            agoraEngine=  AgoraVoiceEngine.getInstance(mContext);
                            agoraEngine.setCallListener(new AgoraCallListener(this));

                            channelName = agoraData.getChannel_name();
                            // The channel is joined with the current user id and role "1", before
                            // the seat callback is registered.
                            agoraEngine.joinLiveChannel(agoraData.getData_token(),  agoraData.getChannel_name(),UserPreferences.getUserId() , "1");
                            // The LiveKit branch makes the same three calls in the same order
                            // after connecting. Keep the two paths in step.
                            registerSeatCallback();
                            exitSeat();
                            switchMicMute();
                        }

                        if (!isSeatListEmpty(bean.getData()) && bean.getData().getSeat_list() != null && bean.getData().getSeat_list().toString() != "") {
                            Gson temp = new Gson();
                            String tempJson = temp.toJson(bean.getData().getSeat_list());
                            ArrayList dataList = temp.fromJson(tempJson, new SeatListTypeToken(this).getType());

                            Logger.log("LiveStreamSlide check " + tempJson);


                            ((LiveContentFragment) fragments.get(currentPosition)).setSeatList(dataList);
                        }

                    } else if (liveType.equals("3")) {
                        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).swipeLayout.setSwipeEnabled(false);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.livePager.setUserInputEnabled(false);
                        ((LiveContentFragment) fragments.get(currentPosition)).resetGameState();

                        // Seat rooms use roomId as the channel name, where liveType "2" takes the
                        // Agora channel_name.
                        channelName = roomId;

                        if (!isSeatListEmpty(bean.getData()) && bean.getData().getSeat_list() != null && bean.getData().getSeat_list().toString() != "") {
                            Gson temp = new Gson();
                            String tempJson = temp.toJson(bean.getData().getSeat_list());
                            ArrayList dataList = temp.fromJson(tempJson, new RoomSeatTypeToken(this).getType());

                            Logger.log("LiveStreamSlide check " + tempJson);


                            ((LiveContentFragment) fragments.get(currentPosition)).setSeatList(dataList);
                            // Runs after setSeatList so the page already holds the seat list it
                            // restores from.
                            restoreMySeatOnJoin(dataList, bean.getData().getGroup_id());
                        }

                        if ( bean.getData().getPublic_rtmp() != null){
                            playUrl2 = bean.getData().getPublic_rtmp();
                            baseUrl = bean.getData().getGroup_id();
                            String gameId =  bean.getData().getGame_id();
                            // An empty game id, or "0", shows only the cover image for
                            // public_rtmp.
                            if (TextUtils.isEmpty(gameId) || gameId.equals("0")) {
                                ((LiveContentFragment) fragments.get(currentPosition))
                                        .showGameCover(bean.getData().getPublic_rtmp());
                            } else {
                                ((LiveContentFragment) fragments.get(currentPosition))
                                        .showGameLayout(bean.getData().getPublic_rtmp(),
                                                gameId,
                                                bean.getData().getRoom_id(),
                                                bean.getData().getGroup_id(),
                                                liveUserId);
                            }
                        }




                        boolean voiceDataEmpty = isVoiceDataEmpty(bean.getData());

                        Logger.log("check data VOICE " + voiceDataEmpty);

                        // Voice data is converted the same way through JSON into a LiveKit token
                        // response.
                        if (!voiceDataEmpty && bean.getData().getVoice_data() != null && bean.getData().getVoice_data()!= "") {


                            Gson gson2 = new Gson();
                            String data_json = gson2.toJson(bean.getData().getVoice_data());


                            LiveKitEngine.LiveKitTokenResponse data_voice = gson2.fromJson(data_json, LiveKitEngine.LiveKitTokenResponse.class);

                            Logger.log("check data VOICE " + data_voice.getLivekitUrl());
                            Logger.log("check data VOICE " + data_voice.getRoomName());
                            Logger.log("check data VOICE " + data_voice.getRole());
                            Logger.log("check data VOICE " + data_voice.getSuccess());
                            Logger.log("check data VOICE " + data_voice.getCanPublish());



                            // A new LiveKitEngine is created on every join of this room type. The
                            // mute state is applied straight after connecting so a muted user does
                            // not publish sound.
                            liveKitEngine = new LiveKitEngine(mContext);
                            liveKitEngine.setVoiceRoomListener(new VoiceRoomListener(this));
                            liveKitEngine.connectVoiceRoom(data_voice);
                            if (isMuted) {
                                liveKitEngine.setMicEnabled(false, true);
                            }
                            registerSeatCallback();
                            exitSeat();
                            switchMicMute();
                        }


                    } else {

                        // Other live types fetch the coin balance with signed base parameters
                        // before the TX player starts.
                        HashMap map = RequestSigner.getBaseParams();
                        mPresenter.loadNetData("/Userinfo/Money", map, MoneyData.class, false);

                        LinearLayout.LayoutParams customLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //布局宽高
                        customLp.setMargins(AppUtils.dpToPx(6, mContext), 0, 0, 0);

                        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).chatLayout.setLayoutParams(customLp);
                        ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).chatLayout.requestLayout();

                        ((LiveStreamPlayBinding)binding).streamWatchItem.gameLayout.setVisibility(View.GONE);


                        ((LiveStreamPlayBinding)binding).streamWatchItem.txVideoView.setVisibility(View.VISIBLE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.exoVideoView.setVisibility(View.GONE);


                        Logger.log(logTag + " runOnUiThread : new nodePlayer ");


                        setUpTxPlayer();


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.log(logTag + " runOnUiThread : new nodePlayer Exception " + e);
                }

            }

            // isPaused is set whether or not a play URL was present.
            isPaused = true;
            Logger.log("current : " + currentPosition);

            ((LiveContentFragment) fragments.get(currentPosition)).setRoomTag(gameType);
            ((LiveContentFragment) fragments.get(currentPosition)).setLiveBaseUrl(UrlConfig.getWebUrl());
            ((LiveContentFragment) fragments.get(currentPosition)).showVjLiveInfo(vjLogo, vjName, vjIsVip, vjVipRank, AppPreferences.getRankFilePath(vjVipRank, "img"));
            ((LiveContentFragment) fragments.get(currentPosition)).updateFollowState(giftName, liveUserId);
            ((LiveContentFragment) fragments.get(currentPosition)).updateCallButton();
            ((LiveContentFragment) fragments.get(currentPosition)).showContentView();
            ((LiveContentFragment) fragments.get(currentPosition)).showBottomBar();

            ((LiveContentFragment) fragments.get(currentPosition)).updateBadge(levelBadge, ratingStar);
            // ownerUid holds rank_guardian from the response, which is then passed as the page
            // tag.
            ownerUid = bean.getData().getRank_guardian();


            ((LiveContentFragment) fragments.get(currentPosition)).setPageTag(ownerUid);
            ((LiveContentFragment) fragments.get(currentPosition)).setStatusAndClear(liveUserId);

            // Labels and watermark are shown only when their flag is exactly 1.
            if (bean.getData().is_show_label_user_id() == 1){
                ((LiveStreamPlayBinding)binding).streamWatchItem.userIdLabel.setText("CallPlay ID : " + liveUserId);

            }else {
                ((LiveStreamPlayBinding)binding).streamWatchItem.userIdLabel.setText("");
            }

            if (bean.getData().is_show_label_date() == 1){

                ((LiveStreamPlayBinding)binding).streamWatchItem.dateLabel.setText(AppUtils.INSTANCE.getCurrentDate());
            }else {

                ((LiveStreamPlayBinding)binding).streamWatchItem.dateLabel.setText("");
            }
            // The watermark text is set in both branches, so the view carries the current user id
            // even while hidden.
            if (bean.getData().is_watermark_open() == 1){
                ((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView.setVisibility(View.VISIBLE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView.setTextWaterMark(UserPreferences.getUserId());
            }else {
                ((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView.setVisibility(View.GONE);
                ((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView.setTextWaterMark(UserPreferences.getUserId());
            }


            ((LiveContentFragment) fragments.get(currentPosition)).setUserName(userName);
            ((LiveContentFragment) fragments.get(currentPosition)).setFooterVisible(false);
            ((LiveContentFragment) fragments.get(currentPosition)).setGiftAmount(giftAmount);
            ((LiveContentFragment) fragments.get(currentPosition)).setDataList(lastRoomId);
            ((LiveContentFragment) fragments.get(currentPosition)).setGiftVisible(true);
            ((LiveContentFragment) fragments.get(currentPosition)).setupGiftTimePosition();
            ((LiveContentFragment) fragments.get(currentPosition)).setCloseCallback(new CloseCallbackListener(this));
            ((LiveContentFragment) fragments.get(currentPosition)).setGiftCallback(() -> openGiftDialog());
            ((LiveContentFragment) fragments.get(currentPosition)).setGameCallback(() -> showGameDialog());
            ((LiveContentFragment) fragments.get(currentPosition)).setCallCallback(() -> startCall());
            ((LiveContentFragment) fragments.get(currentPosition)).bindGameViews(parsePinGameData(bean.getData().getData_pin_game()));
            ((LiveContentFragment) fragments.get(currentPosition)).setPlayGameCallback(gameId -> requestPlayGame(gameId));


            LiveUserViewBean.DataBean user_b = new LiveUserViewBean.DataBean();

            user_b.setUser_uid(ownerRoomUid);
            user_b.setUser_id(liveUserId);
            user_b.setUser_logo(vjLogo);
            user_b.setUser_name(vjName);
            user_b.setIs_vip(vjIsVip);
            user_b.setIsfollow(giftName);
            user_b.setRating_star(ratingStar);
            user_b.setVip_rank(bean.getData().getJson_data().getVip_rank());
            user_b.setVip_rank_image(AppPreferences.getRankFilePath(bean.getData().getJson_data().getVip_rank(), "img"));
            user_b.setUser_describe(bean.getData().getJson_data().getUser_describe());


            ((LiveContentFragment) fragments.get(currentPosition)).setBanners(bean.getData().getData_banner());
            ((LiveContentFragment) fragments.get(currentPosition)).setSubtitle(bean.getData().getGroup_id());
            ((LiveContentFragment) fragments.get(currentPosition)).setRtmpUrl(playUrl);
            ((LiveContentFragment) fragments.get(currentPosition)).setRoomType(roomType);
            ((LiveContentFragment) fragments.get(currentPosition)).setRoomId(roomId);
            ((LiveContentFragment) fragments.get(currentPosition)).setInputVisible(false);
            ((LiveContentFragment) fragments.get(currentPosition)).setLiveUser(user_b);

            String chat_zone = bean.getData().getConflive().getChat_zone();
            String gift_zone = bean.getData().getConflive().getGift_zone();
            String call_zone = bean.getData().getConflive().getCall_zone();
            String delay_chat = bean.getData().getConflive().getDelay_chat();
            String buy_chat = bean.getData().getConflive().getBuy_chat();
            gift230Description = bean.getData().getGift_230_description();
            gift231Description = bean.getData().getGift_231_description();
            gift511Description = bean.getData().getGift_511_description();

            ((LiveContentFragment) fragments.get(currentPosition)).setRoomInfo(bean.getData().getGift_230_description(), bean.getData().getGift_231_description());
            ((LiveContentFragment) fragments.get(currentPosition)).setRewardVisible(chat_zone);
            ((LiveContentFragment) fragments.get(currentPosition)).playGiftAnimation(gift_zone);



            // roomType "1" forces the shop entry to "0" and hides the call panel, whatever
            // call_zone says.
            if (TextUtils.equals("1", roomType)) {
                ((LiveContentFragment) fragments.get(currentPosition)).updateShopEntry("0");

                ((LiveContentFragment) fragments.get(currentPosition)).hideCallPanel();


            } else {

                ((LiveContentFragment) fragments.get(currentPosition)).updateShopEntry(call_zone);

            }

            if (TextUtils.equals(roomType, "0") || TextUtils.equals("9999", bean.getRet())) {
                ((LiveContentFragment) fragments.get(currentPosition)).showChatPanel();

                String text;
                if (TextUtils.equals("th", appPrefs.getLanguage())){
                    text = bean.getData().getConflive().getMessage_system_th();
                }else {
                    text = bean.getData().getConflive().getMessage_system_en();
                }

                // During a pending join the existing messages are kept. Otherwise the list is
                // cleared first, so only one system notice shows even when the liveType "1" branch
                // already added it.
                if (!isPendingJoin) {
                    ((LiveContentFragment) fragments.get(currentPosition)).clearMessageList();
                    ((LiveContentFragment) fragments.get(currentPosition)).addChatMessage("0000", "", text, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }
            }


            // roomType "1" rooms, unless ret is "9999", attach the response's gift as JSON. Sender
            // and other_user_id are both the current user, and the receiver is the watched anchor.
            if (TextUtils.equals("1", roomType)  && !TextUtils.equals("9999", bean.getRet())){

                String gift = "";

                if (bean.getData().getGift_data() != null && !TextUtils.equals("", bean.getData().getGift_data().toString())){
                    SendGiftModelBean modelBean = new SendGiftModelBean();
                    modelBean.setUser_id(UserPreferences.getUserId());
                    modelBean.setOther_user_id(UserPreferences.getUserId());
                    modelBean.setUser_name(UserPreferences.getNickname());
                    modelBean.setUser_pic(UserPreferences.getIcon());
                    modelBean.setIs_vip(UserPreferences.getUserIsVip());
                    modelBean.setVip_rank(UserPreferences.getVipRank());
                    modelBean.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                    modelBean.setGift_id(bean.getData().getGift_data().getGift_id());
                    modelBean.setGift_name(bean.getData().getGift_data().getName());
                    modelBean.setGift_pic(bean.getData().getGift_data().getIcon());
                    // gift_num must be an integer string. A bad value is caught by the
                    // NumberFormatException handler and skips the rest of the page setup.
                    modelBean.setGift_number(Integer.parseInt(bean.getData().getGift_data().getGift_num()));
                    modelBean.setEnglishName(bean.getData().getGift_data().getEnglishName());
                    modelBean.setAction_type(bean.getData().getGift_data().getAction_type());
                    modelBean.setGachapon(bean.getData().getGift_data().getGachapon());
                    modelBean.setIsCartoon(bean.getData().getGift_data().isCartoon());
                    modelBean.setMdoll_receive_all(bean.getData().getGift_data().getMdoll_receive_all());
                    modelBean.setPack_gift_id_ref(bean.getData().getGift_data().getPack_gift_id_ref());
                    modelBean.setUser_id_receiver(liveUserId);
                    modelBean.setUser_name_receiver(liveUserName);
                    if (bean.getData().getGift_data().getAnnounce_gachapon() != null){
                        modelBean.setGachapon_jackpot(bean.getData().getGift_data().getAnnounce_gachapon().getGachapon_jackpot());

                    }else {
                        modelBean.setGachapon_jackpot("");
                    }

                    Gson gson = new Gson();
                   gift = gson.toJson(modelBean);

                }

                Logger.log("StatusTypeUser = " + UserPreferences.getStatusUserType() + " : " + UserPreferences.getStatusUserTypeIsHide());
                // Users whose hide flag is "1" send no unlock notice.
                if (!UserPreferences.getStatusUserTypeIsHide().equals("1")){

                    ChatRcUnLock rcChatUnLock = new ChatRcUnLock();
                    rcChatUnLock.setUser_id(UserPreferences.getUserId());
                    rcChatUnLock.setUser_name(UserPreferences.getNickname());
                    rcChatUnLock.setUser_logo(UserPreferences.getIcon());
                    rcChatUnLock.setIs_vip(UserPreferences.getUserIsVip());
                    rcChatUnLock.setChat_color(UserPreferences.getUserLiveChatColor());
                    rcChatUnLock.setRank_guardian(rankGuardian);
                    rcChatUnLock.setImg_guardian(imgGuardian);
                    rcChatUnLock.setVip_rank(UserPreferences.getVipRank());
                    rcChatUnLock.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                    rcChatUnLock.setGift(gift);
                    rcChatUnLock.setOwner_user_id(liveUserId);
                    rcChatUnLock.setStatus_user_type(UserPreferences.getStatusUserType());



                    // The unlock is only sent over the socket when the rc-or-socket setting is not
                    // "0".
                    if (!TextUtils.equals("0", UserPreferences.getUseRcOrSocket())) {

                        SocketManager.INSTANCE.emitLiveChangeUnlock();



                    }
                }


            }else {

                Logger.log("ChatRcWelcome : rank_guardian " + rankGuardian);
                Logger.log("ChatRcWelcome : img_guardian " + imgGuardian);

                Logger.log("StatusTypeUser = " + UserPreferences.getStatusUserType() + " : " + UserPreferences.getStatusUserTypeIsHide());

                if (!UserPreferences.getStatusUserTypeIsHide().equals("1")){

                    if (playerState == 0) {

                        ChatRcWelcome rcChat = new ChatRcWelcome();
                        rcChat.setUser_id(UserPreferences.getUserId());
                        rcChat.setUser_name(UserPreferences.getNickname());
                        rcChat.setUser_logo(UserPreferences.getIcon());
                        rcChat.setIs_vip(UserPreferences.getUserIsVip());
                        rcChat.setChat_color(UserPreferences.getUserLiveChatColor());
                        rcChat.setRank_guardian(rankGuardian);
                        rcChat.setImg_guardian(imgGuardian);
                        rcChat.setVip_rank(UserPreferences.getVipRank());
                        rcChat.setVip_rank_image(AppPreferences.getRankFilePath(UserPreferences.getVipRank(), "img"));
                        rcChat.setUser_level(UserPreferences.getIsLevelRank());
                        rcChat.setOwner_user_id(liveUserId);
                        rcChat.setStatus_user_type(UserPreferences.getStatusUserType());
                        rcChat.setIn_room("1");

                    }
                }


            }

            ((LiveContentFragment) fragments.get(currentPosition)).setVipInfo(Integer.parseInt(delay_chat), buy_chat, UserPreferences.getUserIsVip());


            bottomDialog.setVjUid(liveUserId);
            bottomDialog.setVjFollow(giftName);
            bottomDialog.rongRefresh(mContext);
            // 关注
            ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).followButton.setOnClickListener(new FollowClickListener(this));

            ((LiveContentFragment) fragments.get(currentPosition)).setEmptyItemListener(new EmptyItemListener(this));




            if(bean.getData().getPin_message() != null && !bean.getData().getPin_message().equals("")){
                ChatRcMessage rcMessage = new ChatRcMessage();

                // pin_message is Base64 of UTF-8 JSON. If the decoded text is empty, a blank
                // ChatRcMessage is shown instead.
                byte[] decodedBytes = Base64.decode(bean.getData().getPin_message(), Base64.DEFAULT);
                String text = "";
                try {
                    text = new String(decodedBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                Logger.log("PinMessage json : " + text);

                if (!text.equals("")){
                    Gson gson = new Gson();
                    rcMessage = gson.fromJson(text, ChatRcMessage.class);
                }

                ((LiveContentFragment) fragments.get(currentPosition)).showChatMessage(rcMessage);
            }



        }catch (NumberFormatException e){
            e.printStackTrace();
        }



        // Reached after a NumberFormatException too, but not after the early return for a null
        // page.
        loadingDialog.dismiss();

        isPendingJoin = false;
    }
}
