/*
 * Shows a titled picture. The title and the image location come from the fragment's arguments, the
 * image is loaded through XzjUtils.picasso, and the back icon goes back.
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
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.utils.XzjUtils;

/** A certificate picture ("worker_pic") under its name ("pic_name"). */
public class PictureFragment extends XzjBaseFragment {

    @InjectView(R.id.xzj_page_title)
    protected TextView page_title;

    @InjectView(R.id.xzj_picture_iv)
    protected ImageView xzj_picture_iv;

    @InjectView(R.id.xzj_back_iv)
    protected ImageView xzj_back_iv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xzj_fragment_picture, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both reads need arguments set by the caller; with no arguments getArguments() is null
        // and this throws, and a missing key yields null.
        page_title.setText(getArguments().getString("pic_name"));
        XzjUtils.picasso(getArguments().getString("worker_pic"), xzj_picture_iv);
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
