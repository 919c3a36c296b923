package com.pridelix.StreamPusher.rtc;

/** Holds the capture helper of a source, to be disposed with it. */
public class SourceHelper {
    private PreviewHelper helper;

    public SourceHelper(PreviewHelper helper) {
        this.helper = helper;
    }

    public void release() {
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
    }
}
