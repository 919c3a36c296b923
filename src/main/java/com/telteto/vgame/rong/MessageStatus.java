/*
 * Status values carried by RongMessageBean events posted over EventBus.
 */
package com.telteto.vgame.rong;

public enum MessageStatus {
    SENT,
    REFRESH,
    READMESSAGE,
    LEAVE_CHAT_ROOM
}
