/*
 * Binds FeedbackFragment's back icon, text field and send button into its fields by resource id;
 * the casts fail if the layout puts a different view type under these ids.
 */
package com.dorvivex.yh.ui.misc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class FeedbackFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final FeedbackFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (ImageView) view;
    view = finder.findById(source, R.id.feedback_content);
    target.feedback_content = (EditText) view;
    view = finder.findById(source, R.id.feedback_send);
    target.feedback_send = (Button) view;
  }
}
