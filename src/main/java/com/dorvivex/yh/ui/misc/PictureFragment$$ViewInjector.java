/*
 * Binds PictureFragment's title, picture and back icon into its fields by resource id; each cast
 * throws ClassCastException if the layout's view under that id is of another type.
 */
package com.dorvivex.yh.ui.misc;

import android.view.View;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class PictureFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final com.dorvivex.yh.ui.misc.PictureFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_page_title);
    target.page_title = (android.widget.TextView) view;
    view = finder.findById(source, R.id.xzj_picture_iv);
    target.xzj_picture_iv = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (android.widget.ImageView) view;
  }
}
