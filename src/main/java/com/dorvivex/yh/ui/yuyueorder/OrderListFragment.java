/*
 * Lists the technician's orders of one type, chosen by a fragment argument that is read each time
 * the loader is created, and loads them through OrderModel. OrderAdapter renders rows over the
 * items list that the base list fragment keeps. A tap opens OrderDetailActivity with the tapped
 * order as its "order" extra, which OrderDetailFragment reads back.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.ui.ThrowableLoader;
import com.dorvivex.yh.adapter.OrderAdapter;
import com.dorvivex.yh.adapter.XzjBaseAdapter;
import com.dorvivex.yh.model.OrderModel;
import com.dorvivex.yh.pojo.PayBackInfo;
import com.dorvivex.yh.ui.XzjListFragment;

import java.util.List;

/** The technician's orders of the "KEY_ORDER_LIST_TYPE" argument: 0 all, 1 in progress, 2 finished. */
public class OrderListFragment extends XzjListFragment<PayBackInfo> {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xzj_list_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(R.string.xzj_empty_order);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes items, so the adapter must be showing that same list in the same order.
        startActivity(new Intent(getActivity(), OrderDetailActivity.class).putExtra("order", items.get(position)));
    }

    @Override
    protected int getErrorMessage(Exception exception) {
        // Every load failure maps to this one message, whatever the exception.
        return R.string.error_order;
    }

    @Override
    protected XzjBaseAdapter<PayBackInfo> createAdapter(List<PayBackInfo> items) {
        return new OrderAdapter(getActivity(), items);
    }

    @Override
    public Loader<List<PayBackInfo>> onCreateLoader(int id, Bundle args) {
        // The fragment must be created with arguments; a missing key gives 0, which the class
        // comment calls the all-orders type.
        final int type = getArguments().getInt("KEY_ORDER_LIST_TYPE");
        return new ThrowableLoader<List<PayBackInfo>>(getActivity(), items) {
            @Override
            public List<PayBackInfo> loadData() throws Exception {
                // Any exception thrown here goes to the loader, and getErrorMessage turns it into
                // the shown message.
                return OrderModel.sInstance.getJishiOrders(type);
            }
        };
    }
}
