/*
 * Copies each view of the personal-data screen into the matching field of a PersonalDataFragment.
 * A Views.Finder looks each id up in a source object, and the result is cast to the field's
 * declared type. Every field named in the fragment's @InjectView annotations gets one
 * lookup-and-assign pair here, in the same order.
 */
package com.dorvivex.jsh.ui;

import android.view.View;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class PersonalDataFragment$$ViewInjector {
  /**
   * One local variable is reused for every lookup. Each cast must match the real class of the view
   * in the layout; a view of another class with the same id makes the cast throw
   * ClassCastException, which stops all later assignments.
   */
  public static void inject(Views.Finder finder, final com.dorvivex.jsh.ui.PersonalDataFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.fragment_about_me_icon);
    target.fragment_about_me_icon = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.xzj_shangquan_arrow_iv);
    target.xzj_shangquan_arrow_iv = (android.widget.ImageView) view;
    // The level and rating views are project widgets rather than framework views, so the layout
    // must declare these exact classes for the casts to succeed.
    view = finder.findById(source, R.id.xzj_worker_level);
    target.xzj_worker_level = (com.dorvivex.yh.widget.LevelAndPriceView) view;
    view = finder.findById(source, R.id.xzj_worker_rv);
    target.xzj_worker_rv = (com.dorvivex.yh.widget.RatingView) view;
    view = finder.findById(source, R.id.xzj_fragment_comment_rl);
    target.xzj_fragment_comment_rl = (android.widget.RelativeLayout) view;
    view = finder.findById(source, R.id.worker_name);
    target.worker_name = (android.widget.TextView) view;
    view = finder.findById(source, R.id.worker_jiedanshu);
    target.worker_jiedanshu = (android.widget.TextView) view;
    view = finder.findById(source, R.id.worker_junjia);
    target.worker_junjia = (android.widget.TextView) view;
    view = finder.findById(source, R.id.worker_fuwushangquan);
    target.worker_fuwushangquan = (android.widget.TextView) view;
    view = finder.findById(source, R.id.worker_fuwuxiangmu);
    target.worker_fuwuxiangmu = (android.widget.TextView) view;
    view = finder.findById(source, R.id.worker_sex);
    target.worker_sex = (android.widget.TextView) view;
    view = finder.findById(source, R.id.worker_card);
    target.worker_card = (android.widget.TextView) view;
    view = finder.findById(source, R.id.work_age);
    target.work_age = (android.widget.TextView) view;
    view = finder.findById(source, R.id.person_show);
    target.person_show = (android.widget.TextView) view;
    view = finder.findById(source, R.id.work_card);
    target.work_card = (android.widget.TextView) view;
    view = finder.findById(source, R.id.jian_kang_num);
    target.jian_kang_num = (android.widget.TextView) view;
    view = finder.findById(source, R.id.look_worker_card);
    target.look_worker_card = (android.widget.TextView) view;
    view = finder.findById(source, R.id.look_jian_kang_num);
    target.look_jian_kang_num = (android.widget.TextView) view;
    // The back image is bound last; the fragment attaches its click listener, which just calls
    // onBackPressed.
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (android.widget.ImageView) view;
  }
}
