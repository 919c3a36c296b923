/*
 * Report sent when a push begins, summarizing the video and audio setup. The constructor copies
 * video settings only when the push state has video and a config is given. It sets the audio codec
 * only when the push state has audio, and missing parts stay null. wrapInfo reuses the builder and
 * joins these into one dash-separated field.
 */
package com.pridelix.StreamPusher.collector;

import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.video.VideoConfig;

import java.text.DecimalFormat;

/**
 *  推流开始时上报
 */
public class PushStartEvent extends QosEvent {
    private final static String EventName = "PUSH_START";

    private String mResolution;
    private String mFps;
    private String mVCodec;
    private String mBitRate;
    private String mACodec;

    /**
     * Stays false when there is no video or no config.
     */
    private boolean mIsAutoBitRate; // 是否开启自适应

    public PushStartEvent(SPManager.PushState pushState, VideoConfig config) {
        if(pushState != null) {
            if (pushState.hasVideo && config != null) {
                mIsAutoBitRate  = config.autoBitrate;
                mResolution = config.width + "," + config.height;
                // The pattern keeps three decimals and drops a zero integer part, so 30 becomes
                // 30.000 and 0.5 becomes .500.
                mFps = new DecimalFormat(".000").format(config.fps);
                mVCodec = "x264";
                mBitRate = String.valueOf(config.bitrate);
            }

            if(pushState.hasAudio) {
                mACodec = "aac";
            }
        }
    }

    /**
     * Joins resolution, fps, audio codec, video codec and bit rate with dashes, leaving null parts
     * empty. A 1280x720 push at 30 fps with both tracks gives 1280,720-30.000-aac-x264- followed
     * by the bit rate, and an audio-only push gives --aac--.
     */
    private String getDatFlInfo() {
        StringBuilder builder = new StringBuilder();
        if(mResolution != null) {
            builder.append(mResolution);
        }
        builder.append("-");
        if(mFps != null) {
            builder.append(mFps);
        }
        builder.append("-");
        if(mACodec != null) {
            builder.append(mACodec);
        }
        builder.append("-");
        if(mVCodec != null) {
            builder.append(mVCodec);
        }
        builder.append("-");
        if(mBitRate != null) {
            builder.append(mBitRate);
        }
        return builder.toString();
    }

    @Override
    public String getEventName() {
        return EventName;
    }

    @Override
    public QosEvent wrapInfo() {
        if(mStrBuilder == null) {
            mStrBuilder = new StringBuilder();
        }

        mStrBuilder.setLength(0);
        mStrBuilder.append("[rpt_tm:").append(getCurrentTime()).append("]");
        mStrBuilder.append("[evnt_ind:").append(mEvntInd).append("]");
        mStrBuilder.append("[rpt_evnt:").append(getEventName()).append("]");
        mStrBuilder.append("[clnt_id:").append(getClntId()).append("]");
        mStrBuilder.append("[chan_id:").append(getChanId()).append("]");
        mStrBuilder.append("[conf_id:").append(getConfId()).append("]");
        // The click time is read when wrapInfo runs, like rpt_tm, not when the event is created.
        mStrBuilder.append("[push_click_tm:").append(getCurrentTime()).append("]");
        mStrBuilder.append("[sys_info:").append(mSysInfo).append("]");
        mStrBuilder.append("[dev_type:").append(mDevType).append("]");
        mStrBuilder.append("[net_type:").append(getNetType()).append("]");
        mStrBuilder.append("[sdk_type:").append(mSdkType).append("]");
        mStrBuilder.append("[sdk_ver:").append(mSdkVer).append("]");
        mStrBuilder.append("[dat_fl_info:").append(getDatFlInfo()).append("]");
        mStrBuilder.append("[auto_rate:").append(mIsAutoBitRate).append("]");
        return this;
    }
}
