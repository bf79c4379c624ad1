/*
 * Lets the user type a log entry and posts it through OrderModel for the user id in the fragment's
 * arguments. The save button rejects empty text; then handleLog starts a single background task
 * behind a cancellable progress dialog. Success toasts a confirmation and goes back; failure
 * toasts the exception's message and stays on the screen.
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
import com.dorvivex.yh.model.OrderModel;
import com.dorvivex.yh.ui.XzjBaseFragment;

/** Saves a postpartum log for the customer in argument "user_id". */
public class ChanhouLogFragment extends XzjBaseFragment {
    @InjectView(R.id.xzj_back_iv) protected ImageView xzj_back_iv;
    @InjectView(R.id.xzj_chanhou_log_et) protected EditText xzj_chanhou_log_et;
    @InjectView(R.id.xzj_chanhou_log_save) protected Button xzj_chanhou_log_save;

    /**
     * Non-null while a save is in flight; onFinally clears it so the next tap can send again.
     */
    private SafeAsyncTask<String> mLogTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xzj_fragment_chanhou_log, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xzj_chanhou_log_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only text counts as empty and is never sent.
                String content = xzj_chanhou_log_et.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    Toast.makeText(getActivity(), "请输入产后日志", Toast.LENGTH_SHORT).show();
                } else {
                    // Needs the arguments to be set: with no arguments getArguments() is null and
                    // this line throws, and a missing key passes null on as the user id.
                    handleLog(getArguments().getString("user_id"), content);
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

    private void handleLog(final String userId, final String content) {
        // Taps made during a running save are ignored.
        if (mLogTask == null) {
            mLogTask = new SafeAsyncTask<String>() {
                @Override
                public String call() throws Exception {
                    return OrderModel.sInstance.postChanhouLog(userId, content);
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    showMsg(e);
                }

                @Override
                public void onSuccess(String result) {
                    Toast.makeText(getActivity(), "产后日志已保存", Toast.LENGTH_SHORT).show();
                    // The screen is left only after the save has succeeded.
                    onBackPressed();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Runs after success and after failure, so the dialog never stays up once the
                    // save ends.
                    hideProgress();
                    mLogTask = null;
                }
            };
            // Shown before execute, so the dialog is up before any result can arrive and
            // hideProgress in onFinally has something to dismiss.
            showProgress(mLogTask, "保存产后日志", "请稍等");
            mLogTask.execute();
        }
    }
}
