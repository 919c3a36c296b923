/*
 * Data-free event; its private constructor makes INSTANCE the single object ever created, so every
 * post shares it.
 */
package com.telteto.vgame.bean;

/**
 * Des 用作发送事件的model，可以作为单例对象
 */
public final class ChatSocketDisconnectedEvent {
    public final static ChatSocketDisconnectedEvent INSTANCE=new ChatSocketDisconnectedEvent();
    private ChatSocketDisconnectedEvent() {
    }
}
