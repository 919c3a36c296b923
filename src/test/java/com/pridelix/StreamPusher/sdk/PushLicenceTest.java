/*
 * Starts a push through SPManager with an app id, a key and a reachable RTMP peer on loopback,
 * then checks that the refused licence is reported through the error listener and that the peer
 * never sees a command. startPushStream itself still returns true; the refusal arrives later
 * through the listener, and the push state ends up not pushing.
 */
package com.pridelix.StreamPusher.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pridelix.StreamPusher.ShadowManager;
import com.pridelix.StreamPusher.rtmp.ShadowRtmpPusher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import librtmp.RtmpPeer;

/** The push SDK's licence check stays in force: the licence server's stand-in refuses, so no push starts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {ShadowRtmpPusher.class, ShadowManager.class},
        instrumentedPackages = {"com.pridelix.StreamPusher"})
public class PushLicenceTest {
    @Test
    public void refusedLicenceStopsThePush() throws Exception {
        try (RtmpPeer peer = new RtmpPeer()) {
            // A copy-on-write list, since errors may be added on a thread other than the test's.
            List<String> errors = new CopyOnWriteArrayList<>();
            SPManager.setOnErrorListener((code, info) -> errors.add(code + " " + info));
            // Audio and video are both off, so no encoder takes part in this push.
            SPConfig config = new SPConfig().setHasVideo(false).setHasAudio(false)
                    .setAppIdAndAuthKey("app", "key").setRtmpUrl("rtmp://127.0.0.1:" + peer.getPort() + "/live/room1");
            SPManager.init(RuntimeEnvironment.getApplication(), config);
            assertTrue(SPManager.startPushStream());
            // Polls for up to 100 × 50 ms = 5 s for the first error.
            for (int i = 0; i < 100 && errors.isEmpty(); i++) Thread.sleep(50);
            assertEquals("2105 Authorization failed", errors.get(0));
            assertFalse(SPManager.getPushState().isPushing);
            // An empty command list means that not even an RTMP connect was sent.
            assertTrue(peer.getCommands().isEmpty());
        }
    }
}
