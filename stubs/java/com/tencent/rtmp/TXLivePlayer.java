package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Stand-in for Tencent LiteAV's TXLivePlayer (its player is native and cannot load in a JVM): plays the stream with
 * the served Media3 ExoPlayer on the player view, and reports its states as LiteAV events: playing is
 * PLAY_EVT_PLAY_BEGIN, buffering PLAY_EVT_PLAY_LOADING, the end PLAY_EVT_PLAY_END, and a failure (an rtmp:// URL,
 * which ExoPlayer cannot open, or a lost connection once the configured retries are spent) PLAY_ERR_NET_DISCONNECT.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ExoPlayer player;
    private int retries;

    public TXLivePlayer(Context context) { this.context = context.getApplicationContext(); }

    public void setPlayerView(TXCloudVideoView view) { this.view = view; }

    public void setPlayListener(ITXLivePlayListener listener) { this.listener = listener; }

    public void setConfig(TXLivePlayConfig config) { this.config = config; }

    /** 0 when the stream is being opened, -1 for an empty URL. */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) return -1;
        stopPlay(false);
        retries = 0;
        player = new ExoPlayer.Builder(context).build();
        if (view != null) player.setVideoSurfaceView(view.getSurfaceView());
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
                else if (state == Player.STATE_BUFFERING) event(TXLiveConstants.PLAY_EVT_PLAY_LOADING, "loading");
                else if (state == Player.STATE_ENDED) event(TXLiveConstants.PLAY_EVT_PLAY_END, "play end");
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                if (retries++ < config.connectRetryCount) {
                    main.postDelayed(() -> {
                        if (player != null) player.prepare();
                    }, config.connectRetryInterval * 1000L);
                } else {
                    event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, error.getMessage());
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        player.setPlayWhenReady(true);
        player.prepare();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (player != null) {
            player.release();
            player = null;
        }
        return 0;
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void resumeLive() {
        if (player != null) {
            player.seekToDefaultPosition();
            player.play();
        }
    }

    /** Moves a recorded (not live) stream to the given second. */
    public int seek(int seconds) {
        if (player == null) return -1;
        player.seekTo(seconds * 1000L);
        return 0;
    }

    public boolean isPlaying() { return player != null && player.isPlaying(); }

    private void event(int code, String description) {
        if (listener == null) return;
        Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, description);
        listener.onPlayEvent(code, b);
    }
}
