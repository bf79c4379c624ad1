/*
 * Fills income rows with the formatted date, the remark and the amount, reusing a recycled row
 * when one is given.
 */
package com.dorvivex.yh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.pojo.Income;
import com.dorvivex.yh.utils.TimeUtils;

import java.util.List;

/** Income rows: date, what it was for, and the amount signed by its type. */
public class IncomeAdapter extends XzjBaseAdapter<Income> {

    public IncomeAdapter(Context context, List<Income> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xzj_income_item, parent, false);
        }
        // Only type "payout" gets "-", so money "30" shows as "-30". Any other type, null
        // included, shows "+30". Calling equals on the constant keeps a null type from throwing.
        Income income = getItem(position);
        ((TextView) convertView.findViewById(R.id.xzj_income_date)).setText(TimeUtils.getStrTime8(income.create_time));
        ((TextView) convertView.findViewById(R.id.xzj_income_remark)).setText(income.remark);
        ((TextView) convertView.findViewById(R.id.xzj_income_money))
                .setText((Income.TYPE_PAY_OUT.equals(income.type) ? "-" : "+") + income.money);
        return convertView;
    }
}
