package com.pridelix.StreamPusher.event;

/**
 * user should extend this class
 */
public abstract class Subscriber {
	/**
	 * MULTI : event is delivered on a background thread pool
	 * SINGLE : event is delivered by the bus's single poster
	 * POSTING : event executes in threads in which it was posted
	 */
	public enum ThreadMode2  { POSTING, SINGLE, MULTI };
	
	/**
	 * MULTI is the default, so onEvent runs on a pool thread unless this is changed.
	 */
	private ThreadMode2 threadMode = ThreadMode2.MULTI;
	
	public abstract void onEvent(Event event);

	public ThreadMode2 getThreadMode() {
		return threadMode;
	}

	/**
	 * Set the tag before registering. register files the subscriber under its tag at that moment,
	 * and a later change does not move it.
	 */
	private String tag = "";

	/**
	 * get this subscriber tag
	 * 
	 * @return this tag
	 */
	public String getTag() {
		return tag;
	}
	
	/**
	 * set the thread mode in which this subscriber receives events
	 * @param threadMode
	 * @return this
	 */
	public Subscriber setThreadMode(ThreadMode2 threadMode) {
		this.threadMode = threadMode;
		return this;
	}

	/**
	 * set this subscriber tag, if an event named with this tag is posted, this subscriber will receive it
	 * @param tag tag
	 * @return this
	 */
	public Subscriber setTag(String tag) {
		this.tag = tag;
		return this;
	}
}
