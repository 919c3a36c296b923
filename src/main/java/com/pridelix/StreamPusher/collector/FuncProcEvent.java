/*
 * Report of a function being opened, closed or modified, built from two enums and a parameter
 * string. The constructor turns both enums into their text right away, so wrapInfo only appends
 * stored strings. wrapInfo resets the builder first, uses the shared bracketed key:value layout
 * and returns this.
 */
package com.pridelix.StreamPusher.collector;

/**
 *  音效、水印、录制模块处理时，需要上报
 */
public class FuncProcEvent extends QosEvent {
    private final static String EventName = "FUNC_PROC";
    private String mFuncName;
    private String mFuncParam;
    private String mFuncProc;

    /**
     * Each constant's toString returns its fixed text, which is what appears in the report.
     */
    public enum FuncProc {
        OPEN("OPEN"),
        CLOSE("CLOSE"),
        MODIFY("MODIFY");

        private final String text;

        FuncProc(String s) {text = s;}

        public String toString() {return text;}
    }

    /**
     * FuncErrEvent also uses these names for its func_name field.
     */
    public enum FuncName {
        BEAUTY("BEAUTY"),
        FILTER("FILTER"),
        AUMIX("AUMIX"),
        AUEFF("AUEFF"),
        RECORD("RECORD"),
        WATER("WATER"),
        CAMERA("CAMERA"),
        SKIP("SKIP");

        private final String text;
        FuncName(String s) {text = s;}

        public String toString() {return text;}
    }

    /**
     * Both enums must be non-null, since toString is called on them here; funcParam may be null
     * and then prints as null.
     */
    public FuncProcEvent(FuncName funcName, String funcParam, FuncProc funcProc) {
        mFuncName = funcName.toString();
        mFuncParam = funcParam;
        mFuncProc = funcProc.toString();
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
        // These fields are already strings, so toString returns the same value.
        mStrBuilder.append("[func_name:").append(mFuncName.toString()).append("]");
        mStrBuilder.append("[func_para:").append(mFuncParam).append("]");
        mStrBuilder.append("[func_proc:").append(mFuncProc.toString()).append("]");
        return this;
    }
}
