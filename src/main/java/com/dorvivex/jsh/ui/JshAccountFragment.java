/*
 * Account summary screen: on view creation it wires click handlers and then starts a background
 * SafeAsyncTask that loads an Account and writes its figures into the labels. Two date labels each
 * open a wheel date picker. The search button turns their text into start and end timestamps and
 * opens IncomeDetailFragment with them, while the zhichumingxi row opens the same fragment without
 * dates. The accout_type bundle value differs between the two paths: imcomedetail for the row and
 * searchdetail for the search.
 */
package com.dorvivex.jsh.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.pojo.Account;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.utils.TimeUtils;
import com.dorvivex.yh.widget.JishiDateWheelPicker;

import java.text.ParseException;

public class JshAccountFragment extends XzjBaseFragment{

	@InjectView(R.id.zhichumingxi)
	protected LinearLayout zhichumingxi;
	
	@InjectView(R.id.search_start_date)
	protected TextView search_start_date;
	
	@InjectView(R.id.search_end_date)
	protected TextView search_end_date;
	
	@InjectView(R.id.xzj_account_search)
	protected Button xzj_account_search;
	
	@InjectView(R.id.xzj_js_month_revenue)
	protected TextView xzj_js_month_revenue;
	
	@InjectView(R.id.xzj_js_total_revenue)
	protected TextView xzj_js_total_revenue;
	
	@InjectView(R.id.xzj_js_pay_out)
	protected TextView xzj_js_pay_out;
	
	@InjectView(R.id.xzj_js_month_order_nums)
	protected TextView xzj_js_month_order_nums;
	
	@InjectView(R.id.xzj_js_order_nums)
	protected TextView xzj_js_order_nums;
	
	/**
	 * Non-null while a load runs; handleAccount skips starting another, and onFinally clears it.
	 */
	private SafeAsyncTask<Account> accountTask;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.jsh_account, container,false);
	}
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached first; the load then runs in the background and fills the labels
        // when it succeeds.
        initLayout();
        initData();

    }
	
	private void initData(){
		handleAccount();
	}
	
	private void initLayout() {
		zhichumingxi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	Bundle bundle = new Bundle();
				bundle.putString("accout_type", "imcomedetail");
                getXzjActivity().gotoSecondFragment(IncomeDetailFragment.class, bundle);
            }
        });
		
		xzj_account_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("accout_type", "searchdetail");
				// Both labels must have text; otherwise only a toast is shown and no navigation
				// happens.
				if(!TextUtils.isEmpty(search_start_date.getText().toString()) 
						&& !TextUtils.isEmpty(search_end_date.getText().toString())){
					try {
						String start_time = TimeUtils.getStrTime5(search_start_date.getText().toString());
						String end_time = TimeUtils.getStrTime5(search_end_date.getText().toString());
						// end of the selected day, in seconds
						long endtemp = Long.parseLong(end_time)+24*60*60-1;
						bundle.putString("start_time", start_time);
						bundle.putString("end_time", String.valueOf(endtemp));
						// Start is compared with the unextended end value, so equal dates pass;
						// only a start later than the end shows the toast and returns before
						// navigation.
						if(Long.parseLong(start_time) > Long.parseLong(end_time)){
							Toast.makeText(getActivity(), "开始时间大于结束时间", Toast.LENGTH_SHORT).show();
							return;
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
					getXzjActivity().gotoSecondFragment(IncomeDetailFragment.class, bundle);
				}else{
					Toast.makeText(getActivity(), "搜索时间为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		search_start_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker receives the label it was opened from; the search handler later reads
				// that label's text.
				JishiDateWheelPicker dateTimePicKDialog = new JishiDateWheelPicker(getActivity(),
						search_start_date,2010);
					dateTimePicKDialog.dateTimeDialog();
			}
		});
		
		search_end_date.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				JishiDateWheelPicker dateTimePicKDialog = new JishiDateWheelPicker(getActivity(),
						search_end_date,2010);
					dateTimePicKDialog.dateTimeDialog();
			}
		});
		
		
	}
	
	private void handleAccount() {
		// A call while a load is already running is ignored.
		if (accountTask == null) {
			accountTask = new SafeAsyncTask<Account>() {
				@Override
				public Account call() throws Exception {
					return MiscModel.getInstance().getAccount();
				}

				@Override
				protected void onException(Exception e) throws RuntimeException {
					showMsg(e);
				}

				@Override
				public void onSuccess(Account account) {
					// On success the labels are filled; on failure showMsg reports the exception
					// and the labels are left unchanged.
					UpUI(account);
				}

				@Override
				protected void onFinally() throws RuntimeException {
					accountTask = null;
				}
			};
			accountTask.execute();
		}
	}
	
	private void UpUI(Account mAccount){
		// Monthly revenue and pay-out get a ￥ prefix, while total revenue and both order counts
		// are set as received.
		xzj_js_month_revenue.setText("￥"+mAccount.month_revenue);
		xzj_js_total_revenue.setText(mAccount.total_revenue);
		xzj_js_pay_out.setText("￥"+mAccount.pay_out);
		xzj_js_month_order_nums.setText(mAccount.month_order_nums);
		xzj_js_order_nums.setText(mAccount.order_nums);
	}
	
}
