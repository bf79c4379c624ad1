/*
 * Binds CommentFragment's back icon into its xzj_back_iv field by resource id; the cast throws if
 * that view is not an ImageView.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.view.View;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class CommentFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final com.dorvivex.yh.ui.yuyueorder.CommentFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (android.widget.ImageView) view;
  }
}
