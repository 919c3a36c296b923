package com.pridelix.StreamPusher.event;

/** An event for the subscribers tagged "AuthEvent"; its info is the message handed to the app. */
public class AuthEvent extends Event {
    private AuthEvent(int what) {
        super(what);
        setName(AuthEvent.class.getSimpleName());
    }

    public static AuthEvent create(int what) {
        return new AuthEvent(what);
    }

    public AuthEvent setMessage(String message) {
        setInfo(message);
        return this;
    }
}
