/*
 * Error logging that turns any tag and message into strings before android.util.Log; null becomes
 * "null".
 */
package com.dorvivex.lib.util;

import android.util.Log;

/** Logging through android.util.Log. */
public final class Ln {
    private Ln() {
    }

    public static int e(Object tag, Object message, Throwable t) {
        return Log.e(String.valueOf(tag), String.valueOf(message), t);
    }
}
