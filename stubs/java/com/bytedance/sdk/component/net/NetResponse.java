package com.bytedance.sdk.component.net;

import java.io.IOException;

import okhttp3.Response;

/** Stand-in for the Pangle/ByteDance ad SDK's NetResponse: the answer to a request. */
public class NetResponse {
    private final Response response;

    public NetResponse(Response response) { this.response = response; }

    public String bodyString() throws IOException { return response.body() == null ? null : response.body().string(); }

    public void close() { response.close(); }
}
