/*
 * Event subtype whose name starts as its class simple name, so it reaches subscribers tagged that
 * way. put and addParam both set the payload, and report and send both post to the shared bus.
 */
package com.pridelix.StreamPusher.event;

public class BasicEvent extends Event {
    private BasicEvent(int what) {
        super(what);
        setName(BasicEvent.class.getSimpleName());
    }

    /**
     * create a basic event
     * @param what
     * @return
     */
    public static BasicEvent create(int what){
        return new BasicEvent(what);
    }


    public BasicEvent put(Object value) {
        setPayload(value);
        return this;
    }

    public BasicEvent addParam(Object value) {
        return put(value);
    }

    public boolean report() {
        return post();
    }

    public boolean send() {
        return post();
    }
}
