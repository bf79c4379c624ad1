/*
 * Logs in through the API and keeps the token in private preferences. The request interceptor, the
 * error handler and XzjBaseActivity read the token from there.
 */
package com.dorvivex.yh.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvivex.jsh.ui.JshApplication;

/** Logs in and changes the password; keeps the login token. */
public class LoginModel extends BaseModel {
    private static final String PREFS = "xzj_login";
    private static final String KEY_TOKEN = "token";

    public String login(String phone, String password) {
        String token = service.getApi().login(phone, password);
        // commit writes the token before this returns, so the very next request already carries
        // it.
        prefs().edit().putString(KEY_TOKEN, token).commit();
        return token;
    }

    public String updatePassword(String oldPassword, String newPassword) {
        return service.getApi().updatePassword(oldPassword, newPassword);
    }

    /**
     * Null when no token is kept.
     */
    public static String getToken() {
        return prefs().getString(KEY_TOKEN, null);
    }

    public static void clearToken() {
        prefs().edit().remove(KEY_TOKEN).commit();
    }

    /**
     * Needs JshApplication.onCreate to have run, since getInstance is null before that.
     */
    private static SharedPreferences prefs() {
        return JshApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
