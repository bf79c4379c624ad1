/*
 * Drives the technician home screen of JshHomeActivity under Robolectric against the stub server.
 * It checks the bottom tab buttons, the banner pager, the current-order card with its progress
 * track, the placeholder, phase taps, the postpartum log screen, dial intents and the countdown
 * refresh. Each test calls open(), which logs in, builds the activity and waits for either the
 * order card or the placeholder to show, so later assertions run on a loaded screen. Expected
 * values come from stub.data through order() and field() rather than being written into the test.
 * field() always reads order XZ1001, so editing that stub order moves the expectations with it.
 */
package com.dorvivex.jsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvivex.jsh.ui.JishiAboutMeFragment;
import com.dorvivex.jsh.ui.JshAccountFragment;
import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.jsh.ui.JshHomeFragment;
import com.dorvivex.jsh.ui.JshToplistFragment;
import com.dorvivex.yh.model.OrderModel;
import com.dorvivex.yh.ui.misc.ChanhouLogFragment;
import com.dorvivex.yh.ui.yuyueorder.JishiOrderParentFragment;
import com.dorvivex.yh.utils.TimeUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

public class HomeTest extends StubTestBase {
    /**
     * Set by open(); every view helper below reads through it, so they may only be called after
     * open().
     */
    private JshHomeActivity activity;

    private void open() {
        login();
        activity = Robolectric.buildActivity(JshHomeActivity.class).setup().get();
        // Either view turning visible counts as loaded, so open() serves tests with and without an
        // open order.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return view(R.id.xzj_home_order).getVisibility() == View.VISIBLE
                        || view(R.id.xzj_nothing_ll).getVisibility() == View.VISIBLE;
            }
        });
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.firstlevel_fragment_container);
    }

    private static JsonObject order(String orderNo) {
        // Linear scan of the stub's orders array: the first entry whose order_no matches is
        // returned, and a number with no match fails the test with an AssertionError carrying that
        // number.
        for (JsonElement e : stub.data.getAsJsonArray("orders")) {
            if (orderNo.equals(e.getAsJsonObject().get("order_no").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(orderNo);
    }

    private static String field(String name) {
        // Gson's get returns null for an absent field, so asking for a field that XZ1001 lacks
        // throws a NullPointerException here.
        return order("XZ1001").get(name).getAsString();
    }

    /** The countdown to XZ1001's appointment, days and hours. */
    private static String countdown() {
        // Only the first six characters are kept, so callers compare with startsWith; a result
        // shorter than six characters would make substring throw.
        return TimeUtils.timeDiff(field("appointment_time")).substring(0, 6);
    }

    @Test
    public void bottomButtonsShowTheirFragments() {
        open();
        // Right after start the home fragment must be the one in the container.
        assertTrue(shown() instanceof JshHomeFragment);
        int[] ids = {R.id.btn_home_toplist, R.id.btn_home_order, R.id.btn_home_account, R.id.btn_home_me, R.id.btn_home_home};
        // Indexed in step with ids: classes[i] is the fragment that ids[i] should show, so the two
        // arrays must be reordered together. Home comes last, so the test ends back on the start
        // tab.
        final Class<?>[] classes = {JshToplistFragment.class, JishiOrderParentFragment.class, JshAccountFragment.class,
                JishiAboutMeFragment.class, JshHomeFragment.class};
        for (int i = 0; i < ids.length; i++) {
            view(ids[i]).performClick();
            // The loop index changes each round, so the anonymous Callable needs this final copy
            // to capture.
            final int k = i;
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return classes[k].isInstance(shown());
                }
            });
            // Checks all five buttons each round, so only the one just clicked may be checked:
            // after the toplist click, the order, account, me and home buttons must all be
            // unchecked.
            for (int id : ids) {
                assertEquals(id == ids[i], ((CheckedTextView) view(id)).isChecked());
            }
        }
    }

    @Test
    public void bannersFromServerElseLocalOne() throws Exception {
        open();
        // The pager must first hold one page per stub banner, or the page check below would mean
        // nothing.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) view(R.id.home_pager_advert)).getAdapter().getCount()
                        == stub.data.getAsJsonArray("banners").size();
            }
        });
        // Advances the main looper by two seconds of virtual time; within that span the pager is
        // expected to move from page 0 to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, ((ViewPager) view(R.id.home_pager_advert)).getCurrentItem());

        // With banners replaced by an empty array, the second open() gets none from the stub; a
        // single page and no toast are then expected.
        stub.data.add("banners", new JsonArray());
        open();
        Thread.sleep(300); // let the banner answer arrive too
        // Runs whatever the answer posted to the main thread before the page count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) view(R.id.home_pager_advert)).getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardShowsOrderAndTrack() {
        login();
        // Both phase updates are sent before open(), so the card is built from an order that
        // already has its begin and on-the-way times.
        OrderModel.sInstance.postUpdataOrder("XZ1001", "begin");
        OrderModel.sInstance.postUpdataOrder("XZ1001", "on-the-way");
        open();
        assertEquals(View.GONE, view(R.id.xzj_nothing_ll).getVisibility());
        // Contact and mobile share one text, joined by a single space.
        assertEquals(field("appointment_contact") + " " + field("appointment_mobile"),
                text(R.id.xzj_order_detail_name_number));
        assertEquals(TimeUtils.getStrTime1(field("appointment_time")), text(R.id.xzj_order_detail_time));
        assertEquals(field("appointment_address"), text(R.id.xzj_order_detail_address));
        assertEquals(field("project_name"), text(R.id.xzj_js_project_name));
        assertTrue(text(R.id.xzj_js_cometime).startsWith(countdown()));
        // begin and on the way reached, in progress not
        assertEquals(0xff6fc005, ((ColorDrawable) view(R.id.xzj_time_progress_two_up).getBackground()).getColor());
        // The upper half of the second connector takes the colour expected for a reached step and
        // the lower half the unreached one, so the line toward in-progress is only half filled.
        assertEquals(0xffcccccc, ((ColorDrawable) view(R.id.xzj_time_progress_two_down).getBackground()).getColor());
        assertEquals(0xff6fc005, ((TextView) view(R.id.xzj_progress_tv_two)).getCurrentTextColor());
        assertEquals(0xff838383, ((TextView) view(R.id.xzj_progress_tv_three)).getCurrentTextColor());
        // Only a reached step shows its time, formatted by getStrTime6 from the stub's on-the-way
        // field; the in-progress time stays INVISIBLE rather than GONE.
        assertEquals(TimeUtils.getStrTime6(field("order_phase_on_the_way")), text(R.id.xzj_progress_time_tv_two));
        assertEquals(View.VISIBLE, view(R.id.xzj_progress_time_tv_two).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.xzj_progress_time_tv_three).getVisibility());
    }

    @Test
    public void placeholderWithoutOrder() {
        // Giving every order a finish value leaves no open order, so the placeholder must replace
        // the card.
        for (JsonElement e : stub.data.getAsJsonArray("orders")) {
            e.getAsJsonObject().addProperty("order_phase_finished", "1400000000");
        }
        open();
        assertEquals(View.VISIBLE, view(R.id.xzj_nothing_ll).getVisibility());
        assertEquals(View.GONE, view(R.id.xzj_home_order).getVisibility());
    }

    @Test
    public void progressTapSavedAndShown() {
        open();
        // Before the tap, no begin time is shown.
        assertEquals(View.INVISIBLE, view(R.id.xzj_progress_time_tv_one).getVisibility());
        view(R.id.xzj_progress_bt_one).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return view(R.id.xzj_progress_time_tv_one).getVisibility() == View.VISIBLE;
            }
        });
        // field() is read after the wait, so it sees the begin time the stub stored for this tap,
        // and the screen must show that same value.
        assertEquals(TimeUtils.getStrTime6(field("order_phase_begin")), text(R.id.xzj_progress_time_tv_one));
        assertEquals(0xff6fc005, ((TextView) view(R.id.xzj_progress_tv_one)).getCurrentTextColor());
    }

    @Test
    public void inProgressOfCategoryOneOpensChanhouLog() {
        login();
        OrderModel.sInstance.postUpdataOrder("XZ1001", "begin");
        OrderModel.sInstance.postUpdataOrder("XZ1001", "on-the-way");
        open();
        // With begin and on-the-way already done, tapping step three must replace the home
        // fragment with ChanhouLogFragment.
        view(R.id.xzj_progress_bt_three).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown() instanceof ChanhouLogFragment;
            }
        });
        assertEquals(field("user_id"), shown().getArguments().getString("user_id"));
        // The tap must also have recorded the in-progress phase in the stub.
        assertTrue(field("order_phase_in_progress").length() > 0);

        // An empty log is rejected during the click itself, so the toast is checked without a
        // wait.
        view(R.id.xzj_chanhou_log_save).performClick();
        assertEquals("请输入产后日志", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.xzj_chanhou_log_et)).setText("恢复良好");
        view(R.id.xzj_chanhou_log_save).performClick();
        // A saved log returns the container to the home fragment.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown() instanceof JshHomeFragment;
            }
        });
        JsonArray logs = stub.data.getAsJsonArray("chanhou_logs");
        // Exactly one log entry is expected, tied to the order's user_id and holding the typed
        // text.
        assertEquals(1, logs.size());
        assertEquals(field("user_id"), logs.get(0).getAsJsonObject().get("user_id").getAsString());
        assertEquals("恢复良好", logs.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void callButtonsDial() {
        open();
        view(R.id.xzj_home_call).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees the helper
        // button's dial intent and not this one again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + field("appointment_mobile"), intent.getDataString());
        view(R.id.call_phone_helper).performClick();
        assertEquals("tel:4000000000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void timeTickRecomputesCountdown() {
        open();
        ((TextView) view(R.id.xzj_js_cometime)).setText("");
        // The text was cleared just before, so the wait can only pass once the tick rewrote it; an
        // empty text never starts with the six-character countdown.
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(R.id.xzj_js_cometime).startsWith(countdown());
            }
        });
    }
}
