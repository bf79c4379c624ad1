/*
 * Shows one worker's profile, read from the fragment arguments, and wires the screen's clickable
 * parts. onCreateView inflates the layout, and onViewCreated then calls initData. initData reads
 * the Worker and, when one is present, calls updateUI to fill the text views and attach listeners.
 * The listeners read mWorker and the arguments only when tapped and open follow-up fragments
 * through the hosting activity. A single boolean field holds the expand/collapse state of the
 * service-area text between taps.
 */
package com.dorvivex.jsh.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.pojo.ProjectInfo;
import com.dorvivex.yh.pojo.Worker;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.ui.misc.PictureFragment;
import com.dorvivex.yh.ui.yuyueorder.CommentFragment;
import com.dorvivex.yh.utils.XzjUtils;
import com.dorvivex.yh.widget.LevelAndPriceView;
import com.dorvivex.yh.widget.RatingView;

public class PersonalDataFragment extends XzjBaseFragment {

	@InjectView(R.id.fragment_about_me_icon)
	protected ImageView fragment_about_me_icon;

	@InjectView(R.id.xzj_shangquan_arrow_iv)
	protected ImageView xzj_shangquan_arrow_iv;

	@InjectView(R.id.xzj_worker_level)
	protected LevelAndPriceView xzj_worker_level;

	@InjectView(R.id.xzj_worker_rv)
	protected RatingView xzj_worker_rv;

	@InjectView(R.id.xzj_fragment_comment_rl)
	protected RelativeLayout xzj_fragment_comment_rl;

	@InjectView(R.id.worker_name)
	protected TextView worker_name;

	@InjectView(R.id.worker_jiedanshu)
	protected TextView worker_jiedanshu;

	@InjectView(R.id.worker_junjia)
	protected TextView worker_junjia;

	@InjectView(R.id.worker_fuwushangquan)
	protected TextView worker_fuwushangquan;

	@InjectView(R.id.worker_fuwuxiangmu)
	protected TextView worker_fuwuxiangmu;

	@InjectView(R.id.worker_sex)
	protected TextView worker_sex;

	@InjectView(R.id.worker_card)
	protected TextView worker_card;

	@InjectView(R.id.work_age)
	protected TextView work_age;

	@InjectView(R.id.person_show)
	protected TextView person_show;

	@InjectView(R.id.work_card)
	protected TextView work_card;

	@InjectView(R.id.jian_kang_num)
	protected TextView jian_kang_num;

	@InjectView(R.id.look_worker_card)
	protected TextView look_worker_card;

	@InjectView(R.id.look_jian_kang_num)
	protected TextView look_jian_kang_num;

	@InjectView(R.id.xzj_back_iv)
	protected ImageView xzj_back_iv;

	/**
	 * True while the service-area text is collapsed to one line; the arrow's click listener flips
	 * it on every tap.
	 */
	private boolean singleLFlag = true;

	/**
	 * Set once in initData from the "worker_info" argument; the click listeners read it later,
	 * when tapped.
	 */
	private Worker mWorker;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the base call, because it writes into the view fields.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.xzj_fragment_personal_data,
				container, false);
	}

	private void initData() {
		// getArguments() must not be null here, or this call throws. If "worker_info" is missing,
		// mWorker stays null, updateUI is skipped, and the screen keeps its layout defaults with
		// no listeners.
		mWorker = (Worker) getArguments().getSerializable("worker_info");
		if (mWorker != null) {
			updateUI();
		}
	}

	private void setProjectName() {
		// Builds a comma-separated list by appending to the view's current text. A comma is added
		// only when that text is already non-empty. Example: projects "A" then "B" give "A", then
		// "A,B". Any text the view holds beforehand becomes the first entry.
		for (ProjectInfo list : mWorker.project) {
			worker_fuwuxiangmu.setText(worker_fuwuxiangmu.getText().toString()
					+ (TextUtils.isEmpty(worker_fuwuxiangmu.getText().toString()) ? "" : ",")
					+ list.project_name);
		}
	}

	private void updateUI() {
		XzjUtils.picasso(mWorker.myphoto, fragment_about_me_icon);
		worker_name.setText(mWorker.technician_name);
		worker_jiedanshu.setText("接单数：" + mWorker.order_num);
		worker_junjia.setText("均价：" + mWorker.av_price);
		worker_fuwushangquan.setText(mWorker.district);
		setProjectName();
		xzj_worker_level.setLevelStutes(mWorker.level);
		// The praise value is converted with Integer.valueOf before it is passed to the rating
		// view.
		xzj_worker_rv.setMark(Integer.valueOf(mWorker.praise));
		worker_card.setText(mWorker.card);
		worker_sex.setText(mWorker.sex);
		work_card.setText(mWorker.qualification);
		work_age.setText(mWorker.age);
		person_show.setText(mWorker.describe);
		jian_kang_num.setText(mWorker.health_certificate_num);
		// Each picture listener sends PictureFragment the image value and a display title under
		// the keys "worker_pic" and "pic_name".
		look_worker_card.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("worker_pic", mWorker.qualification_img);
				bundle.putString("pic_name", "从业资格证");
				getXzjActivity().gotoSecondFragment(PictureFragment.class,
						bundle);
			}
		});
		look_jian_kang_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("worker_pic", mWorker.health_certificate_img);
				bundle.putString("pic_name", "健康证");
				getXzjActivity().gotoSecondFragment(PictureFragment.class,
						bundle);
			}
		});
		xzj_fragment_comment_rl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The comment list is opened with this fragment's own "id" argument, not with a
				// field of mWorker.
				bundle.putString("id", getArguments().getString("id"));
				getXzjActivity().gotoSecondFragment(CommentFragment.class,
						bundle);

			}
		});
		xzj_shangquan_arrow_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starting from true, the first tap lets the service area wrap over several lines
				// and shows the open arrow. The second tap restores one line and the closed arrow,
				// and so on.
				if (singleLFlag) {
					worker_fuwushangquan.setSingleLine(false);
					xzj_shangquan_arrow_iv
							.setBackgroundResource(R.drawable.xzj_worker_shangquan_open);
				} else {
					worker_fuwushangquan.setSingleLine(true);
					xzj_shangquan_arrow_iv
							.setBackgroundResource(R.drawable.xzj_worker_shangquan_unopen);
				}
				singleLFlag = !singleLFlag;
			}
		});
		xzj_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
