/*
 * One shared instance posts each report as plain text with 5-second connect and read timeouts, and
 * tags it with a request id.
 */
package com.pridelix.StreamPusher.collector;

import com.pridelix.StreamPusher.http.CommandTextSource;
import com.pridelix.StreamPusher.http.HttpRequest;

/** Posts QoS reports to the report address the app sets; without one they are not sent. */
public class QosHttpClient {
    private static final QosHttpClient instance = new QosHttpClient();
    private volatile String reportUrl;
    private int requestId;

    public static QosHttpClient getInstance() {
        return instance;
    }

    public void setReportUrl(String url) {
        reportUrl = url;
    }

    /**
     * Synchronized so each request takes its own id from ++requestId, counting from 1. An unset or
     * empty URL returns before any id is used.
     */
    public synchronized void request(CommandTextSource body) {
        if (reportUrl == null || reportUrl.isEmpty()) return;
        HttpRequest request = new HttpRequest();
        request.setMethod("POST");
        request.setContentType("text/plain");
        request.setConnectTimeout(5000);
        request.setReadTimeout(5000);
        request.setBody(body);
        request.send(reportUrl, ++requestId);
    }
}
