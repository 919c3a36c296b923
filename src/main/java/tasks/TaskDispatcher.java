/*
 * Chains a continuation that itself returns a Task. When the first task completes, onComplete
 * posts a ContinuationRunnable to the executor, which calls the continuation and subscribes this
 * dispatcher to the returned task. The three outcome listeners then copy that task's result,
 * exception or cancellation into the shared TaskCompletionSource, whose task is the chained
 * result.
 */
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public final class TaskDispatcher implements OnSuccessListener, OnFailureListener, OnCanceledListener, OnCompleteListener {
	public final TaskCompletionSource completionSource;
	public final Executor executor;
	public final Continuation continuation;

	public TaskDispatcher(Executor executor, Continuation continuation, TaskCompletionSource completionSource) {
		this.executor = executor;
		this.continuation = continuation;
		this.completionSource = completionSource;
	}

	public static Continuation getContinuation(TaskDispatcher dispatcher) {
		return dispatcher.continuation;
	}

	public static TaskCompletionSource getCompletionSource(TaskDispatcher dispatcher) {
		return dispatcher.completionSource;
	}

	@Override
	public final void onCanceled() {
		completionSource.setCanceled();
	}

	@Override
	public final void onComplete(Task task) {
		// This runs for every outcome of the first task, including failure and cancellation; the
		// continuation decides how to handle each one.
		executor.execute(new ContinuationRunnable(this, task));
	}

	@Override
	public final void onFailure(Exception e) {
		completionSource.setException(e);
	}

	@Override
	public final void onSuccess(Object result) {
		completionSource.setResult(result);
	}
}
