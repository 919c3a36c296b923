/*
 * Runs a TaskDispatcher's continuation on a completed task and links the task it returns back to
 * the dispatcher. An exception thrown by then fails the dispatcher's completion source, and a null
 * result fails it with a NullPointerException. Otherwise the dispatcher listens on the background
 * executor for the returned task's success, failure and cancellation, so the source settles the
 * same way that task does.
 */
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class ContinuationRunnable implements Runnable {
	public final TaskDispatcher dispatcher;
	public final Task continuation;

	public ContinuationRunnable(TaskDispatcher dispatcher, Task continuation) {
		this.dispatcher = dispatcher;
		this.continuation = continuation;
	}

	@Override
	public final void run() {
		Task t;
		try {
			t = (Task)TaskDispatcher.getContinuation(dispatcher).then(continuation);
		} catch (RuntimeExecutionException ex) {
			// A RuntimeExecutionException reports its cause when that cause is an Exception, and otherwise
			// reports itself.
			if (ex.getCause() instanceof Exception) {
				TaskDispatcher.getCompletionSource(dispatcher).setException((Exception)ex.getCause());
			} else {
				TaskDispatcher.getCompletionSource(dispatcher).setException(ex);
			}
			return;
		} catch (Exception ex) {
			TaskDispatcher.getCompletionSource(dispatcher).setException(ex);
			return;
		}
		if (t == null) {
			dispatcher.onFailure(new NullPointerException("Continuation returned null"));
		} else {
			t.addOnSuccessListener(TaskExecutors.BACKGROUND, dispatcher);
			t.addOnFailureListener(TaskExecutors.BACKGROUND, dispatcher);
			t.addOnCanceledListener(TaskExecutors.BACKGROUND, dispatcher);
		}
	}
}
