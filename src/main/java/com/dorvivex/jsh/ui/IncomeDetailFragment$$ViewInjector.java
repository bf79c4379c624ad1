/*
 * Binds IncomeDetailFragment's layout views to its fields by looking up each id in source and
 * casting the view to the field's type. It must run after the layout exists. A view whose class
 * differs from the cast throws ClassCastException.
 */
package com.dorvivex.jsh.ui;

import android.view.View;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class IncomeDetailFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final com.dorvivex.jsh.ui.IncomeDetailFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_page_title);
    target.page_title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.xzj_fragment_income_search_ll);
    target.xzj_fragment_income_search_ll = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.xzj_start_time);
    target.xzj_start_time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.xzj_end_time);
    target.xzj_end_time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.xzj_fragment_income_ll);
    // Kept as a plain View, so a widget of any type with this id is accepted.
    target.xzj_fragment_income_ll = view;
  }
}
