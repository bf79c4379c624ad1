/*
 * Shows orders as three swipeable list pages, with a tab strip above them. Once the fragment's
 * view exists, it gives the pager an adapter that creates one OrderListFragment per page, passing
 * the page index as the order list type. The tab strip is then handed the pager. The pager and
 * strip fields must already be filled from the layout before onViewCreated runs, because it
 * dereferences both.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.widget.PagerSlidingTabStrip;

/**
 * 用于显示订单列表的页面
 */
public class JishiOrderParentFragment extends XzjBaseFragment {
    /**
     * Filled by the view injector from this id; it is null until injection has run.
     */
    @InjectView(R.id.order_viewpager)
    protected ViewPager orderViewPager;

    @InjectView(R.id.order_tabs_indicator)
    protected PagerSlidingTabStrip tabsStrip;
    private PagerAdapter pagerAdapter;
    private final String POSITION_KEY = "itemPosition";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.xzj_fragment_parent_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager keeps the page fragments nested inside this fragment's
        // lifecycle.
        pagerAdapter = new OrderSlidePagerAdapter(getChildFragmentManager());
        orderViewPager.setAdapter(pagerAdapter);
        tabsStrip.setViewPager(orderViewPager);
    }

    /**
     * FragmentStatePagerAdapter can destroy off-screen page fragments and keep only their saved
     * state.
     */
    private class OrderSlidePagerAdapter extends FragmentStatePagerAdapter {
        private int[] tabTitlesRes = new int[] {R.string.xzj_order_pager_indicator_all,
                R.string.xzj_order_pager_indicator_progressing,
                R.string.xzj_order_pager_indicator_finished};

        public OrderSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new instance is made on each call. The position doubles as the list type, so 0, 1
            // and 2 line up with the all, progressing and finished titles.
            Fragment fragment = new OrderListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ORDER_LIST_TYPE", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count comes from the title array, so adding a title adds a page.
            return tabTitlesRes.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This needs the fragment to be attached, and the position must be 0 to 2.
            return getResources().getString(tabTitlesRes[position]);
        }

    }
}
