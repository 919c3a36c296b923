package com.downloader.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for PRDownloader's DefaultHttpClient: a GET over HttpURLConnection; a status of 400 or more is an error. */
public class DefaultHttpClient implements HttpClient {
    @Override
    public InputStream open(String url, int connectTimeout, int readTimeout, String userAgent) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(connectTimeout);
        c.setReadTimeout(readTimeout);
        c.setRequestProperty("User-Agent", userAgent);
        int code = c.getResponseCode();
        if (code >= 400) {
            c.disconnect();
            throw new ServerException(code, c.getResponseMessage());
        }
        return c.getInputStream();
    }

    /** A response whose status says the server refused. */
    public static class ServerException extends IOException {
        public final int code;

        public ServerException(int code, String message) {
            super(code + " " + message);
            this.code = code;
        }
    }
}
