/*
 * Reports an error as a numeric code with text.
 */
package com.pridelix.StreamPusher.sdk;

public interface OnErrorListener {
    void onError(int code, String info);
}
