package com.pridelix.StreamPusher.event;

/** An event for the subscribers tagged "ErrorEvent"; its info is the message handed to the app. */
public class ErrorEvent extends Event {
    private ErrorEvent(int what) {
        super(what);
        setName(ErrorEvent.class.getSimpleName());
    }

    public static ErrorEvent create(int what) {
        return new ErrorEvent(what);
    }

    public ErrorEvent setMessage(String message) {
        setInfo(message);
        return this;
    }
}
