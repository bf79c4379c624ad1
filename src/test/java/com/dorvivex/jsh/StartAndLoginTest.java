/*
 * Covers start and login against the stub server. SplashActicity must load the server addresses
 * into Constants, and JshHomeActivity opens LoginActivity for a result. The tests also cover
 * rejected logins, the password-change mode of the same screen, a cancelled login, and a stored
 * token the server never issued. Results are handed back to home by hand through
 * ShadowActivity.receiveResult. startedFrom() and the waits cover answers that arrive later from
 * the stub.
 */
package com.dorvivex.jsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.jsh.ui.splash.SplashActicity;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.LoginModel;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** J1 the start, J2 login, J10 an expired token. */
public class StartAndLoginTest extends StubTestBase {

    private Intent startedFrom(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity consumes the intent, so the same start is never returned
                // twice.
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    @Test
    public void splashTakesHostsFromAddressTwoThenOpensHome() {
        // Clearing both addresses first means the checks below can only pass if the splash set
        // them.
        Constants.URL_BASE = null;
        Constants.URL_PIC_BASE = null;
        SplashActicity splash = Robolectric.buildActivity(SplashActicity.class).setup().get();
        assertEquals(JshHomeActivity.class.getName(), startedFrom(splash).getComponent().getClassName());
        assertEquals(host, Constants.URL_BASE);
        // The picture base is the same host with a trailing slash.
        assertEquals(host + "/", Constants.URL_PIC_BASE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashFallsBackToAddressOneWhenTwoFails() {
        // Points the second config address at a path under the stub host that the test expects to
        // fail, so the base address must come from the first one.
        Constants.URL_CONFIG_TWO = host + "/missing";
        Constants.URL_BASE = null;
        SplashActicity splash = Robolectric.buildActivity(SplashActicity.class).setup().get();
        assertEquals(JshHomeActivity.class.getName(), startedFrom(splash).getComponent().getClassName());
        assertEquals(host, Constants.URL_BASE);
    }

    private LoginActivity loginScreen(String phone, String password) {
        return loginScreen(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone, password);
    }

    /**
     * Returns as soon as the login button is tapped, so callers wait for the outcome themselves.
     * The two fields take phone and password, or old and new password when the intent asks for a
     * password change.
     */
    private LoginActivity loginScreen(Intent intent, String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.xzj_login_first)).setText(phone);
        ((EditText) login.findViewById(R.id.xzj_login_second)).setText(password);
        login.findViewById(R.id.xzj_login_bt).performClick();
        return login;
    }

    @Test
    public void loginKeepsTokenPreloadsDistrictsAndShowsTheOrder() {
        ActivityController<JshHomeActivity> controller = Robolectric.buildActivity(JshHomeActivity.class).setup();
        final JshHomeActivity home = controller.get();
        // Started without a login, home opens LoginActivity for a result with request code 1000.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1000, request.requestCode);
        // Home is paused while the login screen runs in front of it.
        controller.pause();

        final LoginActivity login = loginScreen(PHONE, PASSWORD);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Home already reports being logged in before the result arrives; the result and resume
        // then let it load its data.
        assertTrue(home.isLogin());
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        controller.resume();
        // Waits both for the districts under "0" to be preloaded and for the order card to show.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return MiscModel.getInstance().getDistricts("0").size() > 0
                        && home.findViewById(R.id.xzj_home_order).getVisibility() == View.VISIBLE;
            }
        });
        assertFalse(home.isFinishing());
        assertEquals("产后修复", ((TextView) home.findViewById(R.id.xzj_js_project_name)).getText().toString());
        assertFalse(ShadowToast.showedToast("请先登录"));
    }

    @Test
    public void wrongOrEmptyPasswordGivesMessageAndStaysLoggedOut() {
        final LoginActivity wrong = loginScreen(PHONE, PASSWORD + "x");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wrong-password message follows the stub's answer, so it is waited for.
                return ShadowToast.showedToast("手机号或密码错误");
            }
        });
        assertFalse(wrong.isFinishing());
        assertNull(LoginModel.getToken());

        LoginActivity empty = loginScreen(PHONE, "");
        // With an empty password the message is checked right after the click, with no wait, so it
        // must appear during the click.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());
        assertNull(LoginModel.getToken());
    }

    @Test
    public void passwordChangeChecksOldPasswordAndKeepsNewOne() {
        login();
        // The same password-change intent is reused for both screens below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_UPDATE_PWD, true);
        // Here the first field holds a wrong old password and the second the new one.
        final LoginActivity wrongOld = loginScreen(intent, PASSWORD + "x", "654321");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("原密码错误");
            }
        });
        assertFalse(wrongOld.isFinishing());

        final LoginActivity change = loginScreen(intent, PASSWORD, "654321");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return change.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // The new password is then used for a direct LoginModel login.
        new LoginModel().login(PHONE, "654321");
    }

    @Test
    public void backFromLoginFinishesHome() {
        JshHomeActivity home = Robolectric.buildActivity(JshHomeActivity.class).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        login.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        // The cancelled result, handed to home by hand, must finish home.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void expiredTokenOpensLoginFromHomeTab() throws Exception {
        login();
        final JshHomeActivity home = Robolectric.buildActivity(JshHomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        // Overwrites the stored token with one the stub never issued, so the next calls are
        // answered as expired.
        RuntimeEnvironment.getApplication().getSharedPreferences("xzj_login", Context.MODE_PRIVATE)
                .edit().putString("token", "a-token-the-server-never-issued").commit();
        home.findViewById(R.id.btn_home_account).performClick(); // two calls in flight
        home.findViewById(R.id.btn_home_me).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivityForResult() != null;
            }
        });
        // peek left the request in place, so this get returns the same one.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        // An expired token opens LoginActivity with request code 1050, clears the login state and
        // sets the tab back to home.
        assertEquals(1050, request.requestCode);
        assertFalse(home.isLogin());
        assertTrue(((CheckedTextView) home.findViewById(R.id.btn_home_home)).isChecked());
        letAnswersLand(); // the other call, expired too, opens no second login screen
        // Both clicks' calls failed, yet only one login request may have been started.
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        login(); // the next login's token, once expired, opens the login screen again
        // After stub.reset() the token from the new login is expected to be rejected too. A new
        // tab tap must open the login screen again, so a second expiry is not swallowed by the
        // first.
        stub.reset();
        home.findViewById(R.id.btn_home_toplist).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivityForResult() != null;
            }
        });
        assertEquals(1050, shadowOf(home).getNextStartedActivityForResult().requestCode);
    }
}
