package com.facebook;

/** Stand-in for the Facebook Android SDK (no Facebook app or network here): a failed Facebook operation. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) { super(message); }
}
