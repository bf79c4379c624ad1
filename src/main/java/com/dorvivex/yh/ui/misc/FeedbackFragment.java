/*
 * The send button checks that the trimmed text is not empty, then handleFeedback posts it through
 * MiscModel on a background task while a cancellable progress dialog shows. On success it thanks
 * the user and goes back. On failure it toasts the exception's message and leaves the text in
 * place, so the user can send again.
 */
package com.dorvivex.yh.ui.misc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.ui.XzjBaseFragment;

/** Sends the technician's feedback text to the server. */
public class FeedbackFragment extends XzjBaseFragment {
    @InjectView(R.id.xzj_back_iv) protected ImageView xzj_back_iv;
    @InjectView(R.id.feedback_content) protected EditText feedback_content;
    @InjectView(R.id.feedback_send) protected Button feedback_send;

    /**
     * Set while a post runs and cleared in onFinally; while it is set, further taps on send do
     * nothing.
     */
    private SafeAsyncTask<String> mFeedbackTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        feedback_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty.
                String content = feedback_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else {
                    handleFeedback(content);
                }
            }
        });
        xzj_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void handleFeedback(final String content) {
        // Only one post can run at a time; a second tap while one runs is dropped.
        if (mFeedbackTask == null) {
            mFeedbackTask = new SafeAsyncTask<String>() {
                @Override
                public String call() throws Exception {
                    return MiscModel.getInstance().postFeedback(content);
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    showMsg(e);
                }

                @Override
                public void onSuccess(String result) {
                    Toast.makeText(getActivity(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Runs after either outcome, so the dialog is dismissed whether the post
                    // succeeded or failed.
                    hideProgress();
                    mFeedbackTask = null;
                }
            };
            // The dialog is shown before execute, so it is already tracked when onFinally calls
            // hideProgress.
            showProgress(mFeedbackTask, "提交反馈", "请稍等");
            mFeedbackTask.execute();
        }
    }
}
