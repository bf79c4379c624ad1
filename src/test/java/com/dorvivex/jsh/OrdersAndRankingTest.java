/*
 * Checks the order list, the technician ranking, a worker's personal data screen and the comment
 * list against the stub's JSON data. Each test opens a bottom tab through openTab(), which logs in
 * and builds a new home activity. It then waits for the screen with waitShown() and for a loaded
 * ListView with loadedList(). loadedList() finds the fragment by one of its arguments, looking at
 * the shown fragment and its child fragments. Expected rows are computed from stub.data with all()
 * and s(), and actual rows are built through the adapter with row(). openWorker() chains these
 * steps to reach one worker's PersonalDataFragment from the ranking.
 */
package com.dorvivex.jsh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.jsh.ui.PersonalDataFragment;
import com.dorvivex.yh.ui.misc.PictureFragment;
import com.dorvivex.yh.ui.yuyueorder.CommentFragment;
import com.dorvivex.yh.ui.yuyueorder.OrderDetailActivity;
import com.dorvivex.yh.utils.TimeUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/** J11 the ranking, J12 the orders, J16 personal data. */
public class OrdersAndRankingTest extends StubTestBase {
    /**
     * Argument key of each order page; its value is the tab state as an int, so loadedList must be
     * given an int for it.
     */
    private static final String TYPE = "KEY_ORDER_LIST_TYPE";
    /**
     * Replaced by each openTab() call, so it always points at the newest home activity.
     */
    private JshHomeActivity home;

    private void openTab(int buttonId) {
        login();
        home = Robolectric.buildActivity(JshHomeActivity.class).setup().get();
        // Only clicks the button; callers wait for the fragment themselves with waitShown().
        home.findViewById(buttonId).performClick();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.firstlevel_fragment_container);
    }

    private <T extends Fragment> T waitShown(final Class<T> cls) {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Also requires the fragment's view, so callers can call findViewById on the
                // returned fragment at once.
                return cls.isInstance(shown()) && shown().getView() != null;
            }
        });
        return cls.cast(shown());
    }

    /** The loaded list of the shown screen or of its page, found by an argument. */
    private ListView loadedList(final String key, final Object value) {
        // The one-element array lets the anonymous Callable hand the found list back out.
        final ListView[] list = new ListView[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The shown fragment may be null, hence the null checks; pager pages are searched
                // among its child fragments.
                List<Fragment> fragments = new ArrayList<Fragment>(Collections.singletonList(shown()));
                if (shown() != null && shown().getChildFragmentManager().getFragments() != null) {
                    fragments.addAll(shown().getChildFragmentManager().getFragments());
                }
                for (Fragment f : fragments) {
                    // Objects.equals matches a null value to a missing argument, so
                    // loadedList("id", null) finds the comment list opened without a worker id.
                    // The types must also match: "1" does not equal an int 1. A fragment whose
                    // getArguments() is null would throw here.
                    if (f != null && f.getView() != null && Objects.equals(value, f.getArguments().get(key))) {
                        list[0] = (ListView) f.getView().findViewById(android.R.id.list);
                        // The first matching fragment decides the round: if its list or adapter is
                        // not ready, this round fails and the wait tries again.
                        return list[0] != null && list[0].getAdapter() != null;
                    }
                }
                return false;
            }
        });
        return list[0];
    }

    private static View row(ListView list, int i) {
        // Builds a fresh row from the adapter with no view to reuse, so any position below
        // getCount() can be checked whatever is scrolled into sight.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Pairs ids and expected texts by index, so expected needs at least as many entries as ids.
     */
    private static void assertTexts(View view, int[] ids, String... expected) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(view, ids[i]));
        }
    }

    private static String s(JsonObject o, String key) {
        // A missing key reads as the empty string, so an absent phase field counts as not reached.
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String stars(String mark) {
        // Slides a five-character window over five filled and then five empty stars: for mark 3
        // the range is 2 to 7, giving three filled and two empty. A mark outside 0 to 5 makes
        // substring throw, and a non-numeric one makes parseInt throw.
        return "★★★★★☆☆☆☆☆".substring(5 - Integer.parseInt(mark), 10 - Integer.parseInt(mark));
    }

    private static List<JsonObject> all(String name, String field, String value) {
        // Compares through s(), so filtering on the value "" also matches entries that lack the
        // field.
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : stub.data.getAsJsonArray(name)) {
            if (s(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    @Test
    public void orderTabsListEachStateAndOpenTheDetail() {
        openTab(R.id.btn_home_order);
        ViewGroup strip = (ViewGroup) waitShown(Fragment.class).getView().findViewById(R.id.order_tabs_indicator);
        ViewPager pager = (ViewPager) home.findViewById(R.id.order_viewpager);
        String[] titles = {"全部", "进行中", "已完成"};
        // Tabs are visited in the order 1, 2, 0; each number is at once the strip child, the
        // titles entry and the pager page.
        for (int state : new int[] {1, 2, 0}) {
            TextView tab = (TextView) strip.getChildAt(state);
            assertEquals(titles[state], tab.getText().toString());
            tab.performClick();
            assertEquals(state, pager.getCurrentItem());
            assertEquals(0xff6fc005, tab.getCurrentTextColor());
            // Only orders of the logged-in technician are counted.
            String me = s(stub.data.getAsJsonObject("technician"), "worker_id");
            int count = 0;
            for (JsonObject o : all("orders", "worker_id", me)) {
                // State 0 counts every order. For state 2 the comparison counts orders whose
                // finish field is non-empty, and for state 1 those whose finish field is empty: an
                // unfinished order on state 1 gives false != true, so it counts.
                if (state == 0 || (state == 2) != s(o, "order_phase_finished").isEmpty()) count++;
            }
            ListView list = loadedList(TYPE, state);
            assertEquals(count, list.getAdapter().getCount());
            for (int i = 0; i < count; i++) {
                View row = row(list, i);
                // The shown order number has a four-character prefix, so substring(4) yields the
                // key for looking the order up in the stub.
                JsonObject o = all("orders", "order_no", text(row, R.id.item_order_no).substring(4)).get(0);
                assertEquals(me, s(o, "worker_id"));
                String phase = s(o, "order_phase_finished").isEmpty() ? "进行中" : "已完成";
                // On the all tab any phase passes; on the other two tabs the row's phase must
                // equal the tab title.
                assertEquals(state == 0 ? phase : titles[state], phase);
                assertTexts(row, new int[] {R.id.item_order_state, R.id.item_order_time, R.id.item_order_address},
                        phase, TimeUtils.getStrTime1(s(o, "appointment_time")), s(o, "appointment_address"));
            }
        }

        // The all tab lists every order, so XZ1003 is searched there by the end of its number.
        ListView list = loadedList(TYPE, 0);
        int i = 0;
        while (!text(row(list, i), R.id.item_order_no).endsWith("XZ1003")) i++;
        // The row position is passed as the item id too.
        list.performItemClick(row(list, i), i, i);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        JsonObject o = all("orders", "order_no", "XZ1003").get(0);
        View screen = detail.getWindow().getDecorView();
        // XZ1003 must show its begin and on-the-way times, with empty in-progress and finished
        // texts.
        assertTexts(screen, new int[] {R.id.order_detail_no, R.id.order_detail_project, R.id.order_detail_contact,
            R.id.order_detail_mobile, R.id.order_detail_time, R.id.order_detail_address, R.id.order_detail_begin,
            R.id.order_detail_on_the_way, R.id.order_detail_in_progress, R.id.order_detail_finished},
                "XZ1003", s(o, "project_name"), s(o, "appointment_contact"), s(o, "appointment_mobile"),
                TimeUtils.getStrTime1(s(o, "appointment_time")), s(o, "appointment_address"),
                TimeUtils.getStrTime6(s(o, "order_phase_begin")), TimeUtils.getStrTime6(s(o, "order_phase_on_the_way")), "", "");
        screen.findViewById(R.id.xzj_back_iv).performClick();
        assertTrue(detail.isFinishing());
    }

    private static List<JsonObject> ranked(String category) {
        List<JsonObject> out = all("workers", "category", category);
        // Sorts by order_num, highest first, because a's count is subtracted from b's: with a at 5
        // and b at 9 the result is 4, so b comes first. Collections.sort is stable, so workers
        // with equal counts keep their stub order in the expected ranking.
        Collections.sort(out, new Comparator<JsonObject>() {
            public int compare(JsonObject a, JsonObject b) {
                return Integer.parseInt(s(b, "order_num")) - Integer.parseInt(s(a, "order_num"));
            }
        });
        return out;
    }

    private View openWorker(String id) {
        openTab(R.id.btn_home_toplist);
        waitShown(Fragment.class);
        JsonObject w = all("workers", "id", id).get(0);
        // Category one's list is the one shown on opening, so a category-two worker needs its tab
        // button first.
        if (s(w, "category").equals("2")) home.findViewById(R.id.baojian).performClick();
        ListView list = loadedList("category", s(w, "category"));
        // The worker's position in the expected ranking is taken as its row on screen.
        int i = ranked(s(w, "category")).indexOf(w);
        list.performItemClick(row(list, i), i, i);
        return waitShown(PersonalDataFragment.class).getView();
    }

    @Test
    public void rankingListsEachCategoryByOrderCountAndOpensTheWorker() {
        openTab(R.id.btn_home_toplist);
        waitShown(Fragment.class);
        // For each category, every row must match the expected ranking in order, with ranks
        // counted from 1.
        for (String category : new String[] {"1", "2"}) {
            home.findViewById(category.equals("1") ? R.id.chanhoukanfu : R.id.baojian).performClick();
            ListView list = loadedList("category", category);
            List<JsonObject> workers = ranked(category);
            assertEquals(workers.size(), list.getAdapter().getCount());
            for (int i = 0; i < workers.size(); i++) {
                JsonObject w = workers.get(i);
                assertTexts(row(list, i), new int[] {R.id.item_worker_rank, R.id.item_worker_name,
                    R.id.item_worker_order_num, R.id.item_worker_level}, String.valueOf(i + 1),
                        s(w, "technician_name"), "接单数：" + s(w, "order_num"), "等级 " + s(w, "level"));
            }
        }

        ListView list = loadedList("category", "2");
        // Tapping the first category-two row must open PersonalDataFragment with that top worker's
        // id as its argument.
        list.performItemClick(row(list, 0), 0, 0);
        JsonObject w = ranked("2").get(0);
        assertEquals(s(w, "id"), waitShown(PersonalDataFragment.class).getArguments().getString("id"));
        View v = shown().getView();
        String projects = "";
        // Project names are joined with commas and no spaces.
        for (JsonElement p : w.getAsJsonArray("project")) {
            projects += (projects.isEmpty() ? "" : ",") + s(p.getAsJsonObject(), "project_name");
        }
        assertTexts(v, new int[] {R.id.worker_fuwuxiangmu, R.id.worker_jiedanshu, R.id.worker_junjia,
            R.id.xzj_worker_level, R.id.xzj_worker_rv, R.id.worker_name, R.id.worker_fuwushangquan, R.id.worker_card,
            R.id.worker_sex, R.id.work_card, R.id.work_age, R.id.person_show, R.id.jian_kang_num},
                projects, "接单数：" + s(w, "order_num"), "均价：" + s(w, "av_price"), "等级 " + s(w, "level"),
                stars(s(w, "praise")), s(w, "technician_name"), s(w, "district"), s(w, "card"), s(w, "sex"),
                s(w, "qualification"), s(w, "age"), s(w, "describe"), s(w, "health_certificate_num"));
    }

    @Test
    public void certificatesOpenTheirPictureAndTheDistrictExpands() {
        View v = openWorker("2");
        TextView district = (TextView) v.findViewById(R.id.worker_fuwushangquan);
        View arrow = v.findViewById(R.id.xzj_shangquan_arrow_iv);
        // The district text starts cut to one line. Each arrow tap toggles between one line and no
        // limit, and the arrow's background resource follows.
        assertEquals(1, district.getMaxLines());
        arrow.performClick();
        assertEquals(Integer.MAX_VALUE, district.getMaxLines());
        assertEquals(R.drawable.xzj_worker_shangquan_open, shadowOf(arrow.getBackground()).getCreatedFromResId());
        arrow.performClick();
        assertEquals(1, district.getMaxLines());
        assertEquals(R.drawable.xzj_worker_shangquan_unopen, shadowOf(arrow.getBackground()).getCreatedFromResId());

        // Each certificate button opens a PictureFragment titled after that certificate, and its
        // back button returns to PersonalDataFragment.
        v.findViewById(R.id.look_worker_card).performClick();
        PictureFragment picture = waitShown(PictureFragment.class);
        assertEquals("从业资格证", text(picture.getView(), R.id.xzj_page_title));
        picture.getView().findViewById(R.id.xzj_back_iv).performClick();
        waitShown(PersonalDataFragment.class).getView().findViewById(R.id.look_jian_kang_num).performClick();
        assertEquals("健康证", text(waitShown(PictureFragment.class).getView(), R.id.xzj_page_title));
    }

    @Test
    public void commentRowListsThatWorkersCommentsOrTheEmptyText() {
        // From 我的 → 个人资料 (no "id"): the logged-in technician's own, worker 1.
        openTab(R.id.btn_home_me);
        // The about-me screen must show a nickname before the personal data entry is tapped.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(home.findViewById(android.R.id.content), R.id.fragment_about_me_nikename).length() > 0;
            }
        });
        home.findViewById(R.id.fragment_about_myinfo_tv).performClick();
        waitShown(PersonalDataFragment.class).getView().findViewById(R.id.xzj_fragment_comment_rl).performClick();
        waitShown(CommentFragment.class);
        // The comment list opened from the technician's own data carries no id argument, so it is
        // found by a null value.
        ListView list = loadedList("id", null);
        List<JsonObject> comments = all("comments", "worker_id", "1");
        assertEquals(comments.size(), list.getAdapter().getCount());
        for (int i = 0; i < comments.size(); i++) {
            View row = row(list, i);
            // Rows are matched back to stub comments by their content, so contents must be unique
            // among the comments; the on-screen order is not checked.
            JsonObject c = all("comments", "content", text(row, R.id.item_comment_content)).get(0);
            assertTrue(comments.contains(c));
            assertTexts(row, new int[] {R.id.item_comment_user, R.id.item_comment_mark, R.id.item_comment_date},
                    s(c, "user_name"), stars(s(c, "mark")), TimeUtils.getStrTime8(s(c, "create_time")));
        }

        // openWorker builds a fresh home activity, so home now points to the new one.
        openWorker("3").findViewById(R.id.xzj_fragment_comment_rl).performClick();
        list = loadedList("id", "3");
        assertEquals(0, list.getAdapter().getCount());
        // Worker 3 has no comments in the stub, so the list is empty and its empty view shows the
        // no-comment text.
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals("暂无评价", ((TextView) list.getEmptyView()).getText().toString());
        assertTrue(shown() instanceof CommentFragment);
    }
}
