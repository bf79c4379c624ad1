/*
 * Shows a two-page top list whose pages are WorkListFragment instances, switched either by swiping
 * the ViewPager or by tapping one of two TextView tabs. Both paths write mCurrentPagerIndex and
 * then call updateUI, which moves the pager when needed and restyles the tabs. The tab styling
 * reads only mCurrentPagerIndex, so the pager and the tabs both follow that one field.
 */
package com.dorvivex.jsh.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.ui.projectAndWorker.WorkListFragment;

public class JshToplistFragment extends XzjBaseFragment {

    @InjectView(R.id.baojian)
    protected TextView mBaojian;
    @InjectView(R.id.chanhoukanfu)
    protected TextView mChanhou;

    @InjectView(R.id.xzj_toplist_viewpager)
    protected ViewPager xzj_toplist_viewpager;

    private PagerAdapter mPagerAdapter;
    /**
     * 0 means the left mChanhou tab and page, 1 the right mBaojian tab and page.
     */
    private int mCurrentPagerIndex = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
    ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jsh_top_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        mPagerAdapter = new Project2WorkerPagerAdapter(
                getChildFragmentManager());
        xzj_toplist_viewpager.setAdapter(mPagerAdapter);
        xzj_toplist_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe lands here; the pager already shows this position, so updateUI only
                // restyles the tabs.
                mCurrentPagerIndex = position;
                updateUI();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBaojian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the right tab selects page 1; updateUI then moves the pager, which
                // reports onPageSelected(1) and re-enters updateUI, where the now equal indexes
                // stop any further setCurrentItem.
                mCurrentPagerIndex = 1;
                updateUI();
            }
        });
        mChanhou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPagerIndex = 0;
                updateUI();
            }
        });

        // Styles the tabs for the starting index 0 before any user input.
        updateUI();
    }

    private void updateUI() {
        int currentPagerIndex = xzj_toplist_viewpager.getCurrentItem();
        // Skips setCurrentItem when the pager already shows the wanted page.
        if (mCurrentPagerIndex != currentPagerIndex) {
            xzj_toplist_viewpager.setCurrentItem(mCurrentPagerIndex);
        }
        updateTitleButton();
    }

    /**
     * Swaps the pressed and normal drawables and the two text colors between the tabs, so only the
     * selected one looks pressed; any nonzero index styles as the right tab.
     */
    private void updateTitleButton() {
        if (mCurrentPagerIndex == 0) {
            mChanhou.setBackgroundResource(R.drawable.xzj_prioject_tab_left_pressed);
            mBaojian.setBackgroundResource(R.drawable.xzj_prioject_tab_right_nomnal);
            mChanhou.setTextColor(Color.parseColor("#ffffff"));
            mBaojian.setTextColor(Color.parseColor("#6fc005"));
        } else {
            mChanhou.setBackgroundResource(R.drawable.xzj_prioject_tab_left_nomnal);
            mBaojian.setBackgroundResource(R.drawable.xzj_prioject_tab_right_pressed);
            mChanhou.setTextColor(Color.parseColor("#6fc005"));
            mBaojian.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private class Project2WorkerPagerAdapter extends
            FragmentStatePagerAdapter {

        public Project2WorkerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Both pages are WorkListFragment with is_top_list true; they differ only in the category
         * string, "1" for position 0 and "2" for position 1.
         */
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_top_list", true);
            Fragment f = null;
            switch (position) {
                case 0:
                    bundle.putString("category", "1");
                    f = new WorkListFragment();
                    f.setArguments(bundle);
                    break;
                case 1:
                    bundle.putString("category", "2");
                    f = new WorkListFragment();
                    f.setArguments(bundle);
                    break;
            }
            // Any position other than 0 or 1 returns null, and a getCount of 2 keeps the pager
            // from asking for one.
            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page titles are empty; tab selection is shown through the two TextViews instead.
            return "";
        }
    }
}
