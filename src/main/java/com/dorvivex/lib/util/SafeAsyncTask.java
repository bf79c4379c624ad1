/*
 * Runs call() on a shared cached thread pool, then posts the outcome to the creating thread, where
 * onSuccess or onException runs and then onFinally. cancel sets a volatile flag that the posted
 * delivery checks, so a cancelled task gets only onFinally.
 */
package com.dorvivex.lib.util;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs call() on a background thread and hands its result to onSuccess, or its exception to
 * onException, then calls onFinally; those three run on the thread that created the task. A
 * cancelled task skips onSuccess and onException.
 */
public abstract class SafeAsyncTask<ResultT> implements Callable<ResultT> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Takes the creating thread's looper, so the hooks run there; the task must be created on a
     * thread that has a looper.
     */
    private final Handler handler = new Handler();
    private Future<?> future;
    private volatile boolean cancelled;

    public void execute() {
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                ResultT result = null;
                Exception exception = null;
                try {
                    result = call();
                } catch (Exception e) {
                    exception = e;
                }
                // Runs whether call() returned or threw. If cancel stopped the future before it
                // started, nothing is delivered and onFinally never runs.
                deliver(result, exception);
            }
        });
    }

    private void deliver(final ResultT result, final Exception exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The return still passes through finally, so a cancelled task calls onFinally
                    // only.
                    if (cancelled) {
                        return;
                    }
                    if (exception == null) {
                        onSuccess(result);
                    } else {
                        onException(exception);
                    }
                } catch (Exception e) {
                    // An exception from onSuccess or onException is rethrown wrapped, after
                    // onFinally has run.
                    throw new RuntimeException(e);
                } finally {
                    onFinally();
                }
            }
        });
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        // Before execute the future is null and this answers false, yet the flag still stops any
        // later delivery.
        return future != null && future.cancel(mayInterruptIfRunning);
    }

    protected void onSuccess(ResultT t) throws Exception {
    }

    protected void onException(Exception e) throws RuntimeException {
    }

    protected void onFinally() throws RuntimeException {
    }
}
