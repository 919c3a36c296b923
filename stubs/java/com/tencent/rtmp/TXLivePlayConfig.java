package com.tencent.rtmp;

/** Stand-in for Tencent LiteAV's TXLivePlayConfig: how often and how long the player retries a lost stream. */
public class TXLivePlayConfig {
    int connectRetryCount = 3;
    int connectRetryInterval = 3;

    public void setConnectRetryCount(int count) { connectRetryCount = count; }

    public void setConnectRetryInterval(int seconds) { connectRetryInterval = seconds; }
}
