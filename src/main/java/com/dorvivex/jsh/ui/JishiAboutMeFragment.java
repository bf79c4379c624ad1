/*
 * Shows the technician's about-me screen. When the view is created it loads the worker with a
 * SafeAsyncTask, shows the photo and name, and wires four text rows to open other screens through
 * getXzjActivity().gotoSecondFragment. The fragment listens on the Otto bus only between onResume
 * and onPause, and a ReflashAboutMe event triggers the same load again.
 */
package com.dorvivex.jsh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.dorvivex.jsh.R;
import com.dorvivex.lib.Injector;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.model.ProjectInfoModel;
import com.dorvivex.yh.pojo.Worker;
import com.dorvivex.yh.pojo.XzjBusEvent;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.ui.calendar.JishiCalendarFragment;
import com.dorvivex.yh.utils.XzjUtils;

import javax.inject.Inject;

public class JishiAboutMeFragment extends XzjBaseFragment implements View.OnClickListener {
    /**
     * Non-null only while a load is running, because onFinally clears it; handleDefult uses this
     * to drop a second load while one is in flight.
     */
    private SafeAsyncTask<Worker> mWorkerTask;
    /**
     * The last worker loaded; it stays null until a load succeeds.
     */
    private Worker                mWorker;

    @Inject protected Bus         bus;
    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so bus events reach this fragment only while it is
        // resumed.
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }
    /**
     * The bus field is only set by Injector.inject; onResume registers with it.
     */
    public JishiAboutMeFragment() {
        super();
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_me_jishi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        // Starts the load first; the click listeners are attached straight after, without waiting
        // for the result.
        handleDefult();
        
        fragment_about_setting_tv.setOnClickListener(this);
        fragment_about_jiedansetting_tv.setOnClickListener(this);
        fragment_about_servicearea_tv.setOnClickListener(this);
        fragment_about_myinfo_tv.setOnClickListener(this);
    }

    @InjectView(R.id.fragment_about_setting_tv) protected TextView fragment_about_setting_tv;
    @InjectView(R.id.fragment_about_jiedansetting_tv) protected TextView fragment_about_jiedansetting_tv;
    @InjectView(R.id.fragment_about_servicearea_tv) protected TextView fragment_about_servicearea_tv;
    @InjectView(R.id.fragment_about_me_icon) protected ImageView fragment_about_me_icon;
    @InjectView(R.id.fragment_about_me_nikename) protected TextView fragment_about_me_nikename;
    @InjectView(R.id.fragment_about_myinfo_tv) protected TextView fragment_about_myinfo_tv;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fragment_about_myinfo_tv:
            Bundle bundle = new Bundle();
            // If no load has succeeded yet, mWorker is null and null goes into the bundle.
            bundle.putSerializable("worker_info", mWorker);
            getXzjActivity().gotoSecondFragment(PersonalDataFragment.class,bundle);
            break;
        case R.id.fragment_about_jiedansetting_tv:
            getXzjActivity().gotoSecondFragment(JishiCalendarFragment.class);
            break;
        case R.id.fragment_about_servicearea_tv:
            getXzjActivity().gotoSecondFragment(JishiAboutMeServiceAreaFragment.class);
            break;
        case R.id.fragment_about_setting_tv:
            getXzjActivity().gotoSecondFragment(JishiAboutMeSettingFragment.class);
            break;
        default:
            break;
        }
    }


    private void handleDefult() {
        if (mWorkerTask == null) {
            // call fetches the worker, onException reports the error through showMsg, onSuccess
            // hands the result to setData, and onFinally hides the progress and frees the field
            // for the next load.
            mWorkerTask = new SafeAsyncTask<Worker>() {
                @Override
                public Worker call() throws Exception {
                    return ProjectInfoModel.sInstance.getWorkerInfoForJishi();
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    showMsg(e);
                }

                @Override
                public void onSuccess(Worker worker) {
                    setData(worker);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    hideProgress();
                    mWorkerTask = null;
                }
            };
            // The task is passed in so the progress display is tied to this request before it
            // starts.
            showProgress(mWorkerTask, "获取个人信息", "请稍等");
            mWorkerTask.execute();
        }
    }
    

    private void setData(Worker worker) {
        mWorker = worker;
        // Reads the worker's fields directly, so the worker passed in must not be null.
        XzjUtils.picasso(worker.myphoto, fragment_about_me_icon);
        fragment_about_me_nikename.setText(worker.technician_name);
    }
    
    /**
     * Posted by JishiAboutMeServiceAreaFragment after a district is added; the reload is skipped
     * if one is already running.
     */
    @Subscribe
    public void onReflash(XzjBusEvent.ReflashAboutMe event) {
        handleDefult();
    }
}
