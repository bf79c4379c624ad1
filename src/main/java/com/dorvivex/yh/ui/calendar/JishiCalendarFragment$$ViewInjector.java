/*
 * Binds JishiCalendarFragment's back icon and calendar grid into its fields by resource id; each
 * cast throws if the layout's view under that id has another type.
 */
package com.dorvivex.yh.ui.calendar;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JishiCalendarFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final JishiCalendarFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (ImageView) view;
    view = finder.findById(source, R.id.xzj_calendar_grid);
    target.xzj_calendar_grid = (GridView) view;
  }
}
