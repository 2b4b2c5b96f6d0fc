/*
 * race returns a task that both inputs try to settle. Both tasks get one shared TaskCompleter,
 * which holds the single completion source, the cancellation source and an AtomicBoolean that
 * starts false, so every listener call sees the same state. Listeners run on a static executor
 * shared by all calls.
 */
package app.threading;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util2.TaskCompleter;

import tasks.CancellationTokenSource;
import tasks.ReviewTask;
import tasks.TaskCompletionSource;

public final class TaskUtils
{
	public static final androidx.arch.core.executor.a_2 executor = new androidx.arch.core.executor.a_2(5);

	public static ReviewTask race(@NonNull ReviewTask task1, @NonNull ReviewTask task2)
	{
		CancellationTokenSource cts =  new CancellationTokenSource();
		// The completion source is built with cts's token, so the result task and the cancellation
		// source are tied together.
		TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(cts.token);
		AtomicBoolean taskAlreadyCompleted = new AtomicBoolean(false);

		// One completer instance for both tasks, rather than one each, is what lets them share the
		// flag and the completion source.
		TaskCompleter topPriorityTaskCompleter = new TaskCompleter(
				1,
				taskCompletionSource,
				taskAlreadyCompleted,
				cts
		);

		task1.addListener(executor, topPriorityTaskCompleter);
		task2.addListener(executor, topPriorityTaskCompleter);

		return taskCompletionSource.task;
	}
}
