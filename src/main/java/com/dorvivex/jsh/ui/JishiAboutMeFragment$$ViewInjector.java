/*
 * Copies six views out of source into the fragment's fields, casting each one to its field's type.
 * A view in the layout whose type differs from its field fails the cast here.
 */
package com.dorvivex.jsh.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JishiAboutMeFragment$$ViewInjector {
  /**
   * initUI in JishiAboutMeFragment calls methods on four of these fields and setData on the other
   * two, so this must have run before either.
   */
  public static void inject(Views.Finder finder, final com.dorvivex.jsh.ui.JishiAboutMeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.fragment_about_jiedansetting_tv);
    target.fragment_about_jiedansetting_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_servicearea_tv);
    target.fragment_about_servicearea_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_myinfo_tv);
    target.fragment_about_myinfo_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_setting_tv);
    target.fragment_about_setting_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_me_nikename);
    target.fragment_about_me_nikename = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_me_icon);
    target.fragment_about_me_icon = (ImageView) view;
  }
}
