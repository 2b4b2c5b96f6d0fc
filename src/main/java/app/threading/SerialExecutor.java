/*
 * Links queued tasks one after another on a shared ExecutorService. Each enqueue chains the new
 * work onto the Task returned by the previous enqueue, starting from an already completed task.
 * execute skips this chain and gives commands straight to the delegate.
 */
package app.threading;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.callbacks.DispatchingCallback;

import tasks.ReviewTasks;
import tasks.Task;

public final class SerialExecutor implements Executor
{
	@NonNull
	public final ExecutorService delegate;
	@NonNull
	public final Object          lock;
	@NonNull
	public Task<?>                lastTask;

	public SerialExecutor(@NonNull ExecutorService delegate)
	{
		this.lock = new Object();
		// A completed starting task gives the first enqueued task something to chain onto.
		this.lastTask = ReviewTasks.completed(null);
		this.delegate = delegate;
	}

	@NonNull
	public final Task<Void> enqueue(@NonNull Runnable task)
	{
		synchronized (lock)
		{
			// The read and the write of lastTask happen under one lock, so two concurrent callers
			// never chain onto the same predecessor and lose a link.
			return lastTask = lastTask.chain(delegate, new DispatchingCallback(task, 8));
		}
	}

	@Override
	public final void execute(@NonNull Runnable command)
	{
		delegate.execute(command);
	}
}
