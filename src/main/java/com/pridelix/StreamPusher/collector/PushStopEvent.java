/*
 * Report sent when a push stops, carrying the stop reason given to the constructor. wrapInfo
 * resets the shared builder and writes the bracketed key:value fields, including the mAmtOfData
 * value. It then returns this.
 */
package com.pridelix.StreamPusher.collector;

/**
 *  推流停止时上报
 */
public class PushStopEvent extends QosEvent {
    private final static String EventName = "PUSH_STOP";

    private String mPushStpRsn;

    /**
     * The reason is printed exactly as given, and null prints as null.
     */
    public PushStopEvent(String pushStpRsn) {
        mPushStpRsn = pushStpRsn;
    }

    @Override
    public String getEventName() {
        return EventName;
    }

    @Override
    public QosEvent wrapInfo() {
        if (mStrBuilder == null) {
            mStrBuilder = new StringBuilder();
        }

        mStrBuilder.setLength(0);
        mStrBuilder.append("[rpt_tm:").append(getCurrentTime()).append("]");
        mStrBuilder.append("[evnt_ind:").append(mEvntInd).append("]");
        mStrBuilder.append("[rpt_evnt:").append(getEventName()).append("]");
        mStrBuilder.append("[clnt_id:").append(getClntId()).append("]");
        mStrBuilder.append("[chan_id:").append(getChanId()).append("]");
        mStrBuilder.append("[conf_id:").append(getConfId()).append("]");
        // Stop time is read when wrapInfo runs, not when the event is constructed.
        mStrBuilder.append("[push_stp_tm:").append(getCurrentTime()).append("]");
        mStrBuilder.append("[push_stp_rsn:").append(mPushStpRsn).append("]");
        mStrBuilder.append("[amt_of_data_tll_stop:").append(mAmtOfData).append("]");
        mStrBuilder.append("[net_type:").append(getNetType()).append("]");
        mStrBuilder.append("[sdk_type:").append(mSdkType).append("]");
        mStrBuilder.append("[sdk_ver:").append(mSdkVer).append("]");
        return this;
    }
}
