/*
 * Shows a grid of the next 30 dates and marks those in the server's rest-day list. On view
 * creation it builds the date strings, fetches the rest days once, and then each tapped cell sends
 * its date to ProjectInfoModel's toggle call. The list that comes back replaces restDays and
 * redraws the grid. At most one request runs at a time: mRestDaysTask stays non-null until the
 * task finishes, so taps made while a request runs are dropped.
 */
package com.dorvivex.yh.ui.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.adapter.XzjBaseAdapter;
import com.dorvivex.yh.model.ProjectInfoModel;
import com.dorvivex.yh.ui.XzjBaseFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Order-taking settings: the next 30 days, days off marked; tapping a day turns it off or on. */
public class JishiCalendarFragment extends XzjBaseFragment {
    @InjectView(R.id.xzj_back_iv) protected ImageView xzj_back_iv;
    @InjectView(R.id.xzj_calendar_grid) protected GridView xzj_calendar_grid;

    /**
     * Matched against the grid's yyyy-MM-dd strings with contains, so only entries in exactly that
     * form mark a day.
     */
    private List<String> restDays = new ArrayList<String>();
    private DayAdapter adapter;
    /**
     * Non-null while a request is running; onFinally clears it.
     */
    private SafeAsyncTask<List<String>> mRestDaysTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jishi_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> days = new ArrayList<String>();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Starts at today and advances one day per step; Calendar.add rolls over month and year
        // ends, so the 30 strings run on across those boundaries.
        for (int i = 0; i < 30; i++) {
            days.add(format.format(day.getTime()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter = new DayAdapter(days);
        xzj_calendar_grid.setAdapter(adapter);
        xzj_calendar_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                handleRestDays(adapter.getItem(position));
            }
        });
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A null day means fetch only, so rest days are marked as soon as the grid appears.
        handleRestDays(null);
    }

    /** Loads the days off (day null) or toggles the day; shows the server's list either way. */
    private void handleRestDays(final String day) {
        // A tap while a request is still running is ignored, not queued.
        if (mRestDaysTask == null) {
            mRestDaysTask = new SafeAsyncTask<List<String>>() {
                @Override
                public List<String> call() throws Exception {
                    // Both branches yield a list that onSuccess puts in place of restDays.
                    return day == null ? ProjectInfoModel.sInstance.getRestDays()
                            : ProjectInfoModel.sInstance.toggleRestDay(day);
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    showMsg(e);
                }

                @Override
                public void onSuccess(List<String> days) {
                    restDays = days;
                    adapter.notifyDataSetChanged();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Lets the next tap start a new request.
                    mRestDaysTask = null;
                }
            };
            mRestDaysTask.execute();
        }
    }

    private class DayAdapter extends XzjBaseAdapter<String> {
        DayAdapter(List<String> days) {
            // getActivity() is read here, when onViewCreated builds the adapter while the fragment
            // is attached.
            super(getActivity(), days);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when one is given; the cast assumes xzj_calendar_day's root
            // is a TextView.
            TextView cell = (TextView) (convertView != null ? convertView
                    : inflater.inflate(R.layout.xzj_calendar_day, parent, false));
            String day = getItem(position);
            boolean rest = restDays.contains(day);
            // substring(5) drops the year and its dash, so a yyyy-MM-dd string shows as MM-dd. The
            // second line holds the rest label or a space, which keeps every cell two lines tall.
            cell.setText(day.substring(5) + (rest ? "\n休息" : "\n "));
            // Both branches set the color, so a recycled cell never keeps the previous day's
            // shade.
            cell.setBackgroundColor(rest ? Color.parseColor("#cccccc") : Color.WHITE);
            return cell;
        }
    }
}
