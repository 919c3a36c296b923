package com.facebook;

/** Stand-in for the Facebook Android SDK (no Facebook app or network here): a signed-in user's token. */
public class AccessToken {
    private static AccessToken current;
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    /** The signed-in token, or null after a log-out. */
    public static void setCurrentAccessToken(AccessToken token) { current = token; }
}
