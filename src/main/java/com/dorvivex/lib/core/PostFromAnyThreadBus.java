package com.dorvivex.lib.core;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/** An Otto bus whose posts from any thread are delivered on the main thread. */
public class PostFromAnyThreadBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PostFromAnyThreadBus.super.post(event);
                }
            });
        }
    }
}
