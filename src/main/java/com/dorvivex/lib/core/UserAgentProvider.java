/*
 * Builds the User-Agent from a fixed app prefix and the device's Android release, such as "xzj_js
 * Android/4.4.2".
 */
package com.dorvivex.lib.core;

import android.os.Build;

import javax.inject.Inject;
import javax.inject.Provider;

/** The User-Agent the app's requests carry. */
public class UserAgentProvider implements Provider<String> {

    @Inject
    public UserAgentProvider() {
    }

    @Override
    public String get() {
        return "xzj_js Android/" + Build.VERSION.RELEASE;
    }
}
