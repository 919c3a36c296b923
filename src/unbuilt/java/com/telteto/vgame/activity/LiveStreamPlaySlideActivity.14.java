package com.telteto.vgame.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.app.App;
import com.telteto.vgame.base.BaseFragment;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.GiftLiveDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import app.live2.LiveContentFragment;
import message.SocketMessage;
import socket.LiveSocketManager;
import app.log.Logger;
import app.live.announce.GiftAnimationView;
import app.live.announce.NoticeBanner;
import app.live.announce.PositionListener;
import app.live.announce.TouchHeartEffect;

/**
 * Screen for watching live rooms; fragments and the live list are indexed by currentPosition, so
 * both must hold an entry at that index whenever a page is updated.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {
    /**
     * Bottom bar layout saved while the game full-push view is open; non-null means
     * restoreWatchFullPushView still has to put it back.
     */
    public LinearLayout.LayoutParams layoutParams;
    public int savedParentWidth;
    public Timer refreshTimer;
    public int diamondBalance;
    public GameLiveDialogFragment liveDialog;
    public GiftLiveDialog giftDialog;
    public CountDownTimer viewerCountTimer;
    public LivePagerAdapter pagerAdapter;
    public TXLivePlayer livePlayer;
    public GiftAnimationView giftAnimationView;
    public TXLivePlayer streamPlayer;
    public TouchHeartEffect chatHelper;
    /**
     * Player frame layout saved for the full-push view; cleared once restored so a second restore
     * cannot apply stale params.
     */
    public ConstraintLayout.LayoutParams frameLayoutParams;
    public LinearLayout.LayoutParams chatLayoutParams;
    /**
     * Game container layout saved for the full-push view; same save-then-null rule as
     * frameLayoutParams.
     */
    public ConstraintLayout.LayoutParams constraintParams;
    public Runnable pendingRunnable;
    public CountDownTimer autoSendTimer;
    public String logTag = "watch ls";
    public Boolean announceFlag;
    public Boolean statusGame;
    public Boolean heldProductOn;
    public boolean isGameFullPushOpen;
    public float aspectRatio;
    public boolean frameShrunk;
    public int fullPushOffset;
    public boolean isLandscape;
    public int headerVisibility;
    public int savedMoreImageVisibility;
    public int savedCallVjVisibility;
    public int savedAdmobVisibility;
    public int savedRippleVisibility;
    public int savedChatMsgVisibility;
    public int defaultVisibility;
    /**
     * -1 means no soft input mode is saved; any other value is reapplied to the window on restore.
     */
    public int savedSoftInputMode;
    public int followCount;
    public int liveMode;
    public String playUrl;
    public String type;
    public boolean isJoined;
    public boolean isForeground;
    public String chatTypeKey;
    public String anchorAvatar;
    public String baseUrl;
    public ArrayList fragments;
    public int currentPosition;
    public boolean isCountingDown;
    public boolean isKeyboardVisible;
    public boolean bonusActive;
    public long lastClickTime;
    public boolean isPaused;
    public List seatList;
    public String giftInput;
    public CountDownTimer giftCountdown;
    public CountDownTimer seatCountdown;
    public String pendingRoomId;
    public int pendingCode;
    public Handler delayHandler;
    public int viewerCount;
    public int baseViewerCount;
    public boolean isViewerCountAnimating;
    /**
     * Tick counters advanced once per second, but only by the viewer count timer, so they stand
     * still while no animation runs; stopSeconds moves only while isStopCounting is set.
     */
    public int playSeconds;
    public int messageSeconds;
    public int stopSeconds;
    public boolean isStopCounting;
    public int screenWidth;
    public int screenHeight;
    public String gameUrl;
    public String gameTitle;

    // Connects the live socket and routes every incoming event to its handler.
    private void connectSocket(String url) {
        LiveSocketManager manager = LiveSocketManager.INSTANCE;
        manager.connect(url, true);
        manager.setListener(new LiveSocketManager.Listener() {
            @Override
            public void onRoomInfo(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleRoomInfo(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onLiveSeatMode(SocketMessage message) {
                Logger.log("onLiveSeatMode response " + message);
            }

            @Override
            public void onGift(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleGift(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onChat(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleChat(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onUserJoin(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleUserJoin(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onUserLeave(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleUserLeave(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onLike(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleLike(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onFollow(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleFollow(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onPkStart(SocketMessage message) {
                LiveStreamPlaySlideActivity.handlePkStart(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onPkEnd(SocketMessage message) {
                LiveStreamPlaySlideActivity.handlePkEnd(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onPkScore(SocketMessage message) {
                LiveStreamPlaySlideActivity.handlePkScore(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onKick(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleKick(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onMute(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleMute(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onBan(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleBan(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onAnnouncement(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleAnnouncement(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onRoomClosed(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleRoomClosed(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onViewerCount(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleViewerCount(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onGameStart(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleGameStart(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onGameEnd(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleGameEnd(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onGameResult(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleGameResult(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onBet(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleBet(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onRankUpdate(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleRankUpdate(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onRedPacket(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleRedPacket(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onConnected() {
                LiveStreamPlaySlideActivity.handleSocketConnected(LiveStreamPlaySlideActivity.this);
            }

            @Override
            public void onDisconnected() {
                LiveStreamPlaySlideActivity.handleSocketDisconnected(LiveStreamPlaySlideActivity.this);
            }

            @Override
            public void onError(String error) {
                LiveStreamPlaySlideActivity.handleSocketError(LiveStreamPlaySlideActivity.this, error);
            }

            @Override
            public void onTextMessage(String text) {
                LiveStreamPlaySlideActivity.handleTextMessage(LiveStreamPlaySlideActivity.this, text);
            }

            @Override
            public void onPinnedMessage(SocketMessage message) {
                LiveStreamPlaySlideActivity.handlePinnedMessage(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onProductPinned(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleProductPinned(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onLevelUp(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleLevelUp(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onSystemNotice(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleSystemNotice(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onMicRequest(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleMicRequest(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onMicAccepted(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleMicAccepted(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onMicClosed(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleMicClosed(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onLiveStatus(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleLiveStatus(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onLuckyDraw(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleLuckyDraw(LiveStreamPlaySlideActivity.this, message);
            }

            @Override
            public void onBarrage(SocketMessage message) {
                LiveStreamPlaySlideActivity.handleBarrage(LiveStreamPlaySlideActivity.this, message);
            }
        });
    }

    // Measures "scrollHeight,canvasWidth,canvasHeight" of the page and hands the result on.
    private void evaluateCanvasInfo(WebView view, String url, boolean reselect) {
        LiveStreamPlaySlideActivity activity = this;
        view.evaluateJavascript("(function(){var c=document.querySelector('canvas');var cw=c?c.width:-1;var ch=c?c.height:-1;return document.body.scrollHeight+','+cw+','+ch;})();",
                result -> activity.onCanvasMeasured(url, view, reselect, result));
    }

    /**
     * Any previous player is paused and stopped before a new one is built, so only one player ever
     * renders into playerVideoView.
     */
    private void startStreamPlayer() {
        TXLivePlayer player = this.streamPlayer;
        if (player != null) {
            player.pause();
            this.streamPlayer.stopPlay(false);
            this.streamPlayer = null;
        }
        this.streamPlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig config = new TXLivePlayConfig();
        // Reconnects up to 5 times, 3 seconds apart, before the player gives up.
        config.setConnectRetryCount(5);
        config.setConnectRetryInterval(3);
        this.streamPlayer.setConfig(config);
        this.streamPlayer.setPlayerView(((LiveStreamPlayBinding) binding).content.playerVideoView);
        this.streamPlayer.setPlayListener(new ITXLivePlayListener() {
            // Network status is ignored; only play events are passed on, as the event code.
            @Override
            public void onNetStatus(Bundle bundle) {}

            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                LiveStreamPlaySlideActivity.handlePositionChanged(LiveStreamPlaySlideActivity.this, event);
            }
        });
        this.streamPlayer.startPlay(playUrl, 0);
    }

    public static Boolean getAnnounceFlag(LiveStreamPlaySlideActivity activity) {
        return activity.announceFlag;
    }

    public static String getAnchorAvatar(LiveStreamPlaySlideActivity activity) {
        return activity.anchorAvatar;
    }

    public static void setPendingCode(LiveStreamPlaySlideActivity activity, int code) {
        activity.pendingCode = code;
    }

    public static void handleRankUpdate(LiveStreamPlaySlideActivity activity, SocketMessage message) {
        activity.applyRankUpdate(message);
    }

    public static Context getActivityContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    /**
     * Also reports true when the root has no insets yet, so callers treat an unknown keyboard
     * state as open.
     */
    private boolean isImeVisible() {
        WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(binding.getRoot());
        return rootWindowInsets == null || rootWindowInsets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * Undoes the game full-push layout; returns at once when it is not open, so repeated calls are
     * harmless.
     */
    private void restoreWatchFullPushView() {
        Logger.log("restoreGameFullPushViewIfNeeded(watch) called, isGameFullPushOpen=" + isGameFullPushOpen);
        if (!isGameFullPushOpen) {
            Logger.log("restoreGameFullPushViewIfNeeded(watch) SKIP \u2014 isGameFullPushOpen already false");
            return;
        }
        isGameFullPushOpen = false;
        ((LiveContentFragment) fragments.get(currentPosition)).isRewardShown = false;
        ((LiveContentFragment) fragments.get(currentPosition)).showBannerDetail(null, null);
        // Restores the soft input mode that was in place before the full-push view, then marks
        // none as saved.
        if (savedSoftInputMode != -1) {
            getWindow().setSoftInputMode(savedSoftInputMode);
            savedSoftInputMode = -1;
        }
        ConstraintLayout.LayoutParams savedGameParams = constraintParams;
        if (savedGameParams != null) {
            ((LiveStreamPlayBinding) binding).content.gameContainer.setLayoutParams(savedGameParams);
            constraintParams = null;
        }
        applyMenuCap(false);
        fullPushOffset = 0;
        frameShrunk = false;
        ConstraintLayout.LayoutParams savedFrameParams = frameLayoutParams;
        if (savedFrameParams != null) {
            ((LiveStreamPlayBinding) binding).content.playerFrame.setLayoutParams(savedFrameParams);
            frameLayoutParams = null;
        }
        BaseFragment fragment = (LiveContentFragment) fragments.get(currentPosition);
        // The top menu slides back in and is set visible (0); the other controls get their saved
        // visibilities back.
        Animation animation = AnimationUtils.loadAnimation(this, com.telteto.vgame.R.anim.slide_down_live_menu);
        ((FragmentContentBinding) fragment.binding).menuTop.startAnimation(animation);
        ((FragmentContentBinding) fragment.binding).menuTop.setVisibility(0);
        ((FragmentContentBinding) fragment.binding).menuUserGift.setVisibility(defaultVisibility);
        LinearLayout.LayoutParams params = layoutParams;
        if (params != null) {
            ((FragmentContentBinding) fragment.binding).bottomAllLayout.setLayoutParams(params);
            layoutParams = null;
        }
        ((FragmentContentBinding) fragment.binding).shopRow.setVisibility(headerVisibility);
        ((FragmentContentBinding) fragment.binding).moreImage.setVisibility(savedMoreImageVisibility);
        ((FragmentContentBinding) fragment.binding).callVjImage.setVisibility(savedCallVjVisibility);
        ((FragmentContentBinding) fragment.binding).chatMsgLayout.setVisibility(savedChatMsgVisibility);
        ((FragmentContentBinding) fragment.binding).admobLiveImage.setVisibility(savedAdmobVisibility);
        ((FragmentContentBinding) fragment.binding).rippleCallBackground.setVisibility(savedRippleVisibility);
        // Only a parent with LinearLayout params gets its saved width back; any other parent is
        // left as it is.
        View parent = (View) ((FragmentContentBinding) fragment.binding).giftImage.getParent();
        if (parent.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parent.getLayoutParams();
            layoutParams.width = savedParentWidth;
            parent.setLayoutParams(layoutParams);
        }
    }

    public static boolean isForeground(LiveStreamPlaySlideActivity activity) {
        return activity.isForeground;
    }

    public static List getSeatList(LiveStreamPlaySlideActivity activity) {
        return activity.seatList;
    }

    public static void setGiftCountdown(LiveStreamPlaySlideActivity activity, CountDownTimer timer) {
        activity.giftCountdown = timer;
    }

    public static void handlePkStart(LiveStreamPlaySlideActivity activity, SocketMessage message) {
        activity.applyPkStart(message);
    }

    public static Context getHostContext(LiveStreamPlaySlideActivity activity) {
        return activity.mContext;
    }

    // Moves the shown viewer count step by step towards a random target around the base count.
    private void startViewerCountAnimation() {
        if (!AppPreferences.isReviewMode && !isViewerCountAnimating) {
            isViewerCountAnimating = true;
            CountDownTimer timer = viewerCountTimer;
            if (timer != null) {
                timer.cancel();
            }
            int baseCount = baseViewerCount;
            int spread;
            int threshold;
            // With no base count the target sits around 30 with a spread of 10; otherwise around
            // 49 times the base with a spread of 25, e.g. base 2 gives threshold 98. The product
            // is an int, so a very large base overflows it.
            if (baseCount == 0) {
                spread = 10;
                threshold = 30;
            } else {
                threshold = baseCount * 49;
                spread = 25;
            }
            Random random = new Random();
            int targetCount;
            int gap;
            boolean increasing;
            // Above the threshold the target is drawn from [threshold - spread, threshold - 1];
            // below it from [threshold, threshold + spread - 1], since spread + threshold -
            // threshold is just spread. Example: base 2, count 10 gives a target in 98..122.
            if (viewerCount >= threshold) {
                int lowerBound = threshold - spread;
                targetCount = random.nextInt(threshold - lowerBound) + lowerBound;
                // The gap is measured to the threshold, not to the drawn target, and is fixed once
                // for the whole run.
                gap = viewerCount - threshold;
                increasing = false;
            } else {
                targetCount = random.nextInt(spread + threshold - threshold) + threshold;
                gap = threshold - viewerCount;
                increasing = true;
            }
            boolean isIncreasing = increasing;
            int distance = gap;
            // Captured direction and distance do not change between ticks, so the step size chosen
            // on the first tick is kept for every tick.
            viewerCountTimer = new CountDownTimer(20000, 1000L) {
                @Override
                public void onFinish() {
                    LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                    activity.isViewerCountAnimating = false;
                    LiveStreamPlaySlideActivity.onViewerCountAnimationFinished(activity);
                    Logger.log("numberTime : onFinish " + LiveStreamPlaySlideActivity.this.playSeconds);
                    LiveStreamPlaySlideActivity activity1 = LiveStreamPlaySlideActivity.this;
                    // After 1800 counted seconds the recorded stream is rewound to the start and
                    // the counter restarts.
                    if (activity1.playSeconds >= 1800) {
                        activity1.playSeconds = 0;
                        TXLivePlayer player = activity1.livePlayer;
                        if (player != null) {
                            player.seek(0);
                        }
                    }
                    LiveStreamPlaySlideActivity activity2 = LiveStreamPlaySlideActivity.this;
                    // Every 60 counted seconds a notice banner is shown, but only to a logged-in
                    // user and only if it is not already showing; the banner is created lazily on
                    // the current page's popup anchor.
                    if (activity2.messageSeconds >= 60) {
                        activity2.messageSeconds = 0;
                        if (LiveStreamPlaySlideActivity.getNoticeBanner(activity2) == null) {
                            LiveStreamPlaySlideActivity activity3 = LiveStreamPlaySlideActivity.this;
                            LiveStreamPlaySlideActivity.setNoticeBanner(activity3,
                                    new NoticeBanner(activity3,
                                    ((FragmentContentBinding) ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(activity3)
                                    .get(LiveStreamPlaySlideActivity.this.currentPosition)).binding).popupAnchor));
                        }
                        if (!LiveStreamPlaySlideActivity.getNoticeBanner(LiveStreamPlaySlideActivity.this).isShowing()
                                && !UserPreferences.getUserToken().equals("")) {
                            Logger.log("TEST MESSAGE 2");
                            LiveStreamPlaySlideActivity.getNoticeBanner(LiveStreamPlaySlideActivity.this).show(2);
                        }
                    }
                    // After 300 idle seconds the live is stopped and, 2 seconds later, all
                    // activities are closed.
                    if (LiveStreamPlaySlideActivity.this.stopSeconds >= 300) {
                        Logger.log("numberTime : numberStopClass > 300 ");
                        LiveStreamPlaySlideActivity.stopIdleLive(LiveStreamPlaySlideActivity.this);
                        LiveStreamPlaySlideActivity.this.getWindow().getDecorView()
                                .postDelayed(() -> App.getInstance().finishAllActivities(), 2000L);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (isIncreasing) {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        int current = activity.viewerCount;
                        if (current > targetCount) {
                            activity.viewerCountTimer.onFinish();
                        } else {
                            int remaining = distance;
                            // Step per tick by distance: over 1000 moves 100, under 100 moves 1,
                            // under 300 moves 4, under 500 moves 15, under 1000 moves 50. A
                            // distance of exactly 1000 falls to the last branch and moves 1.
                            if (remaining > 1000) {
                                activity.viewerCount = current + 100;
                            } else if (remaining < 100) {
                                current++;
                                activity.viewerCount = current;
                            } else if (remaining < 300) {
                                current += 4;
                                activity.viewerCount = current;
                            } else if (remaining < 500) {
                                current += 15;
                                activity.viewerCount = current;
                            } else if (remaining < 1000) {
                                current += 50;
                                activity.viewerCount = current;
                            } else {
                                current++;
                                activity.viewerCount = current;
                            }
                        }
                    } else {
                        LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                        int current = activity.viewerCount;
                        if (current < targetCount) {
                            activity.viewerCountTimer.onFinish();
                        } else {
                            int remaining = distance;
                            // Mirror of the increasing steps, subtracting the same amounts.
                            if (remaining > 1000) {
                                activity.viewerCount = current - 100;
                            } else if (remaining < 100) {
                                current--;
                                activity.viewerCount = current;
                            } else if (remaining < 300) {
                                current -= 4;
                                activity.viewerCount = current;
                            } else if (remaining < 500) {
                                current -= 15;
                                activity.viewerCount = current;
                            } else if (remaining < 1000) {
                                current -= 50;
                                activity.viewerCount = current;
                            } else {
                                current--;
                                activity.viewerCount = current;
                            }
                        }
                    }
                    ((LiveContentFragment) LiveStreamPlaySlideActivity.getFragments(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition)).updateViewerCount(LiveStreamPlaySlideActivity.this.viewerCount);
                    ((MoreLiveBean.DataBean) LiveStreamPlaySlideActivity.getLiveList(LiveStreamPlaySlideActivity.this)
                            .get(LiveStreamPlaySlideActivity.this.currentPosition))
                            .setCcuid_now(String.valueOf(LiveStreamPlaySlideActivity.this.viewerCount));
                    // The timer also paces the play, message and idle counters, one per tick.
                    LiveStreamPlaySlideActivity activity = LiveStreamPlaySlideActivity.this;
                    activity.playSeconds++;
                    activity.messageSeconds++;
                    if (activity.isStopCounting) {
                        activity.stopSeconds++;
                    }
                }
            }.start();
        }
    }

    /**
     * statusGame is unboxed here, so it must be set before this runs.
     */
    private void setViewGameStatus() {
        // Game on: paging is locked and the game container shown; the game button is hidden only
        // when a game name is already on screen.
        if (statusGame) {
            Logger.log("setViewGameStatus : status_game " + statusGame);
            ((LiveStreamPlayBinding) binding).content.viewPager.setUserInputEnabled(false);
            ((LiveStreamPlayBinding) binding).content.gameContainer.setVisibility(0);
            if (fragments.get(currentPosition) != null
                    && ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).menuButton != null) {
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).menuButton
                        .setBackgroundResource(com.telteto.vgame.R.drawable.bg_cicle_menu_blue);
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).swipeLayout.setSwipeEnabled(false);
            }
            if (((LiveContentFragment) fragments.get(currentPosition)).binding != null
                    && !((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).gameNameText.getText().equals("")) {
                ((LiveContentFragment) fragments.get(currentPosition)).setGameButtonVisible(false);
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).gameButton.setVisibility(8);
                return;
            }
        } else {
            // Game off: the game button comes back only for live mode 1 outside review mode, with
            // a game url and no pinned text.
            statusGame = Boolean.FALSE;
            Logger.log("setViewGameStatus : status_game " + statusGame);
            if (((LiveContentFragment) fragments.get(currentPosition)).binding != null
                    && !((LiveContentFragment) fragments.get(currentPosition)).gameUrl.equals("") && liveMode == 1
                    && !AppPreferences.isReviewMode && ((LiveContentFragment) fragments.get(currentPosition)).pinnedText.equals("")) {
                ((LiveContentFragment) fragments.get(currentPosition)).setGameButtonVisible(true);
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).gameButton.setVisibility(0);
            }
            // Only logs; the page is cleared and the container hidden whatever its visibility was.
            if (((LiveStreamPlayBinding) binding).content.gameContainer.getVisibility() == 0) {
                Logger.log("setViewGameStatus : webGame destroy");
            }
            ((LiveStreamPlayBinding) binding).content.webGame.loadUrl("about:blank");
            ((LiveStreamPlayBinding) binding).content.gameContainer.setVisibility(8);
            // Type "3" keeps paging locked even with no game running.
            if (!type.equals("3")) {
                ((LiveStreamPlayBinding) binding).content.viewPager.setUserInputEnabled(true);
            }
            // Types "2" and "3" keep the menu style and swipe state they already have.
            if (fragments.get(currentPosition) != null && ((LiveContentFragment) fragments.get(currentPosition)).binding != null
                    && !type.equals("2") && !type.equals("3")) {
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).menuButton
                        .setBackgroundResource(com.telteto.vgame.R.drawable.bg_cicle_menu_right);
                ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).swipeLayout.setSwipeEnabled(true);
            }
        }
    }

    public static boolean getPausedState(LiveStreamPlaySlideActivity activity) {
        return activity.isPaused;
    }

    public static void setPendingRoomId(LiveStreamPlaySlideActivity activity, String roomId) {
        activity.pendingRoomId = roomId;
    }

    public static void setSeatCountdown(LiveStreamPlaySlideActivity activity, CountDownTimer timer) {
        activity.seatCountdown = timer;
    }

    /**
     * Reloads the current room rather than clearing any fields itself.
     */
    public static void resetAudienceState(LiveStreamPlaySlideActivity activity) {
        activity.loadCurrentRoom();
    }

    public static BasePresenter getPresenter(LiveStreamPlaySlideActivity activity) {
        return activity.mPresenter;
    }
}
