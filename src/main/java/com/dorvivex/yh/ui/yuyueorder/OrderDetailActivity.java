/*
 * Hosts the order detail screen. It sets a container layout and, on first creation only, places a
 * new OrderDetailFragment in that container.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.ui.XzjBaseActivity;
import com.dorvivex.yh.ui.XzjBaseFragment;

public class OrderDetailActivity extends XzjBaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xzj_login_base_activity);
        // Skipped when the activity is recreated, because the fragment manager restores the
        // earlier fragment, and replacing it would lose that fragment's state.
        if (savedInstanceState == null) {
            initLayout();
        }
    }


    private void initLayout() {
        gotoFragment(OrderDetailFragment.class);
    }

    private void gotoFragment(Class<? extends XzjBaseFragment> clz) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment;
        try {
            // Reflection needs a public no-argument constructor. Any failure is rethrown
            // unchecked, so the activity crashes.
            fragment = clz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        transaction.replace(R.id.firstlevel_fragment_container, fragment);
        transaction.commit();
    }
}
