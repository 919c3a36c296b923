/*
 * Holds download settings (connect and read timeouts, user agent, HTTP client and a resumable
 * flag) that are copied from a Builder. A caller gets a Builder from newBuilder(), optionally
 * calls setResumable, and then calls build(), which passes the builder to the constructor. The
 * constructor copies each builder field once. The remaining builder fields have no setters and can
 * only be changed through their public fields.
 */
package com.downloader;

import com.downloader.httpclient.DefaultHttpClient;
import com.downloader.httpclient.HttpClient;

public class PRDownloaderConfig {

    public int connectTimeout;
    public HttpClient httpClient;
    public int readTimeout;
    public String userAgent;
    public boolean resumable;

    public PRDownloaderConfig(Builder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.userAgent = builder.userAgent;
        this.httpClient = builder.httpClient;
        this.resumable = builder.resumable;
    }


    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean isResumable() {
        return resumable;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public HttpClient httpClient;
        public int readTimeout;
        public int connectTimeout;
        public String userAgent;
        public boolean resumable;


        /**
         * Defaults apply until changed: 20000 for both timeouts, the fixed user agent string, a
         * fresh DefaultHttpClient, and resumable off.
         */
        public Builder() {
            this.connectTimeout = 20000;
            this.readTimeout = 20000;
            this.userAgent = "PRDownloader";
            this.httpClient = new DefaultHttpClient();
            this.resumable = false;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }

        /**
         * Returns the same builder so the call can be chained straight into build().
         */
        public Builder setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }
    }
}
