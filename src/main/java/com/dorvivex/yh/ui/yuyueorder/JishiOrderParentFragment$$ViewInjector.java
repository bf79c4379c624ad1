/*
 * Finds the order pager and tab strip in the given source by id and casts each into the matching
 * field of the fragment target.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Views;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.widget.PagerSlidingTabStrip;

public class JishiOrderParentFragment$$ViewInjector
{
    public static void inject(Views.Finder finder, final com.dorvivex.yh.ui.yuyueorder.JishiOrderParentFragment target, Object source)
    {
        View view;
        view = finder.findById(source, R.id.order_viewpager);
        // This cast throws ClassCastException if the view found under this id has another type.
        target.orderViewPager = (ViewPager) view;

        view = finder.findById(source, R.id.order_tabs_indicator);
        target.tabsStrip = (PagerSlidingTabStrip) view;
    }
}
