package tasks;

import java.util.concurrent.Executor;

/** Executors for task listeners. */
public final class TaskExecutors {
	/** Runs the listener at once on the thread that settled the task. */
	public static final Executor BACKGROUND = Runnable::run;
}
