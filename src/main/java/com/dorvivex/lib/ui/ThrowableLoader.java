package com.dorvivex.lib.ui;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * A loader that keeps the exception loadData threw, answering the initial data instead, so the
 * list fragment can show an error.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {
    private final D data;
    private Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public D loadInBackground() {
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            exception = e;
            return data;
        }
    }

    /** The exception of the last load, cleared by this call. */
    public Exception clearException() {
        Exception e = exception;
        exception = null;
        return e;
    }

    public abstract D loadData() throws Exception;
}
