/*
 * Error report naming a function, its parameter and an error text, laid out by wrapInfo in the
 * same bracketed key:value format as the other QoS events. It includes system and device info.
 * wrapInfo resets the builder and returns this.
 */
package com.pridelix.StreamPusher.collector;

/**
 *  特效、水印、录制模块出现错误时，进行上报
 */

public class FuncErrEvent extends QosEvent {
    private final static String EventName = "FUNC_ERR";

    private FuncProcEvent.FuncName mFuncName;
    private String mFuncParam;
    private String mErrInfo;

    public FuncErrEvent(FuncProcEvent.FuncName funcName, String funcParam, String errInfo) {
        mFuncName = funcName;
        mFuncParam = funcParam;
        mErrInfo = errInfo;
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
        mStrBuilder.append("[sys_info:").append(mSysInfo).append("]");
        mStrBuilder.append("[dev_type:").append(mDevType).append("]");
        mStrBuilder.append("[net_type:").append(getNetType()).append("]");
        mStrBuilder.append("[sdk_type:").append(mSdkType).append("]");
        mStrBuilder.append("[sdk_ver:").append(mSdkVer).append("]");
        // funcName must be non-null, since its toString supplies the name text.
        mStrBuilder.append("[func_name:").append(mFuncName.toString()).append("]");
        mStrBuilder.append("[func_para:").append(mFuncParam).append("]");
        // The error text goes under the func_proc key, the same key FuncProcEvent uses for its
        // step, so both events share one field layout.
        mStrBuilder.append("[func_proc:").append(mErrInfo).append("]");
        return this;
    }
}
