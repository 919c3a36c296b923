/*
 * Paces incoming frames to a target rate by keeping a running deadline for the next frame and
 * dropping any frame that arrives before it. The interval is recomputed lazily on the first check
 * after construction or setFrameRate.
 */
package com.pridelix.StreamPusher.utils;

import android.os.SystemClock;

public class FrameAbandoner {

    /**
     * 帧丢弃策略
     */
    public static enum FrameDropPolicy {
        DROP_NOTHING,//不丢帧
        DROP_LESS,//轻微丢帧
        DROP_MORE//多丢帧
    } ;

    /**
     * 目标帧率
     */
    private int fps = 15;

    /**
     * 下一帧应该的时间戳
     */
    private long nextFrameTime = 0;
    /**
     * 上一帧的时间戳
     */
    private long lastElapsedTime = 1;

    /**
     * 目标帧间隔
     */
    private long frameInterval = 0;

    public FrameAbandoner(int frameRate)
    {
        FrameDropPolicy dropPolicy = FrameDropPolicy.DROP_NOTHING;
        fps = frameRate;
        frameInterval = 0;
    }

    public void setFrameRate(int frameRate)
    {
        fps = frameRate;
        frameInterval = 0;
    }

    /**
     * 判断是否需要丢帧
     * @return 返回true:丢帧
     */
    public boolean shouldDropFrame() {

        if(0 == frameInterval)
        {
            // With fps 15: ceil(1000.0/15) = ceil(66.67) = 67 ms.
            frameInterval = (long)Math.ceil(1000.0/fps);
            ALog.d("FrameAbandoner", "targetFrameInterval = " + frameInterval + ", targetFrameRate = " + fps);
        }

        long now = SystemClock.elapsedRealtime();


        boolean systemClockBacked = now < lastElapsedTime;


        //未到下一帧时间，丢帧
        if (now < nextFrameTime && !systemClockBacked) {
            lastElapsedTime = now;
            return true;
        }


        // When the frame is more than two intervals late, or the clock went back, the deadline is
        // re-anchored to now. Example with 67 ms: next 1000 and now 1200 > 1134 gives next 1267,
        // while now 1050 gives next 1067, which keeps the cadence so slight lateness is absorbed.
        if(now > nextFrameTime + frameInterval * 2 || systemClockBacked)
        {
            //帧间隔过大或系统时钟回退，重置下一帧时间
            ALog.w("FrameAbandoner", "tooLargeFrameInterval = " + (now > nextFrameTime + frameInterval * 2) + ", systemClockBacked = " + systemClockBacked + ", nextFrameTime = " + nextFrameTime + ", interval = " + (now - nextFrameTime));
            nextFrameTime = now + frameInterval;

        }
        else
        {
            //下一帧
            nextFrameTime += frameInterval;
        }

        lastElapsedTime = now;

        return false;
    }

}
