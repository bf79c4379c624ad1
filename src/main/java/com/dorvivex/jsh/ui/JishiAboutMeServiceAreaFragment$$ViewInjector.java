/*
 * Copies five views out of source into the service-area fragment's fields: the district text, two
 * spinners, a confirm button and a back image. Each is cast to its field's type.
 */
package com.dorvivex.jsh.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class JishiAboutMeServiceAreaFragment$$ViewInjector {
  /**
   * initLayout calls methods on the spinners, the button and the back image, so they must be
   * injected before it runs.
   */
  public static void inject(Views.Finder finder, final com.dorvivex.jsh.ui.JishiAboutMeServiceAreaFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.my_all_service_area);
    target.my_all_service_area = (TextView) view;
    view = finder.findById(source, R.id.xzj_worker_spinner_one);
    target.xzj_worker_spinner_one = (Spinner) view;
    view = finder.findById(source, R.id.xzj_worker_spinner_two);
    target.xzj_worker_spinner_two = (Spinner) view;
    view = finder.findById(source, R.id.xzj_area_sure);
    target.xzj_area_sure = (Button) view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (ImageView) view;
  }
}
