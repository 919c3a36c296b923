package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for the AdMob API (play-services-ads-api is not served): which network answered an ad request. */
public class ResponseInfo {
    private final String responseId;
    private final List<String> adapterResponses;

    public ResponseInfo(String responseId, List<String> adapterResponses) {
        this.responseId = responseId;
        this.adapterResponses = adapterResponses;
    }

    public String getResponseId() { return responseId; }

    public List<String> getAdapterResponses() { return adapterResponses; }

    /** The answer of the network that filled the request: here the first adapter response, or null. */
    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return adapterResponses.isEmpty() ? null : new AdapterResponseInfo(adapterResponses.get(0));
    }
}
