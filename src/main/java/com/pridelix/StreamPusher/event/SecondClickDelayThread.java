package com.pridelix.StreamPusher.event;

/** One event waiting in an AsyncPoster for its subscriber. */
public class SecondClickDelayThread {
    public final Event event;
    public final Subscriber subscriber;

    public SecondClickDelayThread(Event event, Subscriber subscriber) {
        this.event = event;
        this.subscriber = subscriber;
    }
}
