/*
 * Holds one message-list entry: a MessageStatus plus, depending on the constructor used, a Rong
 * Message or another user's id and a read flag. Any field a constructor does not take stays null.
 */
package com.telteto.vgame.rong;

import io.rong.imlib.model.Message;

public class RongMessageBean {
    public MessageStatus mMessageStatus;
    public Message mMessage;
    public String otherUid;
    /**
     * Only the four-argument constructor sets this; the other constructors leave it false.
     */
    public boolean isRead = false;

    public RongMessageBean(MessageStatus mMessageStatus) {
        this.mMessageStatus = mMessageStatus;
    }

    public RongMessageBean(MessageStatus mMessageStatus, Message mMessage) {
        this.mMessageStatus = mMessageStatus;
        this.mMessage = mMessage;
    }

    public RongMessageBean(MessageStatus mMessageStatus, String otherUid) {
        this.mMessageStatus = mMessageStatus;
        this.otherUid = otherUid;
    }

    public RongMessageBean(MessageStatus mMessageStatus, String otherUid, boolean isRead) {
        this.mMessageStatus = mMessageStatus;
        this.isRead = isRead;
        this.otherUid = otherUid;
    }
}
