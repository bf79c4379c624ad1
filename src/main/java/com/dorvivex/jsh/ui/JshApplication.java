/*
 * Keeps the running Application in a static field, then builds the object graph from JshModule and
 * injects the application; models rely on both.
 */
package com.dorvivex.jsh.ui;

import android.app.Application;

import com.dorvivex.jsh.JshModule;
import com.dorvivex.lib.Injector;

public class JshApplication extends Application {
    private static JshApplication instance;

    public static JshApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Injector.init(new JshModule());
        Injector.inject(this);
    }
}
