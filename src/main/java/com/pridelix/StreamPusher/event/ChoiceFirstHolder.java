package com.pridelix.StreamPusher.event;

import java.util.concurrent.Executors;

/** The SINGLE poster: one thread, so its subscribers get their events in the order posted. */
public class ChoiceFirstHolder extends AsyncPoster {
    public ChoiceFirstHolder(EventBus eventBus) {
        super(eventBus);
        executor.shutdown();
        executor = Executors.newSingleThreadExecutor();
    }
}
