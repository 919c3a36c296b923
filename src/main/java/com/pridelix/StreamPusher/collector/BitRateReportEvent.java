/*
 * QoS report sent during a push, carrying average data rate, audio and video stamps, and total
 * delays as strings. wrapInfo rebuilds the shared builder on each call, emitting bracketed
 * key:value fields in a fixed order. It returns the event itself so calls can be chained.
 */
package com.pridelix.StreamPusher.collector;

/**
 *  推流过程中上报推流信息
 */
public class BitRateReportEvent extends QosEvent {
    private final static String EventName = "BIT_RATES_REPORT";

    private String mAvgDr;
    private String mAStamp;
    private String mVStamp;
    private String mADelay;
    private String mVDelay;

    /**
     * Values are stored and printed exactly as given, and a null value prints as null.
     */
    public BitRateReportEvent(String avgDr, String astamp, String vstamp, String adelay, String vdelay) {
        mAvgDr = avgDr;
        mAStamp = astamp;
        mVStamp = vstamp;
        mADelay = adelay;
        mVDelay = vdelay;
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

        // Clearing first keeps repeated wrapInfo calls from appending a second copy of the fields.
        mStrBuilder.setLength(0);
        mStrBuilder.append("[rpt_tm:").append(getCurrentTime()).append("]");
        mStrBuilder.append("[evnt_ind:").append(mEvntInd).append("]");
        mStrBuilder.append("[rpt_evnt:").append(getEventName()).append("]");
        mStrBuilder.append("[clnt_id:").append(getClntId()).append("]");
        mStrBuilder.append("[chan_id:").append(getChanId()).append("]");
        mStrBuilder.append("[conf_id:").append(getConfId()).append("]");
        // The rate string gets a bps suffix, so 800000 becomes [avg_dr:800000bps], and the average
        // fps likewise gets fps.
        mStrBuilder.append("[avg_dr:").append(mAvgDr).append("bps").append("]");
        mStrBuilder.append("[net_type:").append(getNetType()).append("]");
        mStrBuilder.append("[sdk_type:").append(mSdkType).append("]");
        mStrBuilder.append("[sdk_ver:").append(mSdkVer).append("]");
        mStrBuilder.append("[avg_fps:").append(mAvgPushFps).append("fps").append("]");
        mStrBuilder.append("[astamp:").append(mAStamp).append("]");
        mStrBuilder.append("[vstamp:").append(mVStamp).append("]");
        mStrBuilder.append("[avg_enc_fps:").append(mAvgEncFps).append("]");
        mStrBuilder.append("[total_adelay:").append(mADelay).append("]");
        mStrBuilder.append("[total_vdelay:").append(mVDelay).append("]");
        return this;
    }
}
