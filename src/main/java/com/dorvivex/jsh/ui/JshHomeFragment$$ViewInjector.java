/*
 * Binds each view field of JshHomeFragment to the view with the matching id. For every field it
 * asks the finder to look up the id inside source, casts the result to the field's declared type
 * and assigns it. All lookups use the same finder and source. If the layout holds a view of
 * another class under one of these ids, inject fails with ClassCastException at that field.
 */
package com.dorvivex.jsh.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.widget.AutoScrollViewPager;
import com.dorvivex.yh.widget.CirclePageIndicatorB;

public class JshHomeFragment$$ViewInjector {
  /**
   * source must already contain the inflated layout with these ids, because JshHomeFragment's
   * onViewCreated work reads these fields directly.
   */
  public static void inject(Views.Finder finder, final JshHomeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.home_pager_advert);
    target.home_pager_advert = (AutoScrollViewPager) view;
    view = finder.findById(source, R.id.home_pager_indicator);
    target.home_pager_indicator = (CirclePageIndicatorB) view;
    view = finder.findById(source, R.id.call_phone_helper);
    target.mCallPhone = (ImageView) view;
    view = finder.findById(source, R.id.xzj_time_point);
    target.xzj_time_point = (ImageView) view;
    // The id and the field share the spelling xzj_time_poin_one, so renaming one means renaming
    // the other as well.
    view = finder.findById(source, R.id.xzj_time_poin_one);
    target.xzj_time_poin_one = (ImageView) view;
    view = finder.findById(source, R.id.xzj_time_point_two);
    target.xzj_time_point_two = (ImageView) view;
    view = finder.findById(source, R.id.xzj_time_progress_one_down);
    target.xzj_time_progress_one_down = (ImageView) view;
    view = finder.findById(source, R.id.xzj_time_progress_two_down);
    target.xzj_time_progress_two_down = (ImageView) view;
    view = finder.findById(source, R.id.xzj_time_progress_two_up);
    target.xzj_time_progress_two_up = (ImageView) view;
    view = finder.findById(source, R.id.xzj_time_progress_three_up);
    target.xzj_time_progress_three_up = (ImageView) view;
    view = finder.findById(source, R.id.xzj_progress_tv_one);
    target.xzj_progress_tv_one = (TextView) view;
    view = finder.findById(source, R.id.xzj_progress_tv_two);
    target.xzj_progress_tv_two = (TextView) view;
    view = finder.findById(source, R.id.xzj_progress_tv_three);
    target.xzj_progress_tv_three = (TextView) view;
    view = finder.findById(source, R.id.xzj_progress_time_tv_one);
    target.xzj_progress_time_tv_one = (TextView) view;
    view = finder.findById(source, R.id.xzj_progress_time_tv_two);
    target.xzj_progress_time_tv_two = (TextView) view;
    view = finder.findById(source, R.id.xzj_progress_time_tv_three);
    target.xzj_progress_time_tv_three = (TextView) view;
    // The first progress control is cast to Button and the next two to TextView, each matching how
    // its field is declared.
    view = finder.findById(source, R.id.xzj_progress_bt_one);
    target.xzj_progress_bt_one = (Button) view;
    view = finder.findById(source, R.id.xzj_progress_bt_two);
    target.xzj_progress_bt_two = (TextView) view;
    view = finder.findById(source, R.id.xzj_progress_bt_three);
    target.xzj_progress_bt_three = (TextView) view;
    view = finder.findById(source, R.id.xzj_home_call);
    target.xzj_home_call = (Button) view;
    view = finder.findById(source, R.id.xzj_order_detail_time);
    target.xzj_order_detail_time = (TextView) view;
    view = finder.findById(source, R.id.xzj_order_detail_address);
    target.xzj_order_detail_address = (TextView) view;
    view = finder.findById(source, R.id.xzj_js_project_name);
    target.xzj_js_project_name = (TextView) view;
    view = finder.findById(source, R.id.xzj_js_cometime);
    target.xzj_js_cometime = (TextView) view;
    view = finder.findById(source, R.id.xzj_order_detail_name_number);
    target.xzj_order_detail_name_number = (TextView) view;
    view = finder.findById(source, R.id.xzj_home_order);
    target.xzj_home_order = (LinearLayout) view;
    // The last binding is the empty-state panel that the fragment shows in place of the order card
    // when it has no order to show.
    view = finder.findById(source, R.id.xzj_nothing_ll);
    target.xzj_nothing_ll = (LinearLayout) view;
  }
}
