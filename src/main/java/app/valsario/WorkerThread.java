/*
 * Background HandlerThread that passes every message its handler receives to each registered
 * MessageConsumer in registration order, on this thread.
 */
package app.valsario;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WorkerThread extends HandlerThread {
	
	private Handler handler = null;
	private volatile List<MessageConsumer> listeners ;

	public WorkerThread() {
		super("WorkHandler", Process.THREAD_PRIORITY_BACKGROUND);
		// Started before the Handler is made, because getLooper waits for the running thread's
		// looper and the Handler needs it.
		start();
		handler = new Handler(this.getLooper()) {
			
			public void handleMessage(android.os.Message msg) {

				if (listeners != null) {
					Iterator<MessageConsumer> l = listeners.iterator();
					while (l.hasNext()) {
						MessageConsumer mc = l.next();
						mc.handleMessage(msg);
					}
				}

			};

		};
	}

	private void initListeners() {
		if (listeners == null) {
			listeners = new ArrayList<MessageConsumer>();
		}
	}

	/**
	 * Creates the list on first use; a consumer added twice is called twice per message.
	 */
	public void addListener(MessageConsumer listener) {
		initListeners();
		listeners.add(listener);
	}

	public Handler getHandler() {
		return handler;
	}

	public interface MessageConsumer {
		public void handleMessage(Message msg);
	}

}
