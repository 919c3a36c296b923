/*
 * Delivers events to subscribers on a fixed pool of two worker threads. enqueue pairs the
 * subscriber and event in a SecondClickDelayThread, offers it to a concurrent queue and submits
 * this object as a task, and run polls one entry and calls onEvent.
 */
package com.pridelix.StreamPusher.event;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts events in background.
 */
public class AsyncPoster implements Runnable {
	protected Queue<SecondClickDelayThread> queue;
	protected ExecutorService executor;

	public AsyncPoster(EventBus eventBus) {
		this.queue = new ConcurrentLinkedQueue<SecondClickDelayThread>();
		this.executor = Executors.newFixedThreadPool(2);
	}

	public void enqueue(Subscriber subscription, Event event) {
		SecondClickDelayThread pendingPost = new SecondClickDelayThread(event, subscription);
		queue.offer(pendingPost);
		// Each offered entry gets exactly one task. With two workers, entries can be delivered out
		// of order.
		executor.execute(this);
	}

	@Override
	public void run() {
		SecondClickDelayThread m = queue.poll();
		if (m == null)
			throw new IllegalStateException("No pending post available");
		Event event = m.event;
		m.subscriber.onEvent(event);
	}
}
