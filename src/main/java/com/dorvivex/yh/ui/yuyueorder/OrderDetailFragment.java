/*
 * Shows one order in detail. onCreateView inflates the layout, and onViewCreated reads the order
 * that the hosting activity's intent carries as a serializable extra, writing its number, project,
 * contact, phone, appointment time and address into the injected text views. The appointment time
 * is shown with year, date and time, and each of the four phase times in a short month-day form. A
 * null or empty time string prints as empty text. The back icon routes through the base fragment's
 * back handling.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.pojo.PayBackInfo;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.utils.TimeUtils;

/** The order of the activity's "order" extra; a phase not reached shows no time. */
public class OrderDetailFragment extends XzjBaseFragment {

    /**
     * Filled by the generated injector by matching ids; these stay null until that binding has
     * run.
     */
    @InjectView(R.id.xzj_back_iv)
    protected ImageView xzj_back_iv;
    @InjectView(R.id.order_detail_no)
    protected TextView order_detail_no;
    @InjectView(R.id.order_detail_project)
    protected TextView order_detail_project;
    @InjectView(R.id.order_detail_contact)
    protected TextView order_detail_contact;
    @InjectView(R.id.order_detail_mobile)
    protected TextView order_detail_mobile;
    @InjectView(R.id.order_detail_time)
    protected TextView order_detail_time;
    @InjectView(R.id.order_detail_address)
    protected TextView order_detail_address;
    @InjectView(R.id.order_detail_begin)
    protected TextView order_detail_begin;
    @InjectView(R.id.order_detail_on_the_way)
    protected TextView order_detail_on_the_way;
    @InjectView(R.id.order_detail_in_progress)
    protected TextView order_detail_in_progress;
    @InjectView(R.id.order_detail_finished)
    protected TextView order_detail_finished;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.xzj_fragment_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity must be started with an "order" extra, as OrderListFragment does on a tap;
        // without it, order is null and the next line throws.
        PayBackInfo order = (PayBackInfo) getActivity().getIntent().getSerializableExtra("order");
        order_detail_no.setText(order.order_no);
        order_detail_project.setText(order.project_name);
        order_detail_contact.setText(order.appointment_contact);
        order_detail_mobile.setText(order.appointment_mobile);
        // Times arrive as epoch-second strings; TimeUtils multiplies by 1000 and formats in the
        // device's zone, and non-numeric text throws NumberFormatException.
        order_detail_time.setText(TimeUtils.getStrTime1(order.appointment_time));
        order_detail_address.setText(order.appointment_address);
        // The short form "MM-dd HH:mm" drops the year, and a phase with no time gives an empty
        // view.
        order_detail_begin.setText(TimeUtils.getStrTime6(order.order_phase_begin));
        order_detail_on_the_way.setText(TimeUtils.getStrTime6(order.order_phase_on_the_way));
        order_detail_in_progress.setText(TimeUtils.getStrTime6(order.order_phase_in_progress));
        order_detail_finished.setText(TimeUtils.getStrTime6(order.order_phase_finished));
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
