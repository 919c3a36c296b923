package com.google.android.gms.ads.rewarded;

/** Stand-in for the AdMob API (play-services-ads-api is not served): the data a rewarded ad passes to the server that checks rewards. */
public class ServerSideVerificationOptions {
    private final String customData;

    private ServerSideVerificationOptions(String customData) { this.customData = customData; }

    public String getCustomData() { return customData; }

    public static class Builder {
        private String customData;

        public Builder setCustomData(String data) {
            customData = data;
            return this;
        }

        public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(customData); }
    }
}
