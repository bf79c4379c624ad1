/*
 * Robolectric tests of the technician app's account and me pages. Each test logs in, builds the
 * home activity, clicks through it while draining the main looper, and waits until views show the
 * stub's data. Helpers click and read views by id, wait for a text or a list count, reach the
 * fragment at the top of the first-level container, and read the stub's technician and worker
 * records. day(n) gives today plus n days as yyyy-MM-dd, so expected dates follow the clock.
 * Several tests change stub.data or check that the app's writes reached it.
 */
package com.dorvivex.jsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorvivex.jsh.ui.IncomeDetailFragment;
import com.dorvivex.jsh.ui.JishiAboutMeFragment;
import com.dorvivex.jsh.ui.JishiAboutMeSettingFragment;
import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.LoginModel;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.pojo.XzjBusEvent;
import com.dorvivex.yh.ui.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

public class AccountAndMeTest extends StubTestBase {
    /**
     * Set by open; every view helper reads through it, so open must run first in each test.
     */
    private JshHomeActivity a;

    @Test
    public void accountSummaryIsTheServersSums() {
        open(R.id.btn_home_account);
        // Waiting on the total ensures the summary has loaded before the other fields are read;
        // 558.50 is 120 + 200 + 150 + 88.50.
        waitText(R.id.xzj_js_total_revenue, "558.50");
        // incomes 120 + 200 today, 150 and 88.50 40 and 70 days ago; payouts 100 and 50
        assertEquals("￥320.00", text(R.id.xzj_js_month_revenue));
        // 150.00 is the two payouts, 100 + 50.
        assertEquals("￥150.00", text(R.id.xzj_js_pay_out));
        // Only the two incomes dated today fall in this month; entries 40 and 70 days back always
        // lie before its first day.
        assertEquals("2", text(R.id.xzj_js_month_order_nums));
        assertEquals("4", text(R.id.xzj_js_order_nums));
    }

    @Test
    public void incomeDetailsListAllOrTheSearchedRange() {
        open(R.id.btn_home_account);
        click(R.id.zhichumingxi);
        // Six rows: the four incomes and the two payouts.
        waitCount(6);
        assertEquals("收支明细", text(R.id.xzj_page_title));
        Adapter rows = list().getAdapter();
        // Row 2 is the 100 payout; rowText joins its child texts in order, giving date, label and
        // signed amount.
        ViewGroup payout = (ViewGroup) rows.getView(2, null, list());
        assertEquals(day(-3) + "提现-100.00", rowText(payout));
        // Child 2 of row 0 is the signed amount of the 120 income.
        assertEquals("+120.00", ((TextView) ((ViewGroup) rows.getView(0, null, list())).getChildAt(2)).getText());

        a.onBackPressed();
        // A range from five days ago through today; waitCount(3) expects three of the six records
        // to fall inside it.
        setText(R.id.search_start_date, day(-5));
        setText(R.id.search_end_date, day(0));
        click(R.id.xzj_account_search);
        waitCount(3);
        assertEquals("查询结果", text(R.id.xzj_page_title));
        assertEquals(day(-5), text(R.id.xzj_start_time));
        assertEquals(day(0), text(R.id.xzj_end_time));
    }

    @Test
    public void searchNeedsTwoDatesInOrderAndThePickerWritesThem() {
        open(R.id.btn_home_account);
        click(R.id.xzj_account_search);
        // A search with both fields empty only shows a toast.
        assertEquals("搜索时间为空", ShadowToast.getTextOfLatestToast());
        setText(R.id.search_start_date, day(0));
        setText(R.id.search_end_date, day(-1));
        click(R.id.xzj_account_search);
        assertEquals("开始时间大于结束时间", ShadowToast.getTextOfLatestToast());
        // Neither rejected search opens the results fragment.
        assertFalse(top() instanceof IncomeDetailFragment);

        click(R.id.search_start_date);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the picker's wheel layout, children ordered year, month, day.
        ViewGroup wheels = (ViewGroup) shadowOf(dialog).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2015);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((NumberPicker) wheels.getChildAt(2)).setValue(7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK wrote the chosen wheel values, zero-padded, into the start field.
        assertEquals("2015-03-07", text(R.id.search_start_date));
    }

    @Test
    public void aboutMeShowsTheTechnicianAndReloadsOnReflash() throws Exception {
        openMe();
        // Renaming the stub's worker shows that the refresh fetched again rather than reusing the
        // text already shown.
        worker().addProperty("technician_name", "林晓燕（新）");
        new JishiAboutMeFragment(); // not shown yet, so it takes no event
        // bus reads the top fragment's private bus field by reflection; posting the refresh event
        // makes the shown fragment reload.
        bus(top()).post(new XzjBusEvent.ReflashAboutMe());
        waitText(R.id.fragment_about_me_nikename, "林晓燕（新）");
    }

    @Test
    public void calendarShowsDaysOffAndSavesATappedDay() {
        openMe();
        click(R.id.fragment_about_jiedansetting_tv);
        final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.xzj_calendar_grid);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Cell positions count days from today; a day off shows month-day, a newline and
                // the rest label, and substring(5) drops "yyyy-".
                return cell(grid, 2).equals(day(2).substring(5) + "\n休息");
            }
        });
        assertEquals(day(5).substring(5) + "\n休息", cell(grid, 5));
        // Day 3 begins as a working day.
        assertFalse(cell(grid, 3).contains("休息"));

        // Tapping cell 3 marks that day off; the wait and the stub check confirm the change
        // reached the stored rest days.
        grid.performItemClick(null, 3, 3);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return cell(grid, 3).contains("休息");
            }
        });
        assertTrue(technician().getAsJsonArray("rest_days").contains(new JsonPrimitive(day(3))));
    }

    @Test
    public void serviceAreaListsLinksAndAddsAreas() throws Exception {
        openMe();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Districts must have loaded before the area page opens, so its spinners have
                // entries.
                return MiscModel.getInstance().getDistricts("0").size() > 0;
            }
        });
        click(R.id.fragment_about_servicearea_tv);
        waitText(R.id.my_all_service_area, "望京");
        click(R.id.xzj_area_sure);
        // Confirming with no area chosen only shows a toast.
        assertEquals("请选择服务商圈", ShadowToast.getTextOfLatestToast());

        final int[] reflashes = {0};
        // A counting subscriber checks that one successful save posts exactly one refresh event.
        bus(top()).register(new Object() {
            @Subscribe
            public void on(XzjBusEvent.ReflashAboutMe event) {
                reflashes[0]++;
            }
        });
        AdapterView<?> one = (AdapterView<?>) a.findViewById(R.id.xzj_worker_spinner_one);
        AdapterView<?> two = (AdapterView<?>) a.findViewById(R.id.xzj_worker_spinner_two);
        one.setSelection(1); // 朝阳区
        idle();
        // The second spinner lists a prompt entry followed by the chosen district's areas.
        assertEquals("请选择,望京,国贸,三里屯", names(two.getAdapter()));
        two.setSelection(2); // 国贸
        idle();
        click(R.id.xzj_area_sure);
        waitText(R.id.my_all_service_area, "望京,国贸");
        assertTrue(technician().getAsJsonArray("my_districts").contains(new JsonPrimitive("12")));
        // Only the successful confirm posted the refresh; the rejected one posted none.
        assertEquals(1, reflashes[0]);
    }

    @Test
    public void aboutUsAndFeedback() {
        openSettings();
        click(R.id.fragment_about_us_tv);
        assertEquals("版本 1.0", text(R.id.about_us_version));
        a.onBackPressed();
        // Draining after back lets the back stack pop before the next click.
        idle();

        click(R.id.fragment_about_feedback_tv);
        click(R.id.feedback_send);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.feedback_content)).setText("希望增加夜间服务");
        click(R.id.feedback_send);
        // Sending returns to settings, and the stub then holds exactly one feedback with the typed
        // text.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return top() instanceof JishiAboutMeSettingFragment;
            }
        });
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonArray feedbacks = stub.data.getAsJsonArray("feedbacks");
        assertEquals(1, feedbacks.size());
        assertEquals("希望增加夜间服务", feedbacks.get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void passwordChangeAndLogoutOpenLogin() {
        openSettings();
        click(R.id.fragment_about_update_pwd_tv);
        ShadowActivity.IntentForResult pwd = shadowOf(a).getNextStartedActivityForResult();
        // The password change starts LoginActivity for a result; a cancelled result must not
        // finish the home activity.
        assertEquals(1060, pwd.requestCode);
        assertEquals(LoginActivity.class.getName(), pwd.intent.getComponent().getClassName());
        shadowOf(a).receiveResult(pwd.intent, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());

        click(R.id.fragment_about_logout_tv);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming logout clears the stored token and starts login again.
        assertNull(LoginModel.getToken());
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
    }

    @Test
    public void versionCheckDownloadsAndInstallsANewerApp() {
        openSettings();
        click(R.id.fragment_about_check_new_version_tv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // With the stub's version unchanged, the check reports that the app is current.
                return "当前是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // Raising the stub's version makes the next check offer an update dialog that names 1.1.
        stub.data.addProperty("version", "1.1");
        click(R.id.fragment_about_check_new_version_tv);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains("最新版本(1.1)");
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        // Confirming enqueues exactly one download, of the package path under URL_BASE.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(Constants.URL_BASE + "/public/upload/package/xzj_js.apk", shadowOf(request).getUri().toString());

        // Marking the request successful and broadcasting completion for id 0 drives
        // CompleteReceiver, which starts the installer on the downloaded file.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        idle();
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("work_xzj.apk"));
    }

    // ---- helpers ----

    private void open(int tab) {
        login();
        a = Robolectric.buildActivity(JshHomeActivity.class).setup().get();
        click(tab);
    }

    private void openMe() {
        open(R.id.btn_home_me);
        waitText(R.id.fragment_about_me_nikename, "林晓燕");
    }

    private void openSettings() {
        openMe();
        click(R.id.fragment_about_setting_tv);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted clicks and callbacks finish before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // Each click drains the looper so the UI has settled by the time the caller reads it.
        a.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void setText(int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private void waitText(final int id, final String expected) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The null check lets the wait span fragment switches in which the view is not yet
                // present.
                return a.findViewById(id) != null && expected.equals(text(id));
            }
        });
    }

    private AdapterView<?> list() {
        return (AdapterView<?>) a.findViewById(android.R.id.list);
    }

    private void waitCount(final int n) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The wait holds until the list view, its adapter and the expected row count all
                // exist.
                return list() != null && list().getAdapter() != null && list().getAdapter().getCount() == n;
            }
        });
    }

    private Fragment top() {
        // The first-level container holds the page currently shown, so its fragment counts as the
        // top one.
        return a.getSupportFragmentManager().findFragmentById(R.id.firstlevel_fragment_container);
    }

    private static Bus bus(Fragment fragment) throws Exception {
        // getDeclaredField searches only the fragment's own class, so bus must be declared there
        // rather than inherited.
        Field field = fragment.getClass().getDeclaredField("bus");
        field.setAccessible(true);
        return (Bus) field.get(fragment);
    }

    private static String rowText(ViewGroup row) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Every child of the row must be a TextView, or the cast throws.
            s.append(((TextView) row.getChildAt(i)).getText());
        }
        return s.toString();
    }

    private static String cell(AdapterView<?> grid, int position) {
        // Builds a fresh view through getView instead of reading the grid's children, so cells
        // that are not laid out can still be read.
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    private static String names(Adapter adapter) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Joins items with commas and no spaces, as in "请选择,望京,国贸,三里屯".
            s.append(i > 0 ? "," : "").append(adapter.getItem(i));
        }
        return s.toString();
    }

    /**
     * Uses the device clock and time zone, so day(-3) is three days before the day the test runs.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static JsonObject technician() {
        return stub.data.getAsJsonObject("technician");
    }

    private static JsonObject worker() {
        // The first record of the stub's workers array.
        return stub.data.getAsJsonArray("workers").get(0).getAsJsonObject();
    }
}
