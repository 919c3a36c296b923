/*
 * Carries one BBR congestion-control sample (bandwidth, congestion window, round-trip time and
 * bytes in flight) as a QoS event. wrapInfo turns the five constructor strings and the shared
 * header fields into one bracketed record.
 */
package com.pridelix.StreamPusher.collector;

public class QuicBBREvent extends QosEvent{

	private static final String EventName = "BBR_REPORT";
	private String mSmp_tm;
	private String mBW;
	private String mCWND;
	private String mRTT;
	private String mIn_flight;
	
	public QuicBBREvent(String smp_tm, String bw, String cwnd, String rtt, String in_flight) {
		mSmp_tm = smp_tm;
		mBW = bw;
		mCWND = cwnd;
		mRTT = rtt;
		mIn_flight = in_flight;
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
		
		// Clearing the builder instead of replacing it lets the same event be wrapped again
		// without its fields appearing twice.
		mStrBuilder.setLength(0);
		
		mStrBuilder.append("[rpt_tm:").append(getCurrentTime()).append("]");
		// AtomicInteger prints its current value, and write advances it only after this record is
		// built.
		mStrBuilder.append("[evnt_ind:").append(mEvntInd).append("]");
		mStrBuilder.append("[rpt_evnt:").append(getEventName()).append("]");
		mStrBuilder.append("[clnt_id:").append(getClntId()).append("]");
		mStrBuilder.append("[chan_id:").append(getChanId()).append("]");
		mStrBuilder.append("[conf_id:").append(getConfId()).append("]");
		mStrBuilder.append("[net_type:").append(getNetType()).append("]");
		mStrBuilder.append("[sdk_type:").append(mSdkType).append("]");
		mStrBuilder.append("[sdk_ver:").append(mSdkVer).append("]");
		// Sample values are wrapped in braces, unlike the header fields, and are appended as
		// given, so a null shows up as the text null.
		mStrBuilder.append("[smp_tm:{").append(mSmp_tm).append("}]");
		mStrBuilder.append("[bw:{").append(mBW).append("}]");
		mStrBuilder.append("[cwnd:{").append(mCWND).append("}]");
		mStrBuilder.append("[rtt:{").append(mRTT).append("}]");
		mStrBuilder.append("[in_flight:{").append(mIn_flight).append("}]");
		
		return this;
	}

}
