/*
 * Fills the ViewPager and the two tab TextViews of a JshToplistFragment by id through the Butter
 * Knife finder, casting each found view to its field's type.
 */
package com.dorvivex.jsh.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JshToplistFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final com.dorvivex.jsh.ui.JshToplistFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_toplist_viewpager);
    target.xzj_toplist_viewpager = (ViewPager) view;
    view = finder.findById(source, R.id.chanhoukanfu);
    target.mChanhou = (TextView) view;
    view = finder.findById(source, R.id.baojian);
    target.mBaojian = (TextView) view;
  }
}
