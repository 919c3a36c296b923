/*
 * Wraps a Play Services task source tied to its own cancellation token. A result, an exception or
 * a cancel settles the one task that getTask returns.
 */
package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;

/** Settles a task with a result, an exception or a cancellation, whichever comes first. */
public final class TaskCompletionSource {
	private final CancellationTokenSource cancellation = new CancellationTokenSource();
	private final com.google.android.gms.tasks.TaskCompletionSource<Object> source =
			new com.google.android.gms.tasks.TaskCompletionSource<>(cancellation.getToken());

	public Task<Object> getTask() {
		return source.getTask();
	}

	public void setResult(Object result) {
		// The trySet calls ignore settlements after the first instead of throwing, so whichever
		// call comes first wins.
		source.trySetResult(result);
	}

	public void setException(Exception e) {
		source.trySetException(e);
	}

	public void setCanceled() {
		// Cancelling the token cancels the task if nothing has settled it yet.
		cancellation.cancel();
	}
}
