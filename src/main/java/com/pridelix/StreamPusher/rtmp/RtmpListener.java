/*
 * Receives event codes with an integer detail from native RTMP code and turns each into a report.
 * onNativeEvent logs every call, then maps the push codes (1–8, 10) and player codes (101–105)
 * onto ErrorReport entries with their own numeric IDs. Some codes report at once, and others go
 * through reportThrottled with a 5-second interval. A dropped-packet code also sends a QoS skip
 * event, while DELAY_TIME, PLAY_FRAMERATE, PLAY_BITRATE and any unmatched code are only logged.
 */
package com.pridelix.StreamPusher.rtmp;

import com.pridelix.StreamPusher.collector.FuncProcEvent;
import com.pridelix.StreamPusher.collector.QosCollector;
import com.pridelix.StreamPusher.event.ErrorReport;
import com.pridelix.StreamPusher.utils.ALog;

public class RtmpListener {

    /**
     * Codes for the push side; the values must match what the native caller passes as event.
     */
    public static final int CONNECT_FAILED = 1;
    public static final int DROP_PACKAGE = 2;
    public static final int SEND_ERROR = 3;
    public static final int SPEED = 4;
    public static final int DELAY_TIME = 5;
    public static final int STOP_PUSH = 6;
    public static final int CONNECT_SUCCESS = 7;
    public static final int FRAME_RATE = 8;
    public static final int CONNECT_PROXY_FAILED = 10;

    /**
     * Player-side codes start at 101 so they cannot collide with push codes in the same switch.
     */
    public static final int PLAY_CONNECT_SUCCESS = 101;
    public static final int PLAY_CONNECT_FAILED = 102;
    public static final int PLAY_SOCKET_CLOSE = 103;
    public static final int PLAY_FRAMERATE = 104;
    public static final int PLAY_BITRATE = 105;

    private static final String TAG = "RtmpListener";

    /**
     * Static so native code can call it without an instance; info is folded into the message for
     * the connect and player codes, and becomes the whole message for SPEED and FRAME_RATE.
     */
    public static void onNativeEvent(int event, int info) {
        ALog.i(TAG, "onNativeEvent event = " + event + ", extra = " + info);
        switch (event) {
            case CONNECT_FAILED: {
                ErrorReport.create(3303)
                        .setMessage("connect failed " + info)
                        .report();
            }
            break;
            case DROP_PACKAGE: {
                // Dropped packets can arrive in bursts, so this report is throttled to one per
                // 5000 ms interval, while the QoS event below is sent on every call.
                ErrorReport.create(4301)
                        .setMessage("network poor")
                        .setInterval(5 * 1000L)
                        .reportThrottled();

                QosCollector.report(
                        new FuncProcEvent(
                                FuncProcEvent.FuncName.SKIP,
                                "0",
                                FuncProcEvent.FuncProc.MODIFY
                        )
                );
            }
            break;
            case SEND_ERROR: {
                ErrorReport.create(3304)
                        .setMessage("send failed")
                        .report();
            }
            break;
            case SPEED: {
                ErrorReport.create(5302)
                        .setMessage(String.valueOf(info))
                        .report();
            }
            break;
            // Handled but empty, so this code reaches break and only the log line above records
            // it.
            case DELAY_TIME: {

            }
            break;
            case STOP_PUSH: {
                ErrorReport.create(3305)
                        .setMessage("Pushstream disconnected")
                        .report();
            }
            break;
            case CONNECT_SUCCESS: {
                ErrorReport.create(5301)
                        .setMessage("Pushstream succeed")
                        .report();
            }
            break;
            case FRAME_RATE: {
                ErrorReport.create(5304)
                        .setMessage(String.valueOf(info))
                        .report();
            }
            break;
            case CONNECT_PROXY_FAILED: {
                ErrorReport.create(1116)
                        .setMessage("Proxy port connect failed")
                        .report();
            }
            break;
            case PLAY_CONNECT_SUCCESS: {
                // Player connection events use the same 5000 ms throttle as dropped packets, so
                // repeated reconnects inside one interval produce fewer reports.
                ErrorReport.create(7002)
                        .setMessage("Player connect successed " + info)
                        .setInterval(5 * 1000L)
                        .reportThrottled();
            }
            break;
            case PLAY_CONNECT_FAILED: {
                ErrorReport.create(7003)
                        .setMessage("Player connect failed " + info)
                        .setInterval(5 * 1000L)
                        .reportThrottled();
            }
            break;
            case PLAY_SOCKET_CLOSE: {
                ErrorReport.create(7004)
                        .setMessage("Player disconnected " + info)
                        .setInterval(5 * 1000L)
                        .reportThrottled();
            }
            break;
            case PLAY_FRAMERATE: {

            }
            break;
            case PLAY_BITRATE: {

            }
            break;
            default:
                break;
        }
    }

}
