/*
 * Binds JshAccountFragment's annotated views. For each id it finds the view in source and casts it
 * into the same-named field, covering the zhichumingxi row, both date labels, the search button
 * and the five figure labels the fragment fills.
 */
package com.dorvivex.jsh.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JshAccountFragment$$ViewInjector {
  /**
   * The casts must match the layout's widget types; an id bound to a different type throws
   * ClassCastException here.
   */
  public static void inject(Views.Finder finder, final JshAccountFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.zhichumingxi);
    target.zhichumingxi = (LinearLayout) view;
    view = finder.findById(source, R.id.search_start_date);
    target.search_start_date = (TextView) view;
    view = finder.findById(source, R.id.search_end_date);
    target.search_end_date = (TextView) view;
    view = finder.findById(source, R.id.xzj_account_search);
    target.xzj_account_search = (Button) view;
    view = finder.findById(source, R.id.xzj_js_month_revenue);
    target.xzj_js_month_revenue = (TextView) view;
    view = finder.findById(source, R.id.xzj_js_total_revenue);
    target.xzj_js_total_revenue = (TextView) view;
    view = finder.findById(source, R.id.xzj_js_pay_out);
    target.xzj_js_pay_out = (TextView) view;
    view = finder.findById(source, R.id.xzj_js_month_order_nums);
    target.xzj_js_month_order_nums = (TextView) view;
    view = finder.findById(source, R.id.xzj_js_order_nums);
    target.xzj_js_order_nums = (TextView) view;
  }
}
