/*
 * Home screen fragment for the latest order. It shows a rotating banner pager and a three-stage
 * progress track whose buttons report each stage to the server. When its view is created it
 * installs a one-item placeholder banner, wires the clicks and starts the banner and last-order
 * queries; SafeAsyncTask callbacks then rebuild the pager or repaint the track. The loaded order
 * is kept in backInfo, which the click handlers and a per-minute time-tick receiver read. The
 * event bus is registered only while the fragment is resumed, and the tick receiver only between
 * onStart and onStop.
 */
package com.dorvivex.jsh.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.dorvivex.jsh.R;
import com.dorvivex.lib.Injector;
import com.dorvivex.lib.util.Ln;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.adapter.AdvertImagePagerAdapter;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.model.OrderModel;
import com.dorvivex.yh.pojo.Banner;
import com.dorvivex.yh.pojo.PayBackInfo;
import com.dorvivex.yh.pojo.XzjBusEvent;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.ui.misc.ChanhouLogFragment;
import com.dorvivex.yh.utils.TimeUtils;
import com.dorvivex.yh.utils.XzjUtils;
import com.dorvivex.yh.widget.AutoScrollViewPager;
import com.dorvivex.yh.widget.CirclePageIndicatorB;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JshHomeFragment extends XzjBaseFragment implements View.OnClickListener{

	/**
	 * Set through Injector.inject in the constructor and registered only between onResume and
	 * onPause, so onBannerUpdated is called only while the fragment is resumed.
	 */
	@Inject
	protected Bus bus;
	
	@InjectView(R.id.home_pager_advert)
	protected AutoScrollViewPager home_pager_advert;
	@InjectView(R.id.home_pager_indicator)
	protected CirclePageIndicatorB home_pager_indicator;
	
	@InjectView(R.id.call_phone_helper)
	protected ImageView mCallPhone;
	
	@InjectView(R.id.xzj_time_point)
	protected ImageView xzj_time_point;
	@InjectView(R.id.xzj_time_poin_one)
	protected ImageView xzj_time_poin_one;
	@InjectView(R.id.xzj_time_point_two)
	protected ImageView xzj_time_point_two; 
	
	@InjectView(R.id.xzj_time_progress_one_down)
	protected ImageView xzj_time_progress_one_down;
	@InjectView(R.id.xzj_time_progress_two_down)
	protected ImageView xzj_time_progress_two_down;
	@InjectView(R.id.xzj_time_progress_two_up)
	protected ImageView xzj_time_progress_two_up;
	@InjectView(R.id.xzj_time_progress_three_up)
	protected ImageView xzj_time_progress_three_up;
	
	@InjectView(R.id.xzj_progress_tv_one)
	protected TextView xzj_progress_tv_one;
	@InjectView(R.id.xzj_progress_tv_two)
	protected TextView xzj_progress_tv_two;
	@InjectView(R.id.xzj_progress_tv_three)
	protected TextView xzj_progress_tv_three;
	
	@InjectView(R.id.xzj_progress_time_tv_one)
	protected TextView xzj_progress_time_tv_one;
	@InjectView(R.id.xzj_progress_time_tv_two)
	protected TextView xzj_progress_time_tv_two;
	@InjectView(R.id.xzj_progress_time_tv_three)
	protected TextView xzj_progress_time_tv_three;
	
	@InjectView(R.id.xzj_progress_bt_one)
	protected Button xzj_progress_bt_one;
	@InjectView(R.id.xzj_progress_bt_two)
	protected TextView xzj_progress_bt_two;
	@InjectView(R.id.xzj_progress_bt_three)
	protected TextView xzj_progress_bt_three;
	
	@InjectView(R.id.xzj_home_call)
	protected Button xzj_home_call;
	
	@InjectView(R.id.xzj_order_detail_time)
	protected TextView xzj_order_detail_time;
	@InjectView(R.id.xzj_order_detail_address)
	protected TextView xzj_order_detail_address;
	@InjectView(R.id.xzj_js_project_name)
	protected TextView xzj_js_project_name;
	@InjectView(R.id.xzj_js_cometime)
	protected TextView xzj_js_cometime;
	@InjectView(R.id.xzj_order_detail_name_number)
	protected TextView xzj_order_detail_name_number;
	
	@InjectView(R.id.xzj_home_order)
	protected LinearLayout xzj_home_order;
	@InjectView(R.id.xzj_nothing_ll)
	protected LinearLayout xzj_nothing_ll;
	
	/**
	 * A new adapter replaces this one each time banners are shown, and onBannerUpdated notifies
	 * whichever instance is current.
	 */
	private AdvertImagePagerAdapter mAdvertImagePagerAdapter;
	/**
	 * One-item list pointing at a bundled drawable. It is the pager's first content and the
	 * fallback when the server returns no banners.
	 */
	private List<Banner> defaultBanner;
	
	/**
	 * The latest order. It stays null until the first successful last-order query, and both
	 * onClick and the tick receiver read it.
	 */
	private PayBackInfo backInfo;
	
	/**
	 * Each task field is non-null only while its request runs and is cleared in onFinally, so
	 * calls made in the meantime are dropped, not queued.
	 */
	private SafeAsyncTask<String> progressSafeTask;
	private SafeAsyncTask<PayBackInfo> lastSafeTask;
	
	/**
	 * Created anew in each onStart and unregistered in onStop, so each registration is paired with
	 * one removal.
	 */
	BroadcastReceiver _broadcastReceiver;
	private final SimpleDateFormat _sdfWatchTime = new SimpleDateFormat("dd天HH时mm分");
	
	public JshHomeFragment() {
		// Injection happens at construction, so bus is already set when onResume registers it.
		Injector.inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.jsh_fragment_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initAdvUI runs before initLayout, which calls initAdvUI again. The guard in queryAdvdata
		// drops the second banner request if the first is still running.
		initAdvUI();
		initLayout();
		initData();
	}

	private void initData() {
		queryLastOrderdata();
	}

	@Subscribe
	public void onBannerUpdated(XzjBusEvent.BannersUpdated event) {
		mAdvertImagePagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		bus.register(this);
		// The order is refreshed on every resume. On first display initData has already started a
		// query, so the guard drops this call while that query is still running.
		queryLastOrderdata();
	}

	@Override
	public void onPause() {
		super.onPause();
		bus.unregister(this);
	}

	private void initLayout() {
		// The helper icon dials one fixed number, not tied to any order.
		mCallPhone.setClickable(true);
		mCallPhone.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						callUser("4000000000");
					}
				});

		// These four views route to this fragment's onClick, which switches on the view id.
		xzj_progress_bt_one.setOnClickListener(this);
		xzj_progress_bt_two.setOnClickListener(this);
		xzj_progress_bt_three.setOnClickListener(this);
		xzj_home_call.setOnClickListener(this);
		initAdvUI();
	}

	private void initAdvUI() {
		// The placeholder list is rebuilt on every call, and the pager shows it until queryAdvdata
		// delivers the server list.
		defaultBanner = new ArrayList<Banner>();
		Banner banner = new Banner();
		banner.img_url = XzjUtils.getDrawableUri(R.drawable.home_my_bg,
				getActivity());
		defaultBanner.add(banner);
		mAdvertImagePagerAdapter = new AdvertImagePagerAdapter(getActivity());
		mAdvertImagePagerAdapter.setData(defaultBanner);
		home_pager_advert.setAdapter(mAdvertImagePagerAdapter);
		queryAdvdata();
	}

	private SafeAsyncTask<List<Banner>> mAdverDataTask;

	private void queryAdvdata() {
		if (mAdverDataTask == null) {
			mAdverDataTask = new SafeAsyncTask<List<Banner>>() {

				@Override
				public List<Banner> call() throws Exception {
					List<Banner> res = MiscModel.getInstance().getBanners();
					// An empty server list falls back to the one-item placeholder, so a successful
					// query always gives the pager at least one page.
					if (res.size() == 0) {
						res = defaultBanner;
					}
					return res;
				}

				@Override
				protected void onException(Exception e)
						throws RuntimeException {
					// A failure only shows a message, and the pager keeps whatever adapter it
					// already had.
					showMsg(e);
				}

				@Override
				public void onSuccess(List<Banner> res) {
					showAdvData(res);
				}

				@Override
				protected void onFinally() throws RuntimeException {
					mAdverDataTask = null;
				}

			};
			mAdverDataTask.execute();
		}
	}

	private void queryLastOrderdata() {
		if (lastSafeTask == null) {
			lastSafeTask = new SafeAsyncTask<PayBackInfo>() {

				@Override
				public PayBackInfo call() throws Exception {
					return OrderModel.sInstance.getJishiLastOrder();
				}

				@Override
				protected void onException(Exception e)
						throws RuntimeException {
					// Any failure of the query, not only the lack of an order, switches to the
					// empty-state layout.
					notOrder();
				}

				@Override
				public void onSuccess(PayBackInfo order) {
					UpdataUI(order);
				}

				@Override
				protected void onFinally() throws RuntimeException {
					lastSafeTask = null;
				}

			};
			lastSafeTask.execute();
		}
	}

	/**
	 * Hides the order card and shows the empty-state layout; UpdataUI does the reverse.
	 */
	private void notOrder() {
		xzj_home_order.setVisibility(View.GONE);
		xzj_nothing_ll.setVisibility(View.VISIBLE);
	}

	/**
	 * Stages add up: a later phase timestamp counts only if every earlier one is non-empty.
	 * Example: with begin and on-the-way set and in-progress empty, the method calls UpdateUI(1)
	 * and then UpdateUI(2), so the track ends at stage 2. An empty begin gives stage 0, whatever
	 * the later fields hold.
	 */
	private void UpdataUI(PayBackInfo paybackinfo) {
		backInfo = paybackinfo;
		xzj_home_order.setVisibility(View.VISIBLE);
		xzj_nothing_ll.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(paybackinfo.order_phase_begin)) {
			UpdateUI(1);
			if (!TextUtils.isEmpty(paybackinfo.order_phase_on_the_way)) {
				UpdateUI(2);
				if (!TextUtils.isEmpty(paybackinfo.order_phase_in_progress)) {
					UpdateUI(3);
				}
			}
		} else {
			UpdateUI(0);
		}

		// The contact name and mobile are joined with a single space into one label.
		xzj_order_detail_name_number.setText(paybackinfo.appointment_contact
				+ " " + paybackinfo.appointment_mobile);
		xzj_order_detail_time.setText(TimeUtils
				.getStrTime1(paybackinfo.appointment_time));
		xzj_order_detail_address.setText(paybackinfo.appointment_address);
		xzj_js_project_name.setText(paybackinfo.project_name);
		// The countdown to the appointment time. The minute-tick receiver later rewrites this same
		// label from backInfo.
		xzj_js_cometime.setText(TimeUtils.timeDiff(backInfo.appointment_time));
	}

	/**
	 * The indicator is bound to the pager only here, after the server list arrives, so it stays
	 * unbound while the placeholder is shown.
	 */
	private void showAdvData(List<Banner> res) {
		mAdvertImagePagerAdapter = new AdvertImagePagerAdapter(getActivity());
		mAdvertImagePagerAdapter.setData(res);
		home_pager_advert.setAdapter(mAdvertImagePagerAdapter);
		home_pager_indicator.setViewPager(home_pager_advert);
		home_pager_advert.setInterval(2000);
		home_pager_advert.startAutoScroll();
		home_pager_advert.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xzj_home_call:
			callUser(backInfo.appointment_mobile);
			break;
		case R.id.xzj_progress_bt_one:
			postProgressdata(backInfo.order_no, "begin",
					backInfo.project_category);
			break;
		case R.id.xzj_progress_bt_two:
			postProgressdata(backInfo.order_no, "on-the-way",
					backInfo.project_category);
			break;
		case R.id.xzj_progress_bt_three:
			postProgressdata(backInfo.order_no, "in-progress",
					backInfo.project_category);
			break;
		default:
			break;

		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. Any
	 * failure to start it, such as no activity handling the intent, is logged and otherwise
	 * ignored.
	 */
	private void callUser(final String phoneNumber) {
		try {
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" + phoneNumber));
			callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(callIntent);
		} catch (Exception activityException) {
			Ln.e("Calling a Phone Number", "Call failed", activityException);
		}
	}

	/**
	 * Fills the time labels for stages 1 up to the given stage from the matching phase timestamps.
	 * Stage 0, or any other value, writes nothing, and UpdateUI then hides all three labels for
	 * stage 0.
	 */
	private void UpTime(int stute) {
		switch (stute) {
		case 1:
			xzj_progress_time_tv_one.setText(TimeUtils
					.getStrTime6(backInfo.order_phase_begin));
			break;
		case 2:
			xzj_progress_time_tv_one.setText(TimeUtils
					.getStrTime6(backInfo.order_phase_begin));
			xzj_progress_time_tv_two.setText(TimeUtils
					.getStrTime6(backInfo.order_phase_on_the_way));
			break;
		case 3:
			xzj_progress_time_tv_one.setText(TimeUtils
					.getStrTime6(backInfo.order_phase_begin));
			xzj_progress_time_tv_two.setText(TimeUtils
					.getStrTime6(backInfo.order_phase_on_the_way));
			xzj_progress_time_tv_three.setText(TimeUtils
					.getStrTime6(backInfo.order_phase_in_progress));
			break;
		default:
			break;

		}
	}

	/**
	 * Paints the whole track for one stage. Connectors between reached points get comfirm_counp
	 * and the others get order_add_time. Reached points get xzj_order_progress, and labels take
	 * the reached or the pending color. Buttons for reached stages get the nomnal background and
	 * stop accepting clicks. UpTime runs first so the time labels hold text before they are made
	 * visible.
	 */
	private void UpdateUI(int stute) {
		UpTime(stute);
		switch (stute) {
		// Stage 0, with no begin time: everything shows as pending, all time labels are hidden and
		// all three buttons become clickable again.
		case 0:
			xzj_time_progress_one_down.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_two_up.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_two_down.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_three_up.setBackgroundResource(R.color.order_add_time);
			xzj_time_point.setBackgroundResource(R.drawable.xzj_order_progress_un);
			xzj_time_poin_one.setBackgroundResource(R.drawable.xzj_order_progress_un);
			xzj_time_point_two.setBackgroundResource(R.drawable.xzj_order_progress_un);
			xzj_progress_tv_one.setTextColor(Color.parseColor("#838383"));
			xzj_progress_tv_two.setTextColor(Color.parseColor("#838383"));
			xzj_progress_tv_three.setTextColor(Color.parseColor("#838383"));
			xzj_progress_time_tv_one.setVisibility(View.INVISIBLE);
			xzj_progress_time_tv_two.setVisibility(View.INVISIBLE);
			xzj_progress_time_tv_three.setVisibility(View.INVISIBLE);
			xzj_progress_bt_one
					.setBackgroundResource(R.drawable.xzj_home_dianliang_pressed);
			xzj_progress_bt_two
					.setBackgroundResource(R.drawable.xzj_home_dianliang_pressed);
			xzj_progress_bt_three
					.setBackgroundResource(R.drawable.xzj_home_dianliang_pressed);
			xzj_progress_bt_one.setClickable(true);
			xzj_progress_bt_two.setClickable(true);
			xzj_progress_bt_three.setClickable(true);
			break;
		// Only the first button is disabled here; the other two keep their current clickability.
		case 1:
			xzj_time_progress_one_down.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_two_up.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_two_down.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_three_up.setBackgroundResource(R.color.order_add_time);
			xzj_time_point.setBackgroundResource(R.drawable.xzj_order_progress);
			xzj_time_poin_one.setBackgroundResource(R.drawable.xzj_order_progress_un);
			xzj_time_point_two.setBackgroundResource(R.drawable.xzj_order_progress_un);
			xzj_progress_tv_one.setTextColor(Color.parseColor("#6fc005"));
			xzj_progress_tv_two.setTextColor(Color.parseColor("#838383"));
			xzj_progress_tv_three.setTextColor(Color.parseColor("#838383"));
			xzj_progress_time_tv_one.setVisibility(View.VISIBLE);
			xzj_progress_time_tv_two.setVisibility(View.INVISIBLE);
			xzj_progress_time_tv_three.setVisibility(View.INVISIBLE);
			xzj_progress_bt_one
					.setBackgroundResource(R.drawable.xzj_home_dianliang_nomnal);
			xzj_progress_bt_two
					.setBackgroundResource(R.drawable.xzj_home_dianliang_pressed);
			xzj_progress_bt_three
					.setBackgroundResource(R.drawable.xzj_home_dianliang_pressed);
			xzj_progress_bt_one.setClickable(false);
			break;
		case 2:
			xzj_time_progress_one_down.setBackgroundResource(R.color.comfirm_counp);
			xzj_time_progress_two_up.setBackgroundResource(R.color.comfirm_counp);
			xzj_time_progress_two_down.setBackgroundResource(R.color.order_add_time);
			xzj_time_progress_three_up.setBackgroundResource(R.color.order_add_time);
			xzj_time_point.setBackgroundResource(R.drawable.xzj_order_progress);
			xzj_time_poin_one.setBackgroundResource(R.drawable.xzj_order_progress);
			xzj_time_point_two.setBackgroundResource(R.drawable.xzj_order_progress_un);
			xzj_progress_tv_one.setTextColor(Color.parseColor("#6fc005"));
			xzj_progress_tv_two.setTextColor(Color.parseColor("#6fc005"));
			xzj_progress_tv_three.setTextColor(Color.parseColor("#838383"));
			xzj_progress_time_tv_one.setVisibility(View.VISIBLE);
			xzj_progress_time_tv_two.setVisibility(View.VISIBLE);
			xzj_progress_time_tv_three.setVisibility(View.INVISIBLE);
			xzj_progress_bt_one
					.setBackgroundResource(R.drawable.xzj_home_dianliang_nomnal);
			xzj_progress_bt_two
					.setBackgroundResource(R.drawable.xzj_home_dianliang_nomnal);
			xzj_progress_bt_three
					.setBackgroundResource(R.drawable.xzj_home_dianliang_pressed);
			xzj_progress_bt_one.setClickable(false);
			xzj_progress_bt_two.setClickable(false);
			break;
		// Final stage: every connector, point and label shows as reached, and no progress button
		// accepts clicks.
		case 3:
			xzj_time_progress_one_down.setBackgroundResource(R.color.comfirm_counp);
			xzj_time_progress_two_up.setBackgroundResource(R.color.comfirm_counp);
			xzj_time_progress_two_down.setBackgroundResource(R.color.comfirm_counp);
			xzj_time_progress_three_up.setBackgroundResource(R.color.comfirm_counp);
			xzj_time_point.setBackgroundResource(R.drawable.xzj_order_progress);
			xzj_time_poin_one.setBackgroundResource(R.drawable.xzj_order_progress);
			xzj_time_point_two.setBackgroundResource(R.drawable.xzj_order_progress);
			xzj_progress_tv_one.setTextColor(Color.parseColor("#6fc005"));
			xzj_progress_tv_two.setTextColor(Color.parseColor("#6fc005"));
			xzj_progress_tv_three.setTextColor(Color.parseColor("#6fc005"));
			xzj_progress_time_tv_one.setVisibility(View.VISIBLE);
			xzj_progress_time_tv_two.setVisibility(View.VISIBLE);
			xzj_progress_time_tv_three.setVisibility(View.VISIBLE);
			xzj_progress_bt_one
					.setBackgroundResource(R.drawable.xzj_home_dianliang_nomnal);
			xzj_progress_bt_two
					.setBackgroundResource(R.drawable.xzj_home_dianliang_nomnal);
			xzj_progress_bt_three
					.setBackgroundResource(R.drawable.xzj_home_dianliang_nomnal);
			xzj_progress_bt_one.setClickable(false);
			xzj_progress_bt_two.setClickable(false);
			xzj_progress_bt_three.setClickable(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Sends one stage change for an order. cate is used only after success, to decide whether to
	 * navigate. A press while an earlier update is still running is dropped by the task guard.
	 */
	private void postProgressdata(final String order_no, final String progress, final String cate) {
		if (progressSafeTask == null) {
			progressSafeTask = new SafeAsyncTask<String>() {

				@Override
				public String call() throws Exception {
					// Only the order number and stage name go to the server; cate is not sent.
					return OrderModel.sInstance.postUpdataOrder(
							order_no, progress);
				}

				@Override
				protected void onException(Exception e)
						throws RuntimeException {
					showMsg(e);

				}

				@Override
				public void onSuccess(String result) {
					// Each known stage reloads the last order so the track is repainted from the
					// server's data. After in-progress, category "1" also opens ChanhouLogFragment
					// with backInfo's user_id. Any other stage string does nothing.
					if ("begin".equals(progress)) {
						queryLastOrderdata();
						return;
					}
					if ("on-the-way".equals(progress)) {
						queryLastOrderdata();
						return;
					}
					if ("in-progress".equals(progress)) {
						queryLastOrderdata();
						if ("1".equals(cate)) {
							Bundle bundle = new Bundle();
							bundle.putString("user_id", backInfo.user_id);
							getXzjActivity().gotoSecondFragment(
									ChanhouLogFragment.class, bundle);
							return;
						}

						return;
					}

				}

				@Override
				protected void onFinally() throws RuntimeException {
					progressSafeTask = null;
				}

			};
			progressSafeTask.execute();
		}
	}

	@Override
	public void onStart() {
		// ACTION_TIME_TICK is broadcast once a minute and can be received only by a receiver
		// registered in code, as this one is on the host activity.
		super.onStart();
		// Refreshes the countdown to the appointment on every minute tick
		_broadcastReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Ticks that arrive before the first order loads are ignored, because backInfo is
				// still null then.
				if (null != backInfo) {
					// A compareTo result of zero means the action string equals ACTION_TIME_TICK.
					if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
						xzj_js_cometime.setText(TimeUtils
								.timeDiff(backInfo.appointment_time));
					}
				}
			}

		};
		getActivity().registerReceiver(_broadcastReceiver,
				new IntentFilter(Intent.ACTION_TIME_TICK));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Skips unregistering a receiver that was never created. The field keeps the old instance
		// afterwards, and the next onStart replaces it before registering.
		if (null != _broadcastReceiver) {
			getActivity().unregisterReceiver(_broadcastReceiver);
		}
	}
}
