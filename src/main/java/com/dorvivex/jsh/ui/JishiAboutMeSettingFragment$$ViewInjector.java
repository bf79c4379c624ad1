/*
 * Looks up each annotated view of JishiAboutMeSettingFragment by id in the given source and stores
 * it, cast to its widget type, in the matching field. The fragment's initUI dereferences these
 * fields, so they must be set before it runs.
 */
package com.dorvivex.jsh.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JishiAboutMeSettingFragment$$ViewInjector {
  /**
   * Each cast assumes the layout element with that id is the stated widget type; a mismatch throws
   * a ClassCastException here.
   */
  public static void inject(Views.Finder finder, final JishiAboutMeSettingFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.fragment_about_us_tv);
    target.fragment_about_us_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_feedback_tv);
    target.fragment_about_feedback_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_update_pwd_tv);
    target.fragment_about_update_pwd_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_check_new_version_tv);
    target.fragment_about_check_new_version_tv = (TextView) view;
    view = finder.findById(source, R.id.fragment_about_logout_tv);
    target.fragment_about_logout_tv = (TextView) view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (ImageView) view;
  }
}
