/*
 * Forwards the cancellation of a Task to an OnCanceledListener on a given executor. onComplete
 * checks for a listener under the lock and then posts a CancelRunnable. That runnable takes the
 * same lock and checks again before calling onCanceled, so a listener cleared in between is not
 * called.
 */
package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class CancelListener implements OnCompleteListener {
	public OnCanceledListener listener;
	public final Executor executor;
	public final Object lock = new Object();

	public CancelListener(Executor executor, OnCanceledListener cancelListener) {
		this.executor = executor;
		listener = cancelListener;
	}

	public static OnCanceledListener getListener(CancelListener cancelListener) {
		return cancelListener.listener;
	}

	public static Object getLock(CancelListener cancelListener) {
		return cancelListener.lock;
	}

	@Override
	public final void onComplete(Task task) {
		// Tasks that succeed or fail post nothing.
		if (task.isCanceled()) {
			synchronized (lock) {
				if (listener == null) {
					return;
				}
			}
			executor.execute(new CancelRunnable(this));
		}
	}
}
