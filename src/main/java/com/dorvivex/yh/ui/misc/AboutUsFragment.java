/*
 * Inflates the about page, fills the version label from the host activity and makes the back icon
 * go back.
 */
package com.dorvivex.yh.ui.misc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.yh.ui.XzjBaseFragment;

/** A page about the app, with its version. */
public class AboutUsFragment extends XzjBaseFragment {
    @InjectView(R.id.xzj_back_iv) protected ImageView xzj_back_iv;
    @InjectView(R.id.about_us_version) protected TextView about_us_version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about_us, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The label and icon fields are bound by this superclass call, so they can be used only
        // after it.
        super.onViewCreated(view, savedInstanceState);
        // Casts the host to JshHomeActivity, so this fragment works only inside that activity; any
        // other host throws ClassCastException.
        about_us_version.setText("版本 " + ((JshHomeActivity) getActivity()).getVersion());
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
