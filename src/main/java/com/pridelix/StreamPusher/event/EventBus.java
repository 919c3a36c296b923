/*
 * Process-wide bus that routes each event to the subscribers whose tag equals the event's name.
 * register files subscribers into tag-keyed copy-on-write lists. post queues events per thread and
 * drains them through postSingleEvent, which delivers inline or hands off to a poster according to
 * each subscriber's thread mode. postSticky also keeps the latest event per what and refuses
 * reposts while it is unexpired.
 */
package com.pridelix.StreamPusher.event;

import android.os.Looper;
import android.os.SystemClock;

import com.pridelix.StreamPusher.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
	private final ThreadLocal<PostingThreadState> postingState = new ThreadLocal<PostingThreadState>() {
		@Override
		public PostingThreadState initialValue() {
			return new PostingThreadState();
		}
	};
	/**
	 * HashMap is not thread-safe, so every access synchronizes on the map itself. The lists stay
	 * iterable while others register.
	 */
	private final Map<String, CopyOnWriteArrayList<Subscriber>> subscriptions;
	private final AsyncPoster multiPoster;
	private final AsyncPoster singlePoster;
	/**
	 * Keys are boxed Integer what values, so a lookup with another number type, such as Long,
	 * finds nothing.
	 */
	private final Map<Object, Event> stickyEvents;

	private EventBus() {
		this.subscriptions = new HashMap<String, CopyOnWriteArrayList<Subscriber>>();
		this.multiPoster = new AsyncPoster(this);
		this.singlePoster = new ChoiceFirstHolder(this);
		this.stickyEvents = new ConcurrentHashMap<Object, Event>();
	}

	public Event getStickyEvent(Object object) {
		synchronized (stickyEvents) {
			return stickyEvents.get(object);
		}
	}

	/**
	 * Stores the event as a sticky event and posts it, unless a sticky event
	 * with the same what has not expired yet
	 * 
	 * @param event
	 * @return true: event posted, false: an unexpired sticky event exists
	 */
	public boolean postSticky(Event event) {
		synchronized (stickyEvents) {
			Event e = getStickyEvent(event.what);
			// Example: after setDelay(10000), the same what is refused for ten seconds. The
			// default expireTime of -1 never blocks a repost.
			if (e != null && e.expireTime > SystemClock.elapsedRealtime())
				return false;

			stickyEvents.put(event.what, event);
		}
		post(event);
		return true;
	}

	/** Convenience singleton for apps using a process-wide EventBus instance. */
	public static EventBus getInstance() {
		if (instance == null) {
			synchronized (EventBus.class) {
				if (instance == null) {
					instance = new EventBus();
				}
			}
		}
		return instance;
	}

	/**
	 * post a event
	 * 
	 * @param event
	 *            event
	 */
	public void post(Event event) {
		PostingThreadState postingState = this.postingState.get();
		List<Event> eventQueue = postingState.queue;
		eventQueue.add(event);

		// A post made from a subscriber on this thread only queues. The outer loop delivers it
		// after the current event, which keeps order and avoids recursion.
		if (postingState.posting)
			return;

		postingState.mainThread = Looper.getMainLooper() == Looper.myLooper();
		postingState.posting = true;
		try {
			while (!eventQueue.isEmpty()) {
				postSingleEvent(eventQueue.remove(0), postingState);
			}
		} finally {
			// Reset in finally so later posts on this thread still drain. If a subscriber threw,
			// the events left in the queue are delivered on this thread's next post.
			postingState.posting = false;
			postingState.mainThread = false;
		}
	}

	public void register(Subscriber subscriber) {
		synchronized (subscriptions) {
			if (subscriber != null) {
				CopyOnWriteArrayList<Subscriber> list = subscriptions.get(subscriber.getTag());
				if (list == null) {
					list = new CopyOnWriteArrayList<Subscriber>();
					subscriptions.put(subscriber.getTag(), list);
				}

				ALog.d("EventBus","register " + subscriber + ", list size " + list.size());
				list.add(subscriber);
			}
		}
	}

	private boolean postSingleEvent(Event event, PostingThreadState postingState)
	{
		CopyOnWriteArrayList<Subscriber> subscriptions ;
		synchronized (this.subscriptions) {
			subscriptions = this.subscriptions.get(event.name);
		}
		// An event whose name matches no tag is dropped. post ignores the false result.
		if (subscriptions == null || subscriptions.isEmpty()) {
			ALog.d("EventBus","No subscribers registered for event " + event.name);
			return false;
		}
		for (Subscriber s : subscriptions) {
			postingState.event = event;
			postingState.subscriber = s;
			try {
				// Only POSTING runs onEvent on the caller's thread, and an exception it throws
				// skips the remaining subscribers and leaves post.
				switch (s.getThreadMode())
				{
					case MULTI:
					{
						multiPoster.enqueue(s, event);
						break;
					}
					case SINGLE: {
						singlePoster.enqueue(s, event);
						break;
					}
					case POSTING: {
						s.onEvent(event);
						break;
					}
				}
			} finally {
				postingState.event = null;
				postingState.subscriber = null;
			}
		}
		
		return true;
	}

	public static final class PostingThreadState {
		final List<Event> queue = new ArrayList<Event>();
		boolean posting;
		boolean mainThread;
		Subscriber subscriber;
		Event event;
	}

	private static volatile EventBus instance;
}
