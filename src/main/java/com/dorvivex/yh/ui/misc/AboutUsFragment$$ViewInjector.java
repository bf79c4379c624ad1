/*
 * Binds AboutUsFragment's back icon and version label into its fields by resource id; each cast
 * throws if the view under that id has another type.
 */
package com.dorvivex.yh.ui.misc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class AboutUsFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final AboutUsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (ImageView) view;
    view = finder.findById(source, R.id.about_us_version);
    target.about_us_version = (TextView) view;
  }
}
