/*
 * Fills the five bottom-bar CheckedTextView fields of a JshHomeActivity by id, through the Butter
 * Knife finder.
 */
package com.dorvivex.jsh.ui;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JshHomeActivity$$ViewInjector {
  /**
   * Each found view is cast to CheckedTextView, so a layout holding another view type under one of
   * these ids throws ClassCastException; the target is changed in place and nothing is returned.
   */
  public static void inject(Views.Finder finder, final com.dorvivex.jsh.ui.JshHomeActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.btn_home_home);
    target.homeButton = (CheckedTextView) view;
    view = finder.findById(source, R.id.btn_home_toplist);
    target.toplistButton = (CheckedTextView) view;
    view = finder.findById(source, R.id.btn_home_order);
    target.orderButton = (CheckedTextView) view;
    view = finder.findById(source, R.id.btn_home_account);
    target.accountButton = (CheckedTextView) view;
    view = finder.findById(source, R.id.btn_home_me);
    target.meButton = (CheckedTextView) view;
  }
}
