/*
 * Lists the comments for the worker id in the arguments through XzjListFragment's loader flow. The
 * comments are fetched by an injected CommentModel and shown with CommentAdapter, with this
 * screen's own empty text and a back icon.
 */
package com.dorvivex.yh.ui.yuyueorder;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.Injector;
import com.dorvivex.lib.ui.ThrowableLoader;
import com.dorvivex.yh.adapter.CommentAdapter;
import com.dorvivex.yh.adapter.XzjBaseAdapter;
import com.dorvivex.yh.model.CommentModel;
import com.dorvivex.yh.pojo.Comment;
import com.dorvivex.yh.ui.XzjListFragment;

import java.util.List;

import javax.inject.Inject;

/** The comments on the worker of the "id" argument. */
public class CommentFragment extends XzjListFragment<Comment> {

    @Inject
    protected CommentModel commentModel;

    @InjectView(R.id.xzj_back_iv)
    protected ImageView xzj_back_iv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onActivityCreated starts the loader, so commentModel is set before
        // loadData can need it.
        Injector.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xzj_fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs emptyView, which the superclass call above has just found.
        setEmptyText(R.string.xzj_empty_comment);
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getErrorMessage(Exception exception) {
        // Every load failure shows this same message resource.
        return R.string.error_order;
    }

    @Override
    protected XzjBaseAdapter<Comment> createAdapter(List<Comment> items) {
        return new CommentAdapter(getActivity(), items);
    }

    @Override
    public Loader<List<Comment>> onCreateLoader(int id, Bundle args) {
        // Read once when the loader is created and captured, so loadData does not touch the
        // fragment's arguments.
        final String workerId = getArguments().getString("id");
        return new ThrowableLoader<List<Comment>>(getActivity(), items) {
            @Override
            public List<Comment> loadData() throws Exception {
                return commentModel.getComments(workerId);
            }
        };
    }
}
