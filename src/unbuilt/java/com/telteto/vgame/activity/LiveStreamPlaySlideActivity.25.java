package com.telteto.vgame.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LiveUserDetailDialog;

import app.agora.AgoraVoiceEngine;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.auth.AppConfig;
import app.binding.LiveStreamPlayBinding;
import org.json.JSONObject;
import app.live.SocketManager;
import app.live2.LiveContentFragment;
import app.log.Logger;
import app.util.AppUtils;
import app.util.RequestSigner;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * This file shows part of the LiveStreamPlaySlideActivity class. This part covers the
 * media player setup and teardown, the PK and seat handling, the background voice
 * update, and two inner classes: the page adapter and the game JavaScript bridge.
 * Members used here but declared in other parts of the class:
 *   public static void replayStream(LiveStreamPlaySlideActivity activity, String value)
 *   public static boolean isPkMode(LiveStreamPlaySlideActivity activity)
 *   public static String getUserAvatar(LiveStreamPlaySlideActivity activity)
 *   public static Runnable getPendingRunnable(LiveStreamPlaySlideActivity activity)
 *   public static String getRoomId2(LiveStreamPlaySlideActivity activity)
 *   public static void setUiRunnable(LiveStreamPlaySlideActivity activity, Runnable runnable)
 *   public static String getPkType(LiveStreamPlaySlideActivity activity)
 *   public static ArrayList getPagerItems(LiveStreamPlaySlideActivity activity)
 *   public static void setPkStatus(LiveStreamPlaySlideActivity activity, int status)
 *   public static Handler getWorkerHandler(LiveStreamPlaySlideActivity activity)
 *   private void clearBadgeImages()
 *   private void restoreWatchFullPushView()
 *   private void updateGameStatusView()
 *   public static BasePresenter getBasePresenter(LiveStreamPlaySlideActivity activity)
 *   public final void setGameIconActive(boolean enabled)
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream,
        PositionListener, Handler.Callback,
        LiveUserDetailDialog.ChatActionListener {
    public String TAG = "watch ls";
    public AgoraVoiceEngine agoraEngine;
    public int pendingCount2;
    public Boolean fullScreen;
    public String lastProfile;
    public String liveType;
    public String lockType;
    public TXLivePlayer livePlayer;
    public String playUrl;
    public int playerState;
    public int errorCount;
    public int maxRetries;
    public int pkDuration;

    public TXLivePlayer pkLivePlayer;
    public ExoPlayer exoPlayer;
    public ArrayList dataModels;
    public String roomId2;
    public String anchorName2;
    public String anchorAvatar;
    public int retryCount2;
    public Handler delayHandler;
    public ArrayList fragments;

    public int currentPosition;
    public CountDownTimer closeViewTimer;
    public GiftAnimationView giftAnimationView;
    public Boolean gamePlaying;

    public class GameJsBridge {
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        @JavascriptInterface
        public void closeGame() {
            // Methods marked with JavascriptInterface are called off the UI thread, so the WebView
            // calls and the view restore are posted to the WebView's thread.
            binding.streamWatchItem.gameWebView.post(new Runnable() {
                @Override
                public void run() {
                    binding.streamWatchItem.gameWebView.goBack();
                    binding.streamWatchItem.gameWebView.loadUrl("about:blank");
                    restoreGameFullPushView();
                }
            });
        }
    }
    public ArrayList getExtraFragments(){
        return dataModels;
    }
    public void restoreGameFullPushView() {
        // The game flag is cleared before the views are restored. A failure in
        // restoreWatchFullPushView is logged, not rethrown, so the reset above it still stands.
        this.gamePlaying = false;
        // liveType must be non-null here; only type "3" has a game icon to switch off.
        if (this.liveType.equals("3")) {
            setGameIconActive(false);
        }
        updateGameStatusView();
        try {
            restoreWatchFullPushView();
        } catch (Exception e) {
            Logger.log("restoreGameFullPushViewIfNeeded EXCEPTION " + Log.getStackTraceString(e));
        }

    }
    public final void closeViewPk() {
        Logger.log("closeViewPK start");
        // The countdown is cancelled before the PK views are hidden.
        if (closeViewTimer != null) {
            closeViewTimer.cancel();
        }
        // The PK bar and badges turn INVISIBLE and keep their layout space, while the other PK
        // views turn GONE.
        binding.streamWatchItem.pkBarLayout.setVisibility(View.INVISIBLE);
        binding.streamWatchItem.pkTimerLayout.setVisibility(View.GONE);
        binding.streamWatchItem.pkResultLayout.setVisibility(View.GONE);
        binding.streamWatchItem.pkInclude.pkContainer.setVisibility(View.GONE);
        binding.streamWatchItem.pkAnchorLayout.setVisibility(View.GONE);
        binding.streamWatchItem.pkLeftResult.setVisibility(View.GONE);
        binding.streamWatchItem.pkRightResult.setVisibility(View.GONE);
        binding.streamWatchItem.pkStartAnim.setVisibility(View.GONE);
        binding.streamWatchItem.pkOpponentLayout.setVisibility(View.GONE);
        binding.streamWatchItem.pkLeftBadge.setVisibility(View.INVISIBLE);
        binding.streamWatchItem.pkRightBadge.setVisibility(View.INVISIBLE);
        clearBadgeImages();
        binding.streamWatchItem.pkVideoLayout.setVisibility(View.GONE);
        Logger.log("closeViewPK close");
    }
    /**
     * State 1 stops only the main TX player and state 2 only the PK TX player. Any other value
     * stops both and also releases the ExoPlayer. Each released field is set to null, so repeated
     * calls do nothing.
     */
    public final void releasePlayer(int state) {
        Logger.log("TxVideoView releasePlayer " + state);
        if (state == 1) {
            if (livePlayer != null) {
                livePlayer.pause();
                livePlayer.stopPlay(false);
                livePlayer = null;
            }
        } else if (state == 2) {
            if (pkLivePlayer != null) {
                pkLivePlayer.pause();
                pkLivePlayer.stopPlay(false);
                pkLivePlayer = null;
            }
        } else {
            if (livePlayer != null) {
                livePlayer.pause();
                livePlayer.stopPlay(false);
                livePlayer = null;
            }
            if (pkLivePlayer != null) {
                pkLivePlayer.pause();
                pkLivePlayer.stopPlay(false);
                pkLivePlayer = null;
            }
            if (exoPlayer != null) {
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
        }
    }

    public final void setUpTxPlayer() {
        // Any existing player is stopped first, so only one TX player renders into txVideoView.
        if (livePlayer != null) {
            livePlayer.pause();
            livePlayer.stopPlay(false);
            livePlayer = null;
        }
        Logger.log("TxVideoView setUpTxVideoView " + (livePlayer == null));
        Logger.log("TxVideoView link_rtmp " + playUrl);
        livePlayer = new TXLivePlayer(mContext);
        TXLivePlayConfig txLivePlayConfig = new TXLivePlayConfig();
        // Up to 5 reconnect attempts, spaced by an interval of 3.
        txLivePlayConfig.setConnectRetryCount(5);
        txLivePlayConfig.setConnectRetryInterval(3);
        livePlayer.setConfig(txLivePlayConfig);
        livePlayer.setPlayerView(binding.streamWatchItem.txVideoView);
        livePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                // Every play event code is forwarded to setPkStatus; network status is ignored.
                LiveStreamPlaySlideActivity.setPkStatus(LiveStreamPlaySlideActivity.this, i);
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });
        livePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }
    public final void restartExoPlayer() {
        // The old ExoPlayer is released before a new one is built, so two instances never share
        // playerView.
        if (exoPlayer != null) {
            exoPlayer.stop();
            exoPlayer.release();
            exoPlayer = null;
        }
        Logger.log("TxVideoView rerun setUpTxVideoView " + (livePlayer == null));
        Logger.log("TxVideoView rerun link_rtmp " + playUrl);
        e4.l_2.b_2 dataSourceFactory = new e4.l_2.b_2().e(AppUtils.getRequestHeaders());

        exoPlayer = new ExoPlayer.Builder(mContext)
                .j(new o4.q_2(dataSourceFactory))
                .i(AppUtils.buildLoadControl())
                .h();
        binding.streamWatchItem.playerView.setPlayer(exoPlayer);
        // The built-in controller is hidden because the custom seek bar and duration text drive
        // seeking.
        binding.streamWatchItem.playerView.setUseController(false);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Falling behind the live window is recovered in place, by resetting to the
                // default position and preparing again, and it does not use up a retry.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    Logger.log(TAG + " runOnUiThread : new exoplayer onPlayerError " + error.getMessage());
                    exoPlayer.h();
                    exoPlayer.prepare();
                } else {
                    Logger.log(TAG + " runOnUiThread : new exoplayer else onPlayerError " + error.getMessage());
                    // Any other error retries up to maxRetries times, each after pkDuration ms on
                    // delayHandler. With maxRetries 3, three delayed replays are tried; a fourth
                    // error only reaches the else branch and nothing more is scheduled.
                    if (errorCount < maxRetries) {
                        errorCount++;
                        delayHandler.postDelayed(this::retryPlay, pkDuration);
                    } else {
                        int maxCount = maxRetries;
                    }
                }
            }

            public final void retryPlay() {
                replayStream(LiveStreamPlaySlideActivity.this, getUserAvatar(LiveStreamPlaySlideActivity.this));
            }

            @Override
            public void onPlaybackStateChanged(int i) {
                Logger.log(TAG + " runOnUiThread : onPlaybackStateChanged = " + i);
                switch (i) {
                    case Player.STATE_ENDED:
                        // Ended playback of pk type "2" outside PK mode asks the server whether to
                        // join a waiting room. Every other ended stream loops from position 0,
                        // because the repeat mode is off.
                        if (getPkType(LiveStreamPlaySlideActivity.this).equals("2") && !isPkMode(LiveStreamPlaySlideActivity.this)) {
                            HashMap<String, String> mHashMap = RequestSigner.getBaseParams();
                            mHashMap.put("room_id", getRoomId2(LiveStreamPlaySlideActivity.this));
                            // user_id is sent only when a non-empty id is stored.
                            if (!TextUtils.isEmpty(UserPreferences.getUserId())) {
                                mHashMap.put("user_id", UserPreferences.getUserId());
                            }
                            getBasePresenter(LiveStreamPlaySlideActivity.this).loadNetData2(UrlConfig.getWebUrl() + "/live/wait_join_room", mHashMap);
                        } else {
                            exoPlayer.seekTo(0L);
                            exoPlayer.play();
                        }
                        Logger.log("test room id " + getRoomId2(LiveStreamPlaySlideActivity.this));
                        Logger.log("test room_type " + getPkType(LiveStreamPlaySlideActivity.this));
                        break;
                    case Player.STATE_READY:
                        // The loading profile is hidden only when the current page has an empty
                        // liveTag. currentPosition must be a valid index into the pager items.
                        if (((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).liveTag.equals("")) {
                            ((LiveContentFragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(currentPosition)).hideLoadingProfile();
                            Logger.log("nodePlayer : 1102 goneLoadingProfile");
                        }
                        binding.streamWatchItem.videoControlLayout.setVisibility(View.VISIBLE);
                        // The seek bar works in milliseconds. The label uses seconds, so 125000 ms
                        // shows as 125 s formatted.
                        binding.streamWatchItem.seekBar.setMax((int) exoPlayer.getDuration());
                        String durationText = AppConfig.formatVideoDuration(exoPlayer.getDuration() / 1000);
                        binding.streamWatchItem.tvDuration.setText(durationText);

                        // The progress loop starts only when no pending runnable exists, so
                        // repeated READY states do not stack loops. Once posted, the loop reposts
                        // itself every 200 ms until it is removed from the worker handler.
                        if (getPendingRunnable(LiveStreamPlaySlideActivity.this) == null) {
                            setUiRunnable(LiveStreamPlaySlideActivity.this, new Runnable() {
                                @Override
                                public void run() {
                                    Player ep = exoPlayer;
                                    // The player is read into a local and null-checked because
                                    // releasing it sets the field to null while the loop may still
                                    // be posted.
                                    if (ep != null) {
                                        int pos = (int) ep.getCurrentPosition();
                                        binding.streamWatchItem.seekBar.setProgress(pos);
                                    }
                                    getWorkerHandler(LiveStreamPlaySlideActivity.this).postDelayed(this, 200);
                                }
                            });
                            getWorkerHandler(LiveStreamPlaySlideActivity.this).post(getPendingRunnable(LiveStreamPlaySlideActivity.this));
                        }
                        binding.streamWatchItem.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar arg0) {
                                binding.streamWatchItem.seekTimeLayout.setVisibility(View.GONE);
                                exoPlayer.seekTo(retryCount2);
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar arg0) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                                // Only drags by the user are handled. The chosen position is kept
                                // in retryCount2, and the player seeks once when the finger lifts
                                // rather than on every drag step.
                                if (arg2) {
                                    try {
                                        String texts = AppConfig.formatVideoDuration(arg1 / 1000L);
                                        binding.streamWatchItem.tvSeekTime.setText(String.valueOf(texts));
                                        Logger.log("test onProgressChanged $p1 $p2 ${p0?.progress}");
                                    } catch (Exception e) {
                                        Logger.log("PlaPlayException split $e");
                                    }
                                    Logger.log("test onProgressChanged $p1 $p2 ${p0?.progress}");
                                    binding.streamWatchItem.seekTimeLayout.setVisibility(View.VISIBLE);
                                    retryCount2 = arg1;
                                }
                            }
                        });
                        break;
                }
            }
        });
        MediaItem mediaItem = MediaItem.fromUri(playUrl);
        exoPlayer.j(mediaItem);
        exoPlayer.prepare();
        exoPlayer.play();
    }
    public final void setUserExitRoom(String status) {
        Logger.log("SetuserExitRoom isMySeat " + this.isAutoPlay);
        Logger.log("SetuserExitRoom seatNo " + this.seatNo);
        Logger.log("SetuserExitRoom orderNo " + this.orderNo);
        Logger.log("SetuserExitRoom groupId " + this.roomName);
        // The exit request is sent only while this user holds a seat, as set by
        // restoreMySeatOnJoin. The stored game stream is cleared before the request.
        if (this.isAutoPlay) {
            UserPreferences.setGameLiveStream("");
            Logger.log("setUserExitRoom : loadNetData");
            HashMap<String, String> mHashMap = RequestSigner.getBaseParams();
            mHashMap.put("seat_no", this.seatNo);
            mHashMap.put("order_no", this.orderNo);
            mHashMap.put("group_id", this.roomName);
            mHashMap.put("type_exit", status);
            mPresenter.loadNetData(UrlConfig.getWebUrl() + "/Live/seat_user_exit", mHashMap, BaseBean.class, false);
        }
    }

    public String roomId;
    public String viewId;

    public String chatDraft;

    public final void saveRoomInfo() {
        // Room id, view id and the in-room value (taken from chatDraft) are stored on the socket
        // manager before the join is emitted.
        SocketManager.INSTANCE.setRoomId(this.roomId);
        SocketManager.INSTANCE.setViewId(this.viewId);
        SocketManager.INSTANCE.setInRoom(this.chatDraft);
        SocketManager.INSTANCE.emitLiveJoin();
    }

    public String orderNo;
    public String seatNo;
    public String roomName;
    public boolean isAutoPlay;

    public boolean isPendingJoin;

    public boolean autoSettleAsAnchor;
    public int bgImgDelay;
    public String bgVoiceUrl;
    public boolean isMuted2;

    public boolean checkUserRoomOne;
    public boolean isPaused;

    public String chatHint;
    public String matchId;
    public String anchorId;
    public String coverUrl;
    public String roomTitle;

    public final void restoreMySeatOnJoin(ArrayList<UserJoinRoomBean.DataBean.SeatList> oldSeats, String groupId) {
        // Muted is reset first, so a user with no matching seat ends up unmuted.
        this.isMuted = false;

        String myUserId = UserPreferences.getUserId();

        if (oldSeats == null || TextUtils.isEmpty(myUserId)) {
            return;
        }

        // Index 0 is skipped; only the following seats are matched against the current user
        for (int i = 1; i < oldSeats.size(); ++i) {
            UserJoinRoomBean.DataBean.SeatList item = oldSeats.get(i);
            // The first seat held by this user that has a non-empty order number wins. It makes
            // the user auto-play that seat, registers the order on the socket and updates the
            // sound state of the current page.
            if (myUserId.equals(item.getUser_id()) && !TextUtils.isEmpty(item.getOrder_no())) {
                this.seatNo = String.valueOf(item.getSeat_no());
                this.orderNo = item.getOrder_no();
                this.roomName = (groupId != null) ? groupId : "";
                this.isAutoPlay = true;

                SocketManager.INSTANCE.setOrderNo(orderNo);

                ((LiveContentFragment) fragments.get(currentPosition)).updateSoundState(orderNo, seatNo, roomName);
                // Only "1" counts as muted; any other value leaves the sound enabled.
                this.isMuted = "1".equals(item.is_mute());
                ((LiveContentFragment) fragments.get(currentPosition)).setSoundEnabled(!isMuted);

                Logger.log("restoreMySeatOnJoin seatNo=" + seatNo + " orderNo=" + orderNo + " groupId=" + roomName + " is_mute=" + item.is_mute());
                break;
            }
        }
    }

    public String apiUrl;
    public Boolean isCallAccepted;
    public boolean isMuted;

    public String fullUrl;

    public final void handleBgVoice(JSONObject jsonObject) {
        // Background voice applies only to live type "3", and it needs at least one page to load
        // into.
        if (!this.liveType.equals("3") || fragments.isEmpty()) {
            return;
        }

        String voiceUrl = "";

        try {
            // "data", when present, holds a JSON string that is parsed again. If that parsing
            // fails, bg_voice is read from the top-level object instead.
            JSONObject data = jsonObject.has("data") ? new JSONObject(jsonObject.getString("data")) : jsonObject;
            voiceUrl = data.optString("bg_voice");
        } catch (Exception e) {
            voiceUrl = jsonObject.optString("bg_voice");
            Logger.log("onLiveBgVoice parse data Exception : " + Log.getStackTraceString(e));
        }

        // An empty url leaves the previous background voice and view unchanged.
        if (!voiceUrl.isEmpty()) {
            bgVoiceUrl = voiceUrl;
            ((LiveContentFragment) fragments.get(currentPosition)).loadBackground(voiceUrl);
        }
    }

    public class LivePagerAdapter extends FragmentStateAdapter {

        public LivePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int i) {
            // Pager items must be Fragments. Pages are created from, and counted by, the live
            // pager list.
            return (Fragment) getPagerItems(LiveStreamPlaySlideActivity.this).get(i);
        }

        @Override
        public int getItemCount() {
            return getPagerItems(LiveStreamPlaySlideActivity.this).size();
        }
    }

}
