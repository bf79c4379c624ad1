package com.dorvivex.lib;

import dagger.ObjectGraph;

/** Holds the application's object graph and injects objects from it. */
public final class Injector {
    private static ObjectGraph objectGraph;

    private Injector() {
    }

    public static void init(Object... modules) {
        objectGraph = ObjectGraph.create(modules);
    }

    public static <T> T inject(T target) {
        return objectGraph.inject(target);
    }
}
