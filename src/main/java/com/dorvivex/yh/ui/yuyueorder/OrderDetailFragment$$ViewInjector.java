/*
 * Binds the view fields of an order-detail fragment, eleven in all, to the views with matching ids
 * that the finder locates in the given source: one lookup and one cast per field. The finder
 * decides how the source is searched, so one method can serve whatever source the finder
 * understands. The fragment's layout must exist before this runs, and onViewCreated reads these
 * fields afterwards, so the binding has to come first.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.view.View;

import butterknife.Views;

import com.dorvivex.jsh.R;

public class OrderDetailFragment$$ViewInjector {
  public static void inject(Views.Finder finder, final com.dorvivex.yh.ui.yuyueorder.OrderDetailFragment target, Object source) {
    View view;
    // The cast throws if the view with this id is not the declared widget type, so layout ids and
    // field types must agree.
    view = finder.findById(source, R.id.xzj_back_iv);
    target.xzj_back_iv = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.order_detail_no);
    target.order_detail_no = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_project);
    target.order_detail_project = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_contact);
    target.order_detail_contact = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_mobile);
    target.order_detail_mobile = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_time);
    target.order_detail_time = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_address);
    target.order_detail_address = (android.widget.TextView) view;
    // This field and the next three are the order's phase views, which the fragment fills with
    // short-form times.
    view = finder.findById(source, R.id.order_detail_begin);
    target.order_detail_begin = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_on_the_way);
    target.order_detail_on_the_way = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_in_progress);
    target.order_detail_in_progress = (android.widget.TextView) view;
    view = finder.findById(source, R.id.order_detail_finished);
    target.order_detail_finished = (android.widget.TextView) view;
  }
}
