package com.google.android.gms.ads;

/** Stand-in for the AdMob API (play-services-ads-api is not served): one ad network's answer to a request. */
public class AdapterResponseInfo {
    private final String response;

    public AdapterResponseInfo(String response) {
        this.response = response;
    }

    @Override
    public String toString() { return response; }
}
