/*
 * Fills ranking rows from the xzj_item_worker layout with rank, photo, name, order count and
 * level. The photo path goes to XzjUtils.picasso and the level goes to
 * LevelAndPriceView.setLevelStutes.
 */
package com.dorvivex.yh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.pojo.Worker;
import com.dorvivex.yh.utils.XzjUtils;
import com.dorvivex.yh.widget.LevelAndPriceView;

import java.util.List;

/** A worker's row in the ranking: rank, photo, name, order count and level. */
public class WorkerAdapter extends XzjBaseAdapter<Worker> {

    public WorkerAdapter(Context context, List<Worker> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.xzj_item_worker, parent, false);
        // The rank is the row's place in the list, so position 0 shows "1". The list must already
        // be in ranking order, as the top_list request answers it.
        Worker worker = getItem(position);
        ((TextView) view.findViewById(R.id.item_worker_rank)).setText(String.valueOf(position + 1));
        XzjUtils.picasso(worker.myphoto, (ImageView) view.findViewById(R.id.item_worker_photo));
        ((TextView) view.findViewById(R.id.item_worker_name)).setText(worker.technician_name);
        ((TextView) view.findViewById(R.id.item_worker_order_num)).setText("接单数：" + worker.order_num);
        ((LevelAndPriceView) view.findViewById(R.id.item_worker_level)).setLevelStutes(worker.level);
        return view;
    }
}
