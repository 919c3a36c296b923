/*
 * Builds quality-of-service report records and sends them over HTTP. Device, SDK and session
 * details live in static fields that every event shares, while each instance keeps its own record
 * text in mStrBuilder. A subclass fills that builder in wrapInfo. write then advances the shared
 * event counter, logs the record and hands this object to QosHttpClient, which reads it back
 * through toCommandText. wrapInfo must run before write or toCommandText, because mStrBuilder
 * stays null until a subclass creates it.
 */
package com.pridelix.StreamPusher.collector;

import android.content.Context;
import android.os.Build;

import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.http.CommandTextSource;
import com.pridelix.StreamPusher.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class QosEvent implements CommandTextSource{
	private static final String TAG = "QosEvent";
	/**
	 * Read once when the class loads, so it keeps whatever Manager.appContext held at that moment.
	 */
	protected static Context mContext = Manager.appContext;
	protected static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
	/**
	 * Shared sequence number that starts at 1; write increments it only after a record is built,
	 * so the first record carries 1 and the next one 2.
	 */
	protected static AtomicInteger mEvntInd = new AtomicInteger(1);
	protected static String mSysInfo = "Android_"+Build.VERSION.RELEASE;
	protected static String mDevType = Build.MODEL;
	protected static String mSdkType = "push_android";
	protected static String mSdkVer  = "V2.1.0.20200629";
	protected static volatile String mAvgEncFps;
	protected static volatile String mAvgPushFps;
	protected static String mChanId;
	protected static String mPushUrl;
	protected static long mRptTm;
	protected static String mNetType;
	protected static int mAmtOfData;
	protected static String mRptEvnt;
	protected static String mClntId;
	protected static String mConfId;
	protected static String mAppId;
	
	protected StringBuilder mStrBuilder;
	
	public String getChanId(){
		return mPushUrl;
	}
	
	public String getClntId(){
		// Rebuilt on every call with the epoch time in whole seconds, so calls made in different
		// seconds give different ids.
		return "android_" + mAppId + "_" + mDevType + "_" +
				System.currentTimeMillis()/1000;
	}
	
	public String getConfId(){
		return mConfId;
	}
	
	public String getCurrentTime(){
		if (mDateFormat == null) {
			mDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		}

		return mDateFormat.format(new Date());
	}
	
	public String getNetType(){
		return Utils.getNetworkState(mContext);
	}
	
	public abstract String getEventName();
	
	public abstract QosEvent wrapInfo();
	
	@Override
	public String toCommandText() {
		// Two CRLF-terminated header lines come before the record text built by wrapInfo.
		return "#Type Liveqoss\r\n#Lineheader [local_time:$local_time][remove_ip:$remove_ip]\r\n" +
		mStrBuilder.toString();
	}
	
	public void write() {
		mEvntInd.getAndIncrement();
		ALog.d(TAG, mStrBuilder.toString());
		QosHttpClient.getInstance().request(this);
	}
}
