/*
 * Holds the state of one conversation row: who it is with, the last message, an unread count, time
 * values, VIP and VJ markers, selection and chat-request flags, a room id, a muted value and a
 * hide flag. It has no logic; accessors read and write fields directly. Apart from the declared
 * defaults, every value is supplied from outside.
 */
package com.telteto.vgame.bean;

import java.util.Date;

public class ConversationBean {
    private String logo;
    private String name;
    private String lastMessage;
    /**
     * Starts as an empty string rather than null, so text operations on it do not fail before a
     * count is set.
     */
    private String unReadNumber = "";

    private String uid;
    /**
     * dateTime, longTime and time are three independent holders. Setting one does not update the
     * others, so callers must keep them consistent.
     */
    private Date dateTime;
    private long longTime;
    private String time;

    private boolean select;
    /**
     * Defaults to the string "0", while vip_rank and vip_rank_image start null.
     */
    private String is_vip = "0";
    private String vip_rank;
    private String vip_rank_image;
    private String isVJFollow;
    private boolean isVJ = false;
    private boolean requestChat;
    /**
     * Primitive int, 0 until setReadRequest is called.
     */
    private int readRequest;
    private String roomId;
    /**
     * Kept as a string even though its getter is named isMuted.
     */
    private String muted;
    private boolean hideMsg;

    public ConversationBean() {
    }

    /**
     * Sets only uid; every other field keeps its declared default.
     */
    public ConversationBean(String uid) {
        this.uid = uid;
    }

    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    /**
     * Returns the stored string, not a boolean, and it is null until setMuted is called.
     */
    public String isMuted() { return muted; }
    public void setMuted(String muted) { this.muted = muted; }
    public boolean isHideMsg() { return hideMsg; }
    public void setHideMsg(boolean hideMsg) { this.hideMsg = hideMsg; }
    public boolean isRequestChat() { return requestChat; }
    public void setRequestChat(boolean requestChat) { this.requestChat = requestChat; }
    public int getReadRequest() { return readRequest; }
    public void setReadRequest(int readRequest) { this.readRequest = readRequest; }

    public Date getDateTime() {
        return dateTime;
    }

    public String getIsVJFollow() {
        return isVJFollow;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLogo() {
        return logo;
    }

    public long getLongTime() {
        return longTime;
    }

    public String getName() {
        return name;
    }

    /**
     * Named getSelect rather than isSelect, but returns the boolean select field.
     */
    public boolean getSelect() {
        return select;
    }

    public String getTime() {
        return time;
    }

    public String getUid() {
        return uid;
    }

    public String getUnReadNumber() {
        return unReadNumber;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public boolean isVJ() {
        return isVJ;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setIsVJFollow(String isVJFollow) {
        this.isVJFollow = isVJFollow;
    }

    public void setIs_vip(String isVip) {
        this.is_vip = isVip;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnReadNumber(String unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    /**
     * Assigns the isVJ field; the names do not clash because the parameter is VJ.
     */
    public void setVJ(boolean VJ) {
        isVJ = VJ;
    }

    public void setVip_rank(String vipRank) {
        this.vip_rank = vipRank;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }
}
