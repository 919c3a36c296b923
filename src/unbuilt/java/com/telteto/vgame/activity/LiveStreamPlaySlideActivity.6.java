package com.telteto.vgame.activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.dialog.GiftLiveDialogFragment2;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PmChatDialogFragment;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.rong.live.message.ChatRcPKAgain;
import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import app.live2.LiveContentFragment;
import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live.announce.ChatPresenter;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import app.log.Logger;
import app.util.AssetTextReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Viewer screen for live rooms that can be swiped between. Per-page UI lives in the
 * LiveContentFragment at currentPosition, and room events arrive as JSONObject payloads and are
 * applied on the UI thread.
 */
public class LiveStreamPlaySlideActivity
        extends MvpActivity<LiveStreamPlayBinding>
        implements
        BeseLivePlayStream,
        Handler.Callback,
        PositionListener,
        LiveUserDetailDialog.ChatActionListener {

    public Timer refreshTimer;
    public Runnable pendingRunnable;
    public RedPacketViewDialog giftDialog2;
    public PmChatDialogFragment pmChatDialog;
    public LivePagerAdapter pagerAdapter;
    public RechargeDialog rechargeDialog;
    public TouchHeartEffect touchHeartEffect;
    public ChatPresenter chatInputPanel;
    public GiftAnimationView giftAnimationView;
    public CountDownTimer closeViewTimer;
    public CountDownTimer countDownTimer;
    public CountDownTimer pkTimer;
    /**
     * onLivePkAgain parses this as the PK duration in whole seconds, so it must hold a plain
     * integer string when that event arrives.
     */
    public String playUrl2;
    public CountDownTimer giftTimer;
    /**
     * Holds a copy of the bottom layout's original params while it is capped by applyMenuCap. It
     * is null when not capped.
     */
    public LinearLayout.LayoutParams layoutParams;
    public CountDownTimer cryEmojiTimer;
    public Runnable pendingRunnable2;
    public Boolean fullPushActive;
    public float aspectRatio;
    /**
     * Pixel height the bottom layout is capped to. Capping is skipped while this is zero or
     * negative.
     */
    public int pendingCount2;
    /**
     * applyMenuCap sets this to record whether the bottom layout is currently capped.
     */
    public boolean isForeground;
    public int defaultVisibility;
    public String roomId;
    public boolean isPkMode;
    public String playUrl;
    public String seatNo;
    public String orderNo;
    public String costDiamond;
    public String anchorId;
    public boolean isPendingJoin;
    public String anchorName2;
    public String anchorAvatar2;
    public String liveUserId;
    public String allHint;
    public String pkRoundId;
    public String liveUserName;
    public String ownerUid;
    public int diamondBalance;
    public int coinBalance;
    public ArrayList fragments;
    public ArrayList pendingItems;
    public int currentPosition;
    public ArrayList liveItems;
    public boolean destroyed;
    public boolean isLivePaused;
    public boolean isFirstLoad;
    public boolean hasJoined;
    /**
     * loadSensitiveWords appends words here and never clears the list, so each extra call adds the
     * words again.
     */
    public List lastRoomId;
    public boolean isAutoPlay;
    public int likeCount;
    public int giftIndex;
    public int countdownSeconds;
    public int ackCount;
    public boolean bonusActive;
    public int refreshCount;
    public String costCoin;
    public int streamAddressIndex;

    /**
     * Shows the watermark view at half opacity. The 60dp size becomes pixels through screen
     * density, e.g. 60 × 3.0 = 180px on a density-3 screen.
     */
    private void showWatermark() {
        Random random = new Random();
        float density = mContext.getResources().getDisplayMetrics().density;
        int sizeInDp = 60;
        int sizeInPx = (int) (sizeInDp * density);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sizeInPx, sizeInPx);
        refreshTimer = new Timer();
        // Anchors the params at the top-left in LTR layouts. They and the Random go to the load
        // listener, not straight to the view.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        ((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView.setAlpha(0.5f);
        // A transparent placeholder and error drawable mean nothing visible appears if the image
        // cannot load.
        Glide.with(mContext)
                .asDrawable()
                .load(R.mipmap.ic_watermask_start)
                .error(R.color.transparent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.transparent)
                .listener(new WebpLoadListener(this, layoutParams, random))
                .into(((LiveStreamPlayBinding)binding).streamWatchItem.watermarkView);
    }

    /**
     * The static helpers from here on let other classes reach this activity's members. Each one
     * touches only the member in its one-line body.
     */
    public static boolean isLiveSlideEnabled(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.destroyed;
    }

    public static ChatPresenter getPkPresenter(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.chatInputPanel;
    }

    public static void setSessionId(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.liveUserId = str;
    }

    public static void handlePkStart(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, JSONObject jsonObject) {
        liveStreamPlaySlideActivity.onLiveHeart(jsonObject);
    }

    public static void loadImageInto(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str, ImageView imageView) {
        liveStreamPlaySlideActivity.updatePkResultIcon(str, imageView);
    }

    public static BasePresenter getPresenter2(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.mPresenter;
    }

    /**
     * Shows a pinned chat message, but only when the event's room_id equals this activity's
     * roomId. Events for other rooms are dropped.
     */
    private void onLivePinMessage(JSONObject jSONObject) {
        Logger.debug("onLivePinMessage response " + jSONObject.toString());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "data" value is itself a JSON string, so it is parsed a second time.
                    JSONObject jsonObject = new JSONObject(jSONObject.getString("data"));
                    Gson gson = new Gson();

                    // This local shadows the roomId field, which is why the comparison below goes
                    // through getRoomId2.
                    String roomId = jsonObject.optString("room_id");
                    String pin_message = jsonObject.optString("pin_message");


                    Logger.debug("onLivePinMessage Pin_message : " + pin_message);
                    Logger.debug("onLivePinMessage RoomID : " + roomId);
                    Logger.debug("onLivePinMessage room_id : " + getRoomId2(LiveStreamPlaySlideActivity.this));

                    if (roomId.equals(getRoomId2(LiveStreamPlaySlideActivity.this))) {
                        // The pinned message arrives as Base64-encoded JSON
                        byte[] jsonByte = Base64.decode(pin_message, 0);
                        String json = "";
                        try {
                            // If decoding fails, json stays empty and the default ChatRcMessage
                            // below is shown instead.
                            json = new String(jsonByte, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Logger.debug("onLivePinMessage json : " + json);

                        ChatRcMessage chatRcMessage = new ChatRcMessage();
                        if (!json.equals("")) {
                            chatRcMessage = gson.fromJson(json, ChatRcMessage.class);
                        }

                        // A wrong index or a non-LiveContentFragment item throws here, and the
                        // outer catch only logs it.
                        LiveContentFragment liveContentFragment = ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition));
                        if (liveContentFragment != null) {
                            liveContentFragment.showChatMessage(chatRcMessage);
                        }
                    }
                } catch (Exception e) {
                    Logger.debug("onLivePinMessage parse Exception : " + e);
                }
            }
        });
    }

    public static boolean isWatching2(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.isFirstLoad;
    }

    public static RedPacketViewDialog getPkDialog(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.giftDialog2;
    }

    public static void setPkUserId2(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.liveUserName = str;
    }

    public static void handleChatPk(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, JSONObject jsonObject) {
        liveStreamPlaySlideActivity.onLiveJoinResponse(jsonObject);
    }

    public static void showGiftPanel(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, FrameLayout frameLayout, FrameLayout frameLayout2, GiftLiveBean.MoreGiftBean moreGiftBean, boolean z, boolean z2, String str, boolean z3) {
        liveStreamPlaySlideActivity.bindAutoSendGiftTouch(frameLayout, frameLayout2, moreGiftBean, z, z2, str, z3);
    }

    public static Context getContext3(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.mContext;
    }

    /**
     * Logs on the calling thread, then hands the payload to onLivePinProduct on the UI thread.
     */
    private void onLivePinProduct2(JSONObject jSONObject) {
        Logger.debug("onLivePinProduct response " + jSONObject.toString());
        runOnUiThread(() -> onLivePinProduct(jSONObject));
    }

    /**
     * Swaps the current page's bottom layout between a fixed height (true) and its original params
     * (false). A call that matches the current state does nothing.
     */
    private void applyMenuCap(boolean z) {
        if (z == isForeground) {
            return;
        }
        LiveContentFragment contentFragment = (LiveContentFragment) fragments.get(currentPosition);
        if (z) {
            // Returns without touching isForeground, so a later call with a positive height can
            // still apply the cap.
            if (pendingCount2 <= 0) {
                return;
            }
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) ((FragmentContentBinding) contentFragment.binding).bottomAllLayout.getLayoutParams();
            // The copy must be taken before the height and weight below change the live params
            // object. Otherwise the saved restore state would already be capped.
            layoutParams = new LinearLayout.LayoutParams(layoutParams2);
            layoutParams2.height = pendingCount2;
            // With weight 0 the LinearLayout keeps the fixed height instead of sharing out spare
            // space by weight.
            layoutParams2.weight = 0;
            ((FragmentContentBinding) contentFragment.binding).bottomAllLayout.setLayoutParams(layoutParams2);
            ((FragmentContentBinding) contentFragment.binding).menuTop.clearAnimation();
            ((FragmentContentBinding) contentFragment.binding).menuTop.setVisibility(View.VISIBLE);
            ((FragmentContentBinding) contentFragment.binding).menuUserGift.setVisibility(defaultVisibility);
            setControlsVisible(true);

        } else {
            // This local shadows the field. The field is cleared after restoring, so a second
            // restore finds null and changes nothing.
            LinearLayout.LayoutParams layoutParams = this.layoutParams;
            if (layoutParams != null) {
                ((FragmentContentBinding) contentFragment.binding).bottomAllLayout.setLayoutParams(layoutParams);
                this.layoutParams = null;
                ((FragmentContentBinding) contentFragment.binding).menuTop.setVisibility(View.GONE);
                ((FragmentContentBinding) contentFragment.binding).menuUserGift.setVisibility(View.GONE);
                setControlsVisible(false);
            }
        }
        // In the false branch this runs even when there were no saved params to restore.
        isForeground = z;
        Logger.debug("setLiMenuBottomAllCapped (watch): cap=" + z + " openHeight=" + pendingCount2);
    }

    public static boolean isPkInProgress(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.hasJoined;
    }

    public static Runnable getPendingRunnable2(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.pendingRunnable;
    }

    public static void setPkMatchId(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.ownerUid = str;
    }

    public static void handlePkUpdate(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, JSONObject jsonObject) {
        liveStreamPlaySlideActivity.onLiveLeaveRoom(jsonObject);
    }

    public static void refreshPk(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        liveStreamPlaySlideActivity.setUpTxPlayer();
    }

    public static BasePresenter getPresenterForPk(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.mPresenter;
    }

    /**
     * Resets the PK panel for a new round: scores go to 0, the bar to the 50/100 midpoint, result
     * views are hidden, and the round timer is shown. If the outer "data" parse fails, it returns
     * before any view changes.
     */
    private void onLivePkAgain(JSONObject jSONObject) {
        Logger.debug("onLivePkAgain response " + jSONObject.toString());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jSONObject.getString("data"));
                } catch (Exception e) {
                    Logger.debug("onLivePkAgain parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    ChatRcPKAgain chatRcPKAgain = new ChatRcPKAgain(jsonObject.toString().getBytes("UTF-8"));

                    // Stops the pending close countdown so it cannot hide the PK panel that is
                    // about to be shown.
                    if (closeViewTimer != null) {
                        closeViewTimer.cancel();
                    }
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkLayout.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkTopLayout.setVisibility(View.VISIBLE);

                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftPkLayout.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightPkLayout.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftResultView.setVisibility(View.INVISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightResultView.setVisibility(View.INVISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftStatusView.setVisibility(View.GONE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightStatusView.setVisibility(View.GONE);
                    Logger.debug("startVideoPK PKAgain");
                    preparePkViews(LiveStreamPlaySlideActivity.this);

                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkResultItem.resultLayout.setVisibility(View.GONE);

                    // PK duration in seconds, shown as mm:ss
                    int i2 = Integer.parseInt(playUrl2);

                    // Formats seconds as mm:ss, e.g. 185 gives "03:05". A non-numeric playUrl2
                    // throws above and goes to the outer catch, leaving the views already changed
                    // above as they were set.
                    String format_secondStr = ""+String.format("%02d", new Object[]{Integer.valueOf(i2 / 60)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(i2 % 60)});

                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + format_secondStr + "</font>", 63));
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimeText.setVisibility(View.VISIBLE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftScoreText.setText("0");
                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightScoreText.setText("0");
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setMax(100);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setProgress(50);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.pkProgressBar.setPadding(0, 0, 0, 0);

                    Logger.debug("startVideoPK PKAgain " + ((LiveStreamPlayBinding)binding).streamWatchItem.pkTimeText.getText());

                    // The new pk_id and round_id go to the gift dialog, this activity and the
                    // current page, so later gifts and products use the new round.
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setPkInfo(chatRcPKAgain.getPk_id(), chatRcPKAgain.getRound_id());
                    setPkId2(LiveStreamPlaySlideActivity.this, chatRcPKAgain.getPk_id());
                    setSeatUserId(LiveStreamPlaySlideActivity.this, chatRcPKAgain.getRound_id() );
                    LiveContentFragment fragment = ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition));
                    fragment.setProductInfo(chatRcPKAgain.getPk_id(), chatRcPKAgain.getRound_id());
                    getGiftDialog(LiveStreamPlaySlideActivity.this).setLoadNew(true);

                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinLayout.setVisibility(View.GONE);
                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinLayout.setVisibility(View.GONE);
                    // Any failure while reading the two sides' data hides both win badges, so no
                    // count from the previous round remains visible.
                    try {

                        Logger.debug("startVideoPK PKAgain chatRcPKAgain.getData1()  != null" + (chatRcPKAgain.getData1() != null));
                        // Gson returns null for null input, so a missing data1 or data2 ends in an
                        // exception and the badges are hidden.
                        PKLiveBean.VjListData data1 = new Gson().fromJson(chatRcPKAgain.getData1(), PKLiveBean.VjListData.class);

                        PKLiveBean.VjListData data2 = new Gson().fromJson(chatRcPKAgain.getData2(), PKLiveBean.VjListData.class);
                        relayPkData(LiveStreamPlaySlideActivity.this, data1, data2);

                        // A null num_win skips the badge and an empty one counts as 0. Only a
                        // positive count shows "x<count>".
                        if (data1.getNum_win() != null){
                            Logger.debug("startVideoPK PKAgain data1.getNum_win() != null" + data1.getNum_win());
                            int numWin1 = 0;
                            if (!data1.getNum_win().isEmpty()) {
                                numWin1 = Integer.parseInt(data1.getNum_win());
                            }

                            if (numWin1 > 0) {
                                Logger.debug("startVideoPK PKAgain numWin1 > 0 " + numWin1);
                                Logger.debug("startVideoPK PKAgain mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                                Logger.debug("startVideoPK PKAgain data1.getUser_id() " + data1.getUser_id());
                                // The side is chosen by user id, not by order. An entry whose
                                // user_id matches getLiveUserId goes left and any other goes
                                // right. If both land on the same side, the second entry's text
                                // wins.
                                if (getLiveUserId(LiveStreamPlaySlideActivity.this).equals(data1.getUser_id())) {
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinText.setText("x" + data1.getNum_win());
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinLayout.setVisibility(View.VISIBLE);
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinText.setVisibility(View.VISIBLE);
                                } else {
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinText.setText("x" + data1.getNum_win());
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinLayout.setVisibility(View.VISIBLE);
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinText.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        if (data2.getNum_win() != null){
                            Logger.debug("startVideoPK PKAgain data2.getNum_win() != null" + data2.getNum_win());
                            int numWin2 = 0;
                            if (!data2.getNum_win().isEmpty()) {
                                numWin2 = Integer.parseInt(data2.getNum_win());
                            }

                            if (numWin2 > 0) {
                                Logger.debug("startVideoPK PKAgain numWin1 > 0 " + numWin2);
                                Logger.debug("startVideoPK PKAgain mOtherID " + getLiveUserId(LiveStreamPlaySlideActivity.this));
                                Logger.debug("startVideoPK PKAgain data2.getUser_id() " + data2.getUser_id());
                                if (getLiveUserId(LiveStreamPlaySlideActivity.this).equals(data2.getUser_id())) {
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinText.setText("x" + data2.getNum_win());
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinLayout.setVisibility(View.VISIBLE);
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinText.setVisibility(View.VISIBLE);
                                } else {
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinText.setText("x" + data2.getNum_win());
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinLayout.setVisibility(View.VISIBLE);
                                    ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinText.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    } catch (Exception e) {
                        ((LiveStreamPlayBinding)binding).streamWatchItem.leftWinLayout.setVisibility(View.GONE);
                        ((LiveStreamPlayBinding)binding).streamWatchItem.rightWinLayout.setVisibility(View.GONE);
                    }


                } catch (Exception e) {
                    Logger.debug("onLivePkAgain Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Prefers the word list saved in AppPreferences and falls back to the bundled
     * sensitiveword.json when that is null or empty. Both sources must be an object with a "word"
     * array.
     */
    private void loadSensitiveWords() {
        try {
            String jsonStr = "";
            if (!(AppPreferences.getIsSensitiveWord() == null) && !TextUtils.equals("", AppPreferences.getIsSensitiveWord())) {
                jsonStr = AppPreferences.getIsSensitiveWord();
                Logger.debug("ListWords = getSensitiveWord");
            } else {
                Logger.debug("ListWords = getJson");
                jsonStr = AssetTextReader.readAssetText("sensitiveword.json");
            }
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("word");

            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries for which optString yields null are skipped rather than added.
                String mot = jsonArray.optString(i, null);

                if (mot != null) {
                    lastRoomId.add(mot);
                }
            }

        } catch (WrappedException e) {
            e.printStackTrace();
        }
    }

    public static boolean isRoomOwner(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.isLivePaused;
    }

    public static String getRoomId2(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.roomId;
    }

    public static void setUiRunnable(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, Runnable runnable) {
        liveStreamPlaySlideActivity.pendingRunnable2 = runnable;
    }

    public static void handleRoundUpdate(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, JSONObject jsonObject) {
        liveStreamPlaySlideActivity.onLiveMessage(jsonObject);
    }

    public static void refreshTitle(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity, String str) {
        liveStreamPlaySlideActivity.setUserExitRoom(str);
    }

    public static BasePresenter getPresenterForEvent(LiveStreamPlaySlideActivity liveStreamPlaySlideActivity) {
        return liveStreamPlaySlideActivity.mPresenter;
    }
}
