package com.downloader.httpclient;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for PRDownloader's HttpClient: opens the body of a download. */
public interface HttpClient {
    InputStream open(String url, int connectTimeout, int readTimeout, String userAgent) throws IOException;
}
