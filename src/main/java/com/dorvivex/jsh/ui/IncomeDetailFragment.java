/*
 * Shows a list of Income records in one of two modes, chosen by the "accout_type" argument: a
 * default account listing, or results for a start and end time given in the arguments.
 * onViewCreated reads the mode, then sets the title, the time-range labels and which of two header
 * sections is visible. On each load, the loader reads the same mode and arguments to pick which
 * MiscModel query to call. The adapter, empty text and error message plug into XzjListFragment.
 */
package com.dorvivex.jsh.ui;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.ui.ThrowableLoader;
import com.dorvivex.yh.adapter.IncomeAdapter;
import com.dorvivex.yh.adapter.XzjBaseAdapter;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.pojo.Income;
import com.dorvivex.yh.ui.XzjListFragment;
import com.dorvivex.yh.utils.TimeUtils;

import java.util.Collections;
import java.util.List;

public class IncomeDetailFragment extends XzjListFragment<Income> {
    
    @InjectView( R.id.xzj_fragment_income_search_ll )
    protected LinearLayout xzj_fragment_income_search_ll;
    
    @InjectView( R.id.xzj_page_title )
    protected TextView     page_title;
    
    @InjectView( R.id.xzj_start_time )
    protected TextView     xzj_start_time;
    
    @InjectView( R.id.xzj_end_time )
    protected TextView     xzj_end_time;
    
    @InjectView( R.id.xzj_back_iv )
    protected ImageView    xzj_back_iv;
    
    @InjectView( R.id.xzj_fragment_income_ll )
    protected View         xzj_fragment_income_ll;
    
    /**
     * Set by initData and null until onViewCreated; initLayout and the loader both call equals on
     * it, so the fragment must be created with arguments carrying this key.
     */
    private String         type;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        return inflater.inflate(R.layout.xzj_fragment_income, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initLayout, which reads type.
        initData();
        initLayout();
    }
    
    private void initData() {
        type = getArguments().getString("accout_type");
    }
    
    private void initLayout() {
        setEmptyText(R.string.xzj_js_empty_income);
        // Any type other than these two leaves both sections at their inflated visibility, while
        // the loader still treats it as a time search.
        if(type.equals("imcomedetail")){ // “收支明细”
            page_title.setText("收支明细");
            xzj_fragment_income_search_ll.setVisibility(View.GONE);
            xzj_fragment_income_ll.setVisibility(View.VISIBLE);
        }else if(type.equals("searchdetail")){ // --“查询明细”
            page_title.setText("查询结果");
            // Both times must be non-empty before either label is filled; if one is missing, both
            // labels keep their layout text.
            if(!TextUtils.isEmpty(getArguments().getString("start_time")) &&
                    !TextUtils.isEmpty(getArguments().getString("end_time"))){
                xzj_start_time.setText(TimeUtils.getStrTime8(getArguments().getString("start_time")));
                xzj_end_time.setText(TimeUtils.getStrTime8(getArguments().getString("end_time")));
            }
            xzj_fragment_income_search_ll.setVisibility(View.VISIBLE);
            xzj_fragment_income_ll.setVisibility(View.GONE);
        }
        
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    
    @Override
    protected int getErrorMessage(Exception exception) {
        // Returns the same message resource for every load failure, whatever the exception.
        return R.string.error_order;
    }
    
    @Override
    protected XzjBaseAdapter<Income> createAdapter(List<Income> items) {
        return new IncomeAdapter(getActivity(), items);
    }
    
    @Override
    public Loader<List<Income>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<Income>>(getActivity(), items) {
            
            @Override
            public List<Income> loadData() throws Exception {
                List<Income> incomes;
                // A detached fragment yields an empty list instead of touching getArguments or the
                // model.
                if (getActivity() == null) {
                    incomes = Collections.emptyList();
                } else if (type.equals("imcomedetail")) {
                    incomes = MiscModel.getInstance().getTimeDefultAccount();
                } else {
                    incomes = MiscModel.getInstance().getTimeAccount(getArguments().getString("start_time"),
                            getArguments().getString("end_time"));
                }
                
                return incomes;
            }
        };
    }
}
