package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.component.net.request.GetRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stand-in for the Pangle/ByteDance ad SDK's NetManager: the SDK's shared HTTP client. */
public final class NetManager {
    private static final NetManager INSTANCE = new NetManager();
    private final NetClient client = new NetClient();

    public static NetManager getInstance() { return INSTANCE; }

    public NetClient getNetClient() { return client; }

    public static final class NetClient {
        private final OkHttpClient http = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

        public GetRequest newGetRequest() { return new GetRequest(http); }
    }
}
