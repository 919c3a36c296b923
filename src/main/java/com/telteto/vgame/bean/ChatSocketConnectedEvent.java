/*
 * Carries no data; the private constructor leaves the static INSTANCE as the only object, so every
 * post shares one value.
 */
package com.telteto.vgame.bean;

public final class ChatSocketConnectedEvent {

    public final static ChatSocketConnectedEvent INSTANCE;
    private ChatSocketConnectedEvent() {
    }

    static {
        INSTANCE = new ChatSocketConnectedEvent();
    }
}
