/*
 * Lets a technician choose a service district from two linked spinners and add it to their list.
 * On view creation it loads the current districts as one string for my_all_service_area and fills
 * the first spinner with districts under parent "0". The second spinner shows the children of
 * whatever is chosen in the first. Confirming sends the chosen id; on success it appends the name
 * to the text and posts ReflashAboutMe so the about-me screen reloads.
 */
package com.dorvivex.jsh.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.dorvivex.jsh.R;
import com.dorvivex.lib.Injector;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.pojo.District;
import com.dorvivex.yh.pojo.XzjBusEvent;
import com.dorvivex.yh.ui.XzjBaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JishiAboutMeServiceAreaFragment extends XzjBaseFragment implements View.OnClickListener {
    /**
     * Like mAddMyDistrictTask, non-null only while its request runs; onFinally resets it.
     */
    private SafeAsyncTask<String> mMyDistrictTask;
    private SafeAsyncTask<String> mAddMyDistrictTask;
    @Inject protected Bus          bus;
    
    /**
     * Set only by the second spinner's listener; the confirm handler and UpdataADDUI read its
     * fields without a null check.
     */
    private District mDistrict;
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here rather than in the constructor, so bus is available from onCreate
        // onward, before UpdataADDUI can post on it.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_myservice_area_jishi, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    private void initUI() {
        handleDefult();
        // The district text loads asynchronously while the spinners are filled on this call.
        initLayout();
    }
    
    private void initLayout() {
        List<District> list = MiscModel.getInstance().getDistricts("0");
        setupSpinnner(xzj_worker_spinner_one, list);
        // With no top-level districts the second spinner gets no adapter here; it is filled later
        // by the first spinner's listener.
        if(list.size()>0) {
            // Uses the first real district, list index 0, which sits at spinner position 1 after
            // the placeholder.
            setupSpinnner(xzj_worker_spinner_two, MiscModel.getInstance().getDistricts(list.get(0).id));
        }
        // Position 0 is District.fakeDistrict in both spinners, so the screen opens on the
        // placeholders.
        resetSelection();
        xzj_worker_spinner_one.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                District item = (District)xzj_worker_spinner_one.getSelectedItem();
                // Each selection rebuilds the second adapter with the placeholder first again, so
                // an earlier second-level choice is not kept.
                setupSpinnner(xzj_worker_spinner_two, MiscModel.getInstance().getDistricts(item.id));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }});
        
        xzj_worker_spinner_two.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mDistrict = (District)xzj_worker_spinner_two.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }});
        
        xzj_area_sure.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // An empty id or "-1" shows a toast instead of sending a request.
                if(TextUtils.isEmpty(mDistrict.id)||"-1".equals(mDistrict.id)) {
                    Toast.makeText(getActivity(), "请选择服务商圈", Toast.LENGTH_SHORT).show();
                } else {
                    handleAdd(mDistrict.id);
                }
            }});
        
        xzj_back_iv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                onBackPressed();
            }});
    }
    

    private void resetSelection() {
        xzj_worker_spinner_one.setSelection(0);
        xzj_worker_spinner_two.setSelection(0);
    }
    
    private void setupSpinnner(Spinner spinner, List<District> district) {
        List<District> list = new ArrayList<District>();
        // The placeholder always takes position 0, so real districts sit one position later:
        // getDistricts returning [A, B] yields an adapter of [fake, A, B].
        list.add(District.fakeDistrict);
        list.addAll(district);
        ArrayAdapter<District> adapter = new ArrayAdapter<District>(getActivity(), R.layout.xzj_spinner_item,
                list);
        // Closed and dropdown rows use separate layouts.
        adapter.setDropDownViewResource(R.layout.xzj_spinner_item_list);
        spinner.setAdapter(adapter);
    }

    @InjectView(R.id.xzj_area_sure) protected Button xzj_area_sure;
    @InjectView(R.id.xzj_back_iv) protected ImageView xzj_back_iv;
    @InjectView(R.id.my_all_service_area) protected TextView my_all_service_area;
    @InjectView(R.id.xzj_worker_spinner_one) protected Spinner xzj_worker_spinner_one;
    @InjectView(R.id.xzj_worker_spinner_two) protected Spinner xzj_worker_spinner_two;

    @Override
    public void onClick(View v) {
    }


    
    
    private void handleDefult() {
        if (mMyDistrictTask == null) {
            mMyDistrictTask = new SafeAsyncTask<String>() {
                @Override
                public String call() throws Exception {
                    // The result is shown as returned, as one line of text in my_all_service_area.
                    return MiscModel.getInstance().getMyDistrict();
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    showMsg(e);
                }

                @Override
                public void onSuccess(String district) {
                    UpdataUI(district);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    hideProgress();
                    mMyDistrictTask = null;
                }
            };
            showProgress(mMyDistrictTask, "获取个人信息", "请稍等");
            mMyDistrictTask.execute();
        }
    }
    

    private void handleAdd(String id) {
        // A second tap while an add is running is ignored.
        if (mAddMyDistrictTask == null) {
            mAddMyDistrictTask = new SafeAsyncTask<String>() {
                @Override
                public String call() throws Exception {
                    // The response string is not used beyond signalling success.
                    return MiscModel.getInstance().addMyDistrict(id);
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    showMsg(e);
                }

                @Override
                public void onSuccess(String district) {
                    // UpdataADDUI reads mDistrict as it stands when the request ends, which is the
                    // current spinner choice.
                    UpdataADDUI();
                }

               
                @Override
                protected void onFinally() throws RuntimeException {
                    hideProgress();
                    mAddMyDistrictTask = null;
                }
            };
            showProgress(mAddMyDistrictTask, "添加商圈", "请稍等");
            mAddMyDistrictTask.execute();
        }
    }
    
    private void UpdataUI(String district) {
        my_all_service_area.setText(district);
    }
    private void UpdataADDUI() {
        // JishiAboutMeFragment receives this only while it is registered, between its onResume and
        // onPause.
        bus.post(new XzjBusEvent.ReflashAboutMe());
        // Appends with a comma, so "A" becomes "A,B"; if the text was empty, the result is ",B".
        my_all_service_area.setText(my_all_service_area.getText().toString()+","+mDistrict.district_name);
    }
}
