package com.bytedance.sdk.component.net.request;

import com.bytedance.sdk.component.net.NetResponse;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in for the Pangle/ByteDance ad SDK's GetRequest: a GET of a URL, over OkHttp. */
public class GetRequest {
    private final OkHttpClient client;
    private String url;

    public GetRequest(OkHttpClient client) { this.client = client; }

    public void url(String url) { this.url = url; }

    public NetResponse execute() throws IOException {
        return new NetResponse(client.newCall(new Request.Builder().url(url).get().build()).execute());
    }
}
