/*
 * Binds LoginActivity's title, its two input fields and its button into its fields by resource id.
 * Each cast throws if the view under that id has another type.
 */
package com.dorvivex.yh.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class LoginActivity$$ViewInjector {
  public static void inject(Views.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_page_title);
    target.page_title = (TextView) view;
    view = finder.findById(source, R.id.xzj_login_first);
    target.xzj_login_first = (EditText) view;
    view = finder.findById(source, R.id.xzj_login_second);
    target.xzj_login_second = (EditText) view;
    view = finder.findById(source, R.id.xzj_login_bt);
    target.xzj_login_bt = (Button) view;
  }
}
