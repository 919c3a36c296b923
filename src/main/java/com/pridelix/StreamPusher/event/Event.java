package com.pridelix.StreamPusher.event;

import android.os.SystemClock;

/**
 * name picks the subscribers whose tag equals it. what keys the sticky and duplicate checks.
 */
public class Event {
	public Event(int what)
	{
		this.what = what;
	}

	/**
	 * user defined what
	 */
	public final Integer what;
	
	/**
	 * event identifier, default is nothing <br/>
	 * delivered to subscribers whose tag equals this name
	 */
	public String name = "";

	/**
	 * event info of this event
	 */
	public String info = "";

	/**
	 * user custom data
	 */
	public Object payload = null;

	/**
	 * used by sticky, until this time a sticky event with the same what is not posted again
	 */
	public long expireTime = -1;

	/**
	 * posts this event to the eventbus, simply like <br/>
	 * <br/>
	 * like this <code>
	 * BasicEvent.create(1).post();
	 * </code>
	 * 
	 * @return true
	 */
	public boolean post() {
		// Returns true even when no subscriber matched.
		EventBus.getInstance().post(this);
		return true;
	}

	/**
	 * derivative, set event expire time
	 * 
	 * @param ms
	 *            cache time ex 10000 is 10s
	 * @return this
	 */
	public Event setDelay(long ms) {
		// elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
		// setDelay(10000) at 5000 ms uptime gives 15000.
		this.expireTime = SystemClock.elapsedRealtime() + ms;
		return this;
	}

	/**
	 * derivative, set event name
	 * 
	 * @param name
	 * @return this
	 */
	public Event setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * derivative, set event payload
	 * 
	 * @see Event#payload
	 * @param payload
	 * @return this
	 */
	public Event setPayload(Object payload) {
		this.payload = payload;
		return this;
	}

	/**
	 * posts this event to the eventbus as a sticky event
	 */
	public boolean postSticky() {
		// Returns true even when an unexpired sticky event blocked the post.
		EventBus.getInstance().postSticky(this);
		return true;
	}

	/**
	 * derivative, set event info
	 * 
	 * @param info
	 * @return this
	 */
	public Event setInfo(String info) {
		this.info = info;
		return this;
	}
}
