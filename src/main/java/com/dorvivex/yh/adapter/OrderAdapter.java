/*
 * Fills order rows from the xzj_item_order layout. Each row shows the prefixed order number, the
 * project name, the appointment time formatted by TimeUtils.getStrTime1, and the address.
 */
package com.dorvivex.yh.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.pojo.PayBackInfo;
import com.dorvivex.yh.utils.TimeUtils;

import java.util.List;

/** An order's row: number, project, appointment time, address and state. */
public class OrderAdapter extends XzjBaseAdapter<PayBackInfo> {

    public OrderAdapter(Context context, List<PayBackInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.xzj_item_order, parent, false);
        // The state text depends only on order_phase_finished. Null or empty gives "in progress"
        // (进行中), and any other value gives "finished" (已完成); the earlier phases are not read.
        PayBackInfo order = getItem(position);
        ((TextView) view.findViewById(R.id.item_order_no)).setText("订单号：" + order.order_no);
        ((TextView) view.findViewById(R.id.item_order_state))
                .setText(TextUtils.isEmpty(order.order_phase_finished) ? "进行中" : "已完成");
        ((TextView) view.findViewById(R.id.item_order_project)).setText(order.project_name);
        ((TextView) view.findViewById(R.id.item_order_time)).setText(TimeUtils.getStrTime1(order.appointment_time));
        ((TextView) view.findViewById(R.id.item_order_address)).setText(order.appointment_address);
        return view;
    }
}
