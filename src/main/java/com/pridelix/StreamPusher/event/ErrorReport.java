package com.pridelix.StreamPusher.event;

/**
 * A state or error report for the subscribers tagged "ErrorReport". report() and send() post it at
 * once; sendDelayed() posts it sticky, so the same code is not posted again before its delay ends.
 */
public class ErrorReport extends Event {
    public int level;

    private ErrorReport(int what) {
        super(what);
        setName(ErrorReport.class.getSimpleName());
    }

    public static ErrorReport create(int what) {
        return new ErrorReport(what);
    }

    public static ErrorReport of(int what) {
        return create(what);
    }

    public ErrorReport setMessage(String message) {
        setInfo(message);
        return this;
    }

    public ErrorReport put(String message) {
        return setMessage(message);
    }

    public ErrorReport put(int value) {
        setPayload(value);
        return this;
    }

    @Override
    public ErrorReport setDelay(long ms) {
        super.setDelay(ms);
        return this;
    }

    /** Throttles the report: the same code is not posted again within ms. */
    public ErrorReport setInterval(long ms) {
        return setDelay(ms);
    }

    public ErrorReport setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public boolean reportThrottled() {
        return postSticky();
    }

    public boolean report() {
        return post();
    }

    public boolean send() {
        return post();
    }

    public boolean sendDelayed() {
        return postSticky();
    }
}
