/*
 * Runs a native RTMP pull player as a frame source: start() creates the native player from the URL
 * given to setUrl, and stop() frees it. Each live native handle is recorded in a static map that
 * all instances share, so a handle can be traced back to its owning source. The map is guarded by
 * locking on the map itself.
 */
package com.pridelix.StreamPusher.rtmp;

import com.pridelix.StreamPusher.FrameSource;
import com.pridelix.StreamPusher.audio.AudioConfig;
import com.pridelix.StreamPusher.video.VideoConfig;

import java.util.HashMap;
import java.util.Map;

public class RtmpSource extends FrameSource {

    // Native player handle -> owning source
    private static Map<Long, RtmpSource> $instances = new HashMap<Long, RtmpSource>();

    private String $url = "";
    /**
     * Zero means no native player exists; initPlayer and releasePlayer both test it, so repeated
     * calls to either do nothing.
     */
    private long $player_handle = 0;

    private long $start_time    = 0;
    private long $current_time  = 0;


    public RtmpSource(VideoConfig vc, AudioConfig ac) {
        super();
    }

    private void initPlayer() {
        if (0 != $player_handle) return;
        // Without a non-empty URL no player is created, so setUrl must be called before start.
        if (null == $url || $url.isEmpty()) return;
        $player_handle = rtmpPlayInit($url);
        synchronized (RtmpSource.$instances) {
            RtmpSource.$instances.put($player_handle, RtmpSource.this);
        }
    }

    private void releasePlayer() {
        if (0 == $player_handle) return;
        synchronized (RtmpSource.$instances) {
            RtmpSource.$instances.remove($player_handle);
        }
        rtmpPlayFree($player_handle);
        $player_handle = 0;
    }

    public RtmpSource setUrl(String url) {
        $url = url;
        return this;
    }

    @Override
    public synchronized void start() {
        initPlayer();
    }

    @Override
    public synchronized void stop() {
        releasePlayer();
    }

    public long getCurrentTime() {
        return $current_time;
    }

    public long getStartTime () {
        return $start_time;
    }

    native private long rtmpPlayInit(String livePullUrl);
    native private void rtmpPlayFree(long player);
}
