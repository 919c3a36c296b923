package com.telteto.vgame.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.ExoPlayer;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.dialog.InviteGameDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONObject;
import app.live.announce.GiftAnimationView;
import app.live.announce.LivePresenter;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;
import app.live2.LiveContentFragment;
import app.log.Logger;
import app.parse.Pair;
import app.settings.PreferenceStore;
import com.telteto.vgame.dialog.LoadingDialog;
import app.util.AppUtils;
import app.util.RequestSigner;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts swipeable live-stream pages. `fragments` holds one LiveContentFragment per page, and
 * `currentPosition` picks the page that every handler here reads and writes. The static helpers
 * only forward to fields and methods so callers can pass the activity in.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {

    public InviteGameDialog gameDialog;
    public LoadingDialog loadingDialog;
    public RedPacketViewDialog redPacketDialog;
    public CountDownTimer countdownTimer;
    public MenuDialog menuDialog;
    public int pkDuration;
    public ExoPlayer exoPlayer;
    public TXLivePlayer livePlayer;
    public GiftAnimationView giftAnimationView;
    public TouchHeartEffect chatHelper;
    public CountDownTimer pkTimer;
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public CountDownTimer leftEmojiTimer;
    public CountDownTimer rightEmojiTimer;
    public LivePresenter chatPresenter;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Runnable pendingRunnable;
    public String logTag = "watch ls";
    public Boolean inputShowing;
    public Boolean isLiveMode;
    public Boolean fullPushActive;
    public boolean fullScreen;
    public float aspectRatio;
    public boolean frameShrunk;
    public int headerVisibility;
    public int savedMenuVisibility;
    public int savedBottomVisibility;
    public int giftQueueSize;
    public boolean keyboardVisible;
    public String fromSource;
    public String endLiveSource;
    public String ownerUid;
    public String liveUserName;
    public String avatarUrl;
    public String chatBlockState;
    public String giftDescDefault;
    public int playerState;
    /**
     * Every element is cast to LiveContentFragment where it is used, so only LiveContentFragment
     * instances may be added.
     */
    public ArrayList fragments;
    public int currentPosition;
    public boolean isFollowed;
    public boolean hasJoined;
    public String callApiPath;
    public String callApiParams;
    public boolean roomChanging;
    public int pendingCount;
    public int coinTotal;
    public boolean isMuted;
    public final Handler mainHandler;
    public String gameType;
    public String lockType;
    public String fullUrl;
    public boolean joinPending;
    public ArrayList pendingWelcomes;
    public boolean bonusActive;
    public int lockState;
    /**
     * Holds the last event accepted by onPlayEvent, so a repeated event code is ignored.
     */
    public int lastPlayerEvent;
    /**
     * The left and right PK scores read by the emoji checks. Their sum is the base for the 15% and
     * 35% thresholds.
     */
    public int leftScore;
    public int rightScore;
    public String lastProfile;
    public boolean inputHidden;

    /**
     * Wires the chat input for the current page. It reads fragments.get(currentPosition), so it
     * has to run again after the page changes.
     */
    private void initChatInput() {
        if (!chatPresenter.isShowing()) {
            chatPresenter.showPanel();
        }
        LiveStreamPlaySlideActivity activity = this;
        binding.itemLiveViewStreamWatch.emojiButton.setOnClickListener(view -> activity.onEmojiButtonClick(view));
        binding.itemLiveViewStreamWatch.keyboardButton.setOnClickListener(view -> activity.onKeyboardButtonClick(view));
        binding.itemLiveViewStreamWatch.messageInput.setInputType(131136);
        binding.itemLiveViewStreamWatch.messageInput.setImeOptions(6);
        binding.itemLiveViewStreamWatch.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                Logger.log("onTextChanged c " + count);
                Logger.log("onTextChanged s " + start);
                Logger.log("onTextChanged s. " + sequence.toString());
                Logger.log("onTextChanged sl. " + sequence.toString().length());
                // The send button is only updated while the ban layout is GONE and the input
                // allows lines. Otherwise it keeps its last state, so a banned user cannot enable
                // it by typing.
                if (LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.chatBannedLayout.getVisibility() == View.GONE
                        && LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.messageInput.getMaxLines() > 0) {
                    // Any single character enables sending, whitespace included. Clearing the text
                    // disables it again.
                    if (sequence.toString().length() >= 1) {
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.sendButton.setEnabled(true);
                        return;
                    }
                    LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.sendButton.setEnabled(false);
                }
            }
        });
        // Starts disabled because the watcher only fires on a change, and an empty input produces
        // none.
        binding.itemLiveViewStreamWatch.sendButton.setEnabled(false);
        binding.itemLiveViewStreamWatch.sendButton.setOnClickListener(view -> activity.onSendButtonClick(view));
        // Some page layouts have no chat open button, so the null check skips the click handler
        // there.
        if (((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).chatOpenButton != null) {
            ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).chatOpenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).setMenuOpen(false);
                    ((FragmentContentBinding) ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding).bottomBar.setVisibility(View.GONE);
                    // The menu is closed and the bottom bar hidden before this check, so they stay
                    // that way even when checkCanChat refuses.
                    if (((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).checkCanChat(true)) {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        // Cleared before the layout is shown, so the flag matches the visible
                        // input.
                        activity.inputHidden = false;
                        activity.binding.itemLiveViewStreamWatch.inputLayout.setVisibility(View.VISIBLE);
                        LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.messageInput.requestFocus();
                        // The bottom menu is only hidden in live mode with no PK panel showing.
                        // isLiveMode is a Boolean and is unboxed here.
                        if (LiveStreamPlaySlideActivity.this.isLiveMode
                                && !LiveStreamPlaySlideActivity.isPkShowing(LiveStreamPlaySlideActivity.this)) {
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.bottomMenu.setVisibility(View.GONE);
                        }
                        LiveStreamPlaySlideActivity inputActivity = LiveStreamPlaySlideActivity.this;
                        LiveStreamPlaySlideActivity.showKeyboard(inputActivity, inputActivity.binding.itemLiveViewStreamWatch.messageInput);
                        LiveStreamPlaySlideActivity.setInputShowing(LiveStreamPlaySlideActivity.this, Boolean.TRUE);
                        // While a PK is running, hide the PK overlays so they don't cover the input
                        if (!((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                                .get(LiveStreamPlaySlideActivity.this.currentPosition)).pkId.equals("")) {
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.viewPkClick.setVisibility(View.INVISIBLE);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkLeftInfo.setVisibility(View.INVISIBLE);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkRightInfo.setVisibility(View.INVISIBLE);
                            LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.pkTimerLayout.setVisibility(View.GONE);
                            Logger.log("TEST VIEW binding.itemLiveViewStreamWatch.viewPkClick "
                                    + LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.viewPkClick.getVisibility());
                        }
                    }
                }
            });
        }
        ((LiveContentFragment) fragments.get(currentPosition)).setOnNameClickListener(new LiveContentFragment.OnNameClickListener() {
            @Override
            public void onNameClick(String name) {
                Logger.log("onClickNameMessageListener = LiveStreamPlaySlide");
                // Appends the mention to what is already typed. For example, "hi" with name "Ann"
                // becomes "hi@Ann, ".
                String text = LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.messageInput.getText() + "@" + name + ", ";
                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.messageInput.setText(text);
                // Moves the cursor to the end of the new text, which is 8 in the example above, so
                // typing continues after the mention.
                int length = LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.messageInput.getText().length();
                LiveStreamPlaySlideActivity.this.binding.itemLiveViewStreamWatch.messageInput.setSelection(length);
            }
        });
    }

    public static String getOwnerUid(LiveStreamPlaySlideActivity activity) {
        return activity.ownerUid;
    }

    public static void setLastProfile(LiveStreamPlaySlideActivity activity, String lastProfile) {
        activity.lastProfile = lastProfile;
    }

    public static void handleLiveAddAdmin(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveAddAdmin(response);
    }

    public static void callUpdateOnlineCount(LiveStreamPlaySlideActivity activity) {
        activity.updateOnlineCount();
    }

    public static Context getContextOf(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void onLiveBgVoice(JSONObject response) {
        Logger.log("onLiveBgVoice response " + response);
        LiveStreamPlaySlideActivity activity = this;
        runOnUiThread(() -> activity.applyBgVoice(response));
    }

    // Shows the left side's emoji depending on its share of the PK score
    private void showLeftEmoji(String amount) {
        // A null second value from parseNumber counts as 0.0, so neither "happy" branch can fire
        // for that amount.
        Pair pair = AppUtils.parseNumber(amount.toString());
        double value;
        if (pair.getSecond() != null) {
            value = Double.parseDouble(((Number) pair.getSecond()).toString());
        } else {
            value = 0.0;
        }
        int leftScore = this.leftScore;
        int rightScore = this.rightScore;
        int total = leftScore + rightScore;
        // Integer division truncates. With a total of 200 the limits are 70 and 30. With a total
        // of 6 they are 2 and 0, so "angry" can never show for totals below 7.
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        // The checks run in order and the first match wins. Zero then gaining gives happy. Behind
        // by less than the amount gives happy_2. Under 15% gives angry. 15% to under 35% gives
        // cry.
        if (leftScore == 0 && value > 0.0) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_happy, leftEmojiTimer);
            return;
        }
        // Only taken while left trails and the incoming amount alone exceeds the right score. For
        // example, 10 vs 50 with an amount of 60.
        if (leftScore > 0 && leftScore < rightScore && value > rightScore) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, leftEmojiTimer);
            return;
        }
        // Checked before the 35% limit, so a share under 15% shows angry rather than cry.
        if (leftScore > 0 && leftScore < angryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_angry, leftEmojiTimer);
            return;
        }
        if (leftScore > 0 && leftScore < cryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_cry, leftEmojiTimer);
        }
    }

    public static String getLiveUserName(LiveStreamPlaySlideActivity activity) {
        return activity.liveUserName;
    }

    public static void setFromSource(LiveStreamPlaySlideActivity activity, String fromSource) {
        activity.fromSource = fromSource;
    }

    public static void handleLiveAudienceCount(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveAudienceCount(response);
    }

    public static void callSendGiftMessage(LiveStreamPlaySlideActivity activity, SendGiftModelBean bean) {
        activity.sendGiftMessage(bean);
    }

    public static Context contextForDialog(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void onLiveChangeLock(JSONObject response) {
        Logger.log("onLiveChangeLock response " + response.toString());
        runOnUiThread(new Runnable() {
            // Runs after the delay, so currentPosition is read at that moment and targets
            // whichever page is showing then.
            public final void joinLockedRoom(String roomId, String typeLock) {
                // Lock state, fragment reset and stream/room flags are set before the join
                // request, so stale state is not used while the join is pending.
                LiveStreamPlaySlideActivity.setLockState(LiveStreamPlaySlideActivity.this, 1);
                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition)).resetRoom();
                LiveStreamPlaySlideActivity.setStreamReady(LiveStreamPlaySlideActivity.this, false);
                LiveStreamPlaySlideActivity.setRoomType(LiveStreamPlaySlideActivity.this, "1");
                LiveStreamPlaySlideActivity.setRoomId(LiveStreamPlaySlideActivity.this, roomId);
                ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition))
                        .setRoom_id(LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition))
                        .setRoom_type(LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition)).setType_lock(typeLock);
                // Marks the room not ready until the wait_join_room reply arrives.
                LiveStreamPlaySlideActivity.setRoomReady(LiveStreamPlaySlideActivity.this, false);
                HashMap map = RequestSigner.getBaseParams();
                map.put("room_id", roomId);
                // user_id is only sent when the stored id is non-empty. Otherwise the request
                // carries room_id and the base params alone.
                if (!TextUtils.isEmpty(com.telteto.vgame.data.UserPreferences.getUserId())) {
                    map.put("user_id", com.telteto.vgame.data.UserPreferences.getUserId());
                }
                // Cleared just before the request is sent.
                LiveStreamPlaySlideActivity.setJoinPending(LiveStreamPlaySlideActivity.this, false);
                LiveStreamPlaySlideActivity.getPresenterOf(LiveStreamPlaySlideActivity.this)
                        .loadNetData2(com.telteto.vgame.data.UrlConfig.getLiveApiUrl() + "/live/wait_join_room", map);
                // Shown after the request is queued, so the dialog covers the wait for the reply.
                LiveStreamPlaySlideActivity.getLoadingDialog(LiveStreamPlaySlideActivity.this).show();
            }

            // The player is released before parsing. A malformed payload still leaves playback
            // stopped, but no rejoin is scheduled.
            @Override
            public void run() {
                ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                        .get(LiveStreamPlaySlideActivity.this.currentPosition)).releasePlayer();
                try {
                    JSONObject data = new JSONObject(response.getString("data"));
                    String roomId = data.optString("room_id");
                    String userId = data.optString("user_id");
                    String userName = data.optString("user_name");
                    String message = data.optString("message");
                    String typeLock = data.optString("type_lock");
                    // optInt yields 0 when delay_wait is missing, which posts the join with no
                    // delay. A value of 3 becomes 3000 ms.
                    int delayWait = data.optInt("delay_wait");
                    Logger.log("onLiveChangeLock : " + roomId);
                    Logger.log("onLiveChangeLock : " + userId);
                    Logger.log("onLiveChangeLock : " + userName);
                    Logger.log("onLiveChangeLock : " + message);
                    Logger.log("onLiveChangeLock : roomType "
                            + LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                    Logger.log("onLiveChangeLock : getType_lock() " + typeLock);
                    // PK reset and the room-changing flag apply to every viewer. Only the named
                    // user goes on to rejoin.
                    LiveStreamPlaySlideActivity.resetPkState(LiveStreamPlaySlideActivity.this);
                    LiveStreamPlaySlideActivity.setRoomChanging(LiveStreamPlaySlideActivity.this, true);
                    Logger.log("onLiveChangeLock Delay_wait : " + delayWait);
                    // Only the user named in the event rejoins, after the given delay in seconds
                    if (LiveStreamPlaySlideActivity.getCurrentUserId(LiveStreamPlaySlideActivity.this).equals(userId)) {
                        LiveStreamPlaySlideActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> joinLockedRoom(roomId, typeLock), delayWait * 1000);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveChangeLock parse Exception : " + e);
                }
            }
        });
    }

    // Shows the right side's emoji depending on its share of the PK score
    private void showRightEmoji(String amount) {
        // The limits are computed the same way as in showLeftEmoji. With a total of 200 they are
        // 70 and 30, and the angry limit is 0 for totals below 7.
        Pair pair = AppUtils.parseNumber(amount.toString());
        int total = this.leftScore + this.rightScore;
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        double value;
        if (pair.getSecond() != null) {
            value = Double.parseDouble(((Number) pair.getSecond()).toString());
        } else {
            value = 0.0;
        }
        int rightScore = this.rightScore;
        // Same order as the left side, with the sides swapped: happy, happy_2, angry (<15%), cry
        // (<35%). The first match wins.
        if (rightScore == 0 && value > 0.0) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_happy, rightEmojiTimer);
            return;
        }
        if (rightScore > 0) {
            int leftScore = this.leftScore;
            // Only taken while right trails and the amount alone exceeds the left score.
            if (rightScore < leftScore && value > leftScore) {
                showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, rightEmojiTimer);
                return;
            }
        }
        if (rightScore > 0 && rightScore < angryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_angry, rightEmojiTimer);
            return;
        }
        if (rightScore > 0 && rightScore < cryLimit) {
            showTimedWebpImage(binding.itemLiveViewStreamWatch.ivEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_cry, rightEmojiTimer);
        }
    }

    // Player events: -2301 network disconnected, 2004 play begin, 2006 play end, 2007 loading
    private void onPlayEvent(int event) {
        // Only a change of event code is handled. A repeated code is dropped before any UI work.
        int lastEvent = this.lastPlayerEvent;
        if (lastEvent != event) {
            if (event != -2301) {
                if (event == 2004) {
                    // Returns without recording the event. lastPlayerEvent stays at 2006, so each
                    // later 2004 is also skipped until some other event arrives.
                    if (lastEvent == 2006) {
                        return;
                    }
                    LiveStreamPlaySlideActivity activity = this;
                    // onPlayBegin is posted to the UI thread. The loading calls below run on the
                    // caller's thread.
                    runOnUiThread(() -> activity.onPlayBegin());
                } else if (event == 2007) {
                    ((LiveContentFragment) fragments.get(currentPosition)).showLoading();
                }
            } else {
                ((LiveContentFragment) fragments.get(currentPosition)).showLoading();
            }
            // Recorded only after handling, and never on the early return above.
            this.lastPlayerEvent = event;
        }
    }

    public static String getAvatarUrl(LiveStreamPlaySlideActivity activity) {
        return activity.avatarUrl;
    }

    public static void setInputShowing(LiveStreamPlaySlideActivity activity, Boolean inputShowing) {
        activity.inputShowing = inputShowing;
    }

    public static void handleLiveBanChat(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveBanChat(response);
    }

    public static void callUpdateRankList(LiveStreamPlaySlideActivity activity) {
        activity.updateRankList();
    }

    public static Context contextForToast(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    private void onLiveChangeUnLock(JSONObject response) {
        Logger.log("onLiveChangeUnLock response " + response.toString());
        runOnUiThread(new Runnable() {
            // Runs after the delay and rejoins with argument "0".
            public final void rejoinRoom() {
                LiveStreamPlaySlideActivity.this.live_join_room("0");
                LiveStreamPlaySlideActivity.getLoadingDialog(LiveStreamPlaySlideActivity.this).show();
            }

            @Override
            public void run() {
                try {
                    // A missing or malformed "data" field lands in the catch below. It is only
                    // logged, with no state change and no rejoin.
                    JSONObject data = new JSONObject(response.getString("data"));
                    String roomId = data.optString("room_id");
                    String userId = data.optString("user_id");
                    String userName = data.optString("user_name");
                    String message = data.optString("message");
                    String typeLock = data.optString("type_lock");
                    int delayWait = data.optInt("delay_wait");
                    Logger.log("onLiveChangeUnLock : " + roomId);
                    Logger.log("onLiveChangeUnLock : " + userId);
                    Logger.log("onLiveChangeUnLock : " + userName);
                    Logger.log("onLiveChangeUnLock : " + message);
                    Logger.log("onLiveChangeUnLock : roomType "
                            + LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                    Logger.log("onLiveChangeUnLock : getType_lock() " + typeLock);
                    // Unlike the lock path, room id and type are updated at once for every viewer,
                    // and the player is not released.
                    LiveStreamPlaySlideActivity.setRoomId(LiveStreamPlaySlideActivity.this, roomId);
                    LiveStreamPlaySlideActivity.setRoomType(LiveStreamPlaySlideActivity.this, "0");
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition))
                            .setRoom_id(LiveStreamPlaySlideActivity.getRoomId(LiveStreamPlaySlideActivity.this));
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition))
                            .setRoom_type(LiveStreamPlaySlideActivity.getRoomType(LiveStreamPlaySlideActivity.this));
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).setType_lock(typeLock);
                    LiveStreamPlaySlideActivity.setRoomReady(LiveStreamPlaySlideActivity.this, false);
                    LiveStreamPlaySlideActivity.setRoomChanging(LiveStreamPlaySlideActivity.this, true);
                    Logger.log("onLiveChangeUnLock Delay_wait : " + delayWait);
                    // Only the user named in the event rejoins, after the given delay in seconds
                    if (LiveStreamPlaySlideActivity.getCurrentUserId(LiveStreamPlaySlideActivity.this).equals(userId)) {
                        // A missing delay_wait gives 0 and an immediate rejoin. A value of 2 waits
                        // 2000 ms.
                        LiveStreamPlaySlideActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> rejoinRoom(), delayWait * 1000);
                    }
                } catch (Exception e) {
                    Logger.log("onLiveChangeUnLock parse Exception : " + e);
                }
            }
        });
    }

    /**
     * Toggles the small-frame layout. It only acts in full screen with saved params, and only when
     * the requested state differs from the current one.
     */
    private void setFrameShrunk(boolean shrink) {

        if (fullScreen && frameLayoutParams != null) {
            if (shrink != frameShrunk) {
                frameShrunk = shrink;
                // Runs before the layout change and receives the opposite of the shrink flag.
                applyMenuCap(!shrink);

                if (shrink) {

                    // Built as a copy, so the saved frameLayoutParams stay untouched and can be
                    // restored later.
                    ConstraintLayout.LayoutParams shrinkParams = new ConstraintLayout.LayoutParams(frameLayoutParams);
                    // One third of the screen width. For example, 1080 px gives 360 px, with a
                    // fixed height of 150 dp.
                    shrinkParams.width = getResources().getDisplayMetrics().widthPixels / 3;
                    shrinkParams.height = AppUtils.dpToPx(150,mContext);
                    shrinkParams.t = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.l = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.u = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.j = ConstraintLayout.LayoutParams.UNSET;
                    shrinkParams.i = ConstraintLayout.LayoutParams.PARENT_ID;
                    shrinkParams.v = ConstraintLayout.LayoutParams.PARENT_ID;
                    shrinkParams.topMargin = AppUtils.dpToPx(20,mContext);
                    shrinkParams.rightMargin = AppUtils.dpToPx(10,mContext);
                    binding.itemLiveViewStreamWatch.exitRoomButton.setLayoutParams(shrinkParams);
                    // Reset so alignment is recomputed for the small frame.
                    aspectRatio = 0f;
                    // Posted so it runs after the new params have been laid out.
                    binding.getRoot().post(() -> alignFrameLiveToLiMenuBottom());
                } else {
                    // Restores a fresh copy of the saved params. Reusing the same instance would
                    // let later edits change the saved copy.
                    binding.itemLiveViewStreamWatch.exitRoomButton.setLayoutParams(new ConstraintLayout.LayoutParams(frameLayoutParams));
                }
                Logger.log("setFrameLiveShrunk (watch): shrink=" + shrink);
            }
        }
    }

    public static Runnable getPendingRunnable(LiveStreamPlaySlideActivity activity) {
        return activity.pendingRunnable;
    }

    public static void setKeyboardVisible(LiveStreamPlaySlideActivity activity, boolean keyboardVisible) {
        activity.keyboardVisible = keyboardVisible;
    }

    public static void handleLiveBgMusic(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveBgMusic(response);
    }

    public static void callAddWelcomeMessage(LiveStreamPlaySlideActivity activity, ChatRcWelcome welcome) {
        activity.addWelcomeMessage(welcome);
    }

    public static Context contextForImage(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    /**
     * Only logs the response and takes no other action.
     */
    private void onLiveEndRoom(JSONObject response) {
        Logger.log("onLiveEndRoom response " + response.toString());
    }

    public static void setHasJoined(LiveStreamPlaySlideActivity activity, boolean hasJoined) {
        activity.hasJoined = hasJoined;
    }

    public static void handleLiveBgVoice(LiveStreamPlaySlideActivity activity, JSONObject response) {
        activity.onLiveBgVoice(response);
    }

    public static void callShowWelcomeAnimation(LiveStreamPlaySlideActivity activity, ChatRcWelcome welcome) {
        activity.showWelcomeAnimation(welcome);
    }

    public static PreferenceStore getAppPrefs(LiveStreamPlaySlideActivity activity) {
        return activity.appPrefs;
    }
}
