/*
 * Binds ChanhouLogFragment's back icon, log text field and save button into its fields by resource
 * id; a view of another type under one of these ids makes the cast throw.
 */
package com.dorvivex.yh.ui.misc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class ChanhouLogFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final ChanhouLogFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (ImageView) view;
    view = finder.findById(source, R.id.xzj_chanhou_log_et);
    target.xzj_chanhou_log_et = (EditText) view;
    view = finder.findById(source, R.id.xzj_chanhou_log_save);
    target.xzj_chanhou_log_save = (Button) view;
  }
}
