package com.dorvivex.jsh;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dorvivex.stubs.BackendStub;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.LoginModel;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.model.OrderModel;
import com.dorvivex.yh.model.ProjectInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the backend stand-in from stubs/, one server for the
 * whole run on a free port, its state reloaded from stubs/data.json before each test.
 * Tests start logged out (Robolectric clears the preferences).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTestBase {
    public static final String PHONE = "13800138000";
    public static final String PASSWORD = "123456";

    protected static BackendStub stub;
    protected static String host;

    @Before
    public void startStub() throws Exception {
        if (stub == null) {
            stub = new BackendStub("stubs/data.json");
            host = "http://localhost:" + stub.start(0);
        }
        stub.reset();
        Constants.URL_CONFIG_ONE = host + "/one";
        Constants.URL_CONFIG_TWO = host + "/two";
        Constants.URL_BASE = host;
        Constants.URL_PIC_BASE = host + "/";
        // The model singletons outlive a test's application: make them anew on its object graph.
        OrderModel.sInstance = new OrderModel();
        ProjectInfoModel.sInstance = new ProjectInfoModel();
        Field misc = MiscModel.class.getDeclaredField("sInstance");
        misc.setAccessible(true);
        misc.set(null, null);
    }

    /** Calls still under way would answer into the next test: let them land in this one. */
    @After
    public void letAnswersLand() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void login() {
        new LoginModel().login(PHONE, PASSWORD);
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
