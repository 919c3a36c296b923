/*
 * Holds a flat response of code, ret and data strings plus record settings: a recordKey, its
 * numeric uid and two switch strings. All of them are exposed through plain accessors.
 */
package com.telteto.vgame.bean;

public class ChannelKeyBean {

    private String code;
    private String ret;
    private String data;
    private String recordKey;
    /**
     * An int, unlike its sibling fields, so an absent value reads as 0 rather than null.
     */
    private int recordKey_uid;
    private String share_switch;
    /**
     * Stored as text. No boolean conversion happens here, so callers decide which strings count as
     * on.
     */
    private String is_record;

    public String getCode() {
        return code;
    }

    public String getRet() {
        return ret;
    }

    public String getData() {
        return data;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public int getRecordKey_uid() {
        return recordKey_uid;
    }

    public String getShare_switch() {
        return share_switch;
    }

    public String getIs_record() {
        return is_record;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public void setRecordKey_uid(int recordKey_uid) {
        this.recordKey_uid = recordKey_uid;
    }

    public void setShare_switch(String share_switch) {
        this.share_switch = share_switch;
    }

    public void setIs_record(String is_record) {
        this.is_record = is_record;
    }
}
