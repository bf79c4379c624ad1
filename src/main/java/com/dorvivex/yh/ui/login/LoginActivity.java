/*
 * One screen serves two flows, chosen by the EXTRA_UPDATE_PWD flag: logging in, or changing the
 * password. For the change flow, onCreate relabels the title, hints and button and makes the first
 * field a password field. The button then checks both fields and runs one LoginModel request in
 * the background. Success sets RESULT_OK and closes the activity; failure shows the exception's
 * message and leaves the screen open.
 */
package com.dorvivex.yh.ui.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.model.LoginModel;
import com.dorvivex.yh.ui.XzjBaseActivity;

/**
 * Logs in with phone and password and finishes with RESULT_OK; started with EXTRA_UPDATE_PWD it
 * changes the password instead (old and new). Back finishes with RESULT_CANCELED.
 */
public class LoginActivity extends XzjBaseActivity {
    /**
     * Intent extra key; a missing extra reads as false, so a plain start logs in.
     */
    public static final String EXTRA_UPDATE_PWD = "update_pwd";

    @InjectView(R.id.xzj_page_title)
    protected TextView page_title;
    @InjectView(R.id.xzj_login_first)
    protected EditText xzj_login_first;
    @InjectView(R.id.xzj_login_second)
    protected EditText xzj_login_second;
    @InjectView(R.id.xzj_login_bt)
    protected Button xzj_login_bt;

    private boolean updatePwd;
    private SafeAsyncTask<String> loginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xzj_activity_login);
        updatePwd = getIntent().getBooleanExtra(EXTRA_UPDATE_PWD, false);
        if (updatePwd) {
            page_title.setText("修改密码");
            xzj_login_first.setHint("原密码");
            // Only the first field's input type is changed here; the second keeps the type its
            // layout gives it.
            xzj_login_first.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            xzj_login_second.setHint("新密码");
            xzj_login_bt.setText("确定");
        }
        xzj_login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLogin();
            }
        });
    }

    private void handleLogin() {
        // Both values are trimmed, so input made only of spaces counts as empty, and leading or
        // trailing spaces are never sent.
        final String first = xzj_login_first.getText().toString().trim();
        final String second = xzj_login_second.getText().toString().trim();
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            Toast.makeText(this, updatePwd ? "请输入原密码和新密码" : "请输入手机号和密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Taps while a request runs do nothing, because loginTask stays non-null until onFinally.
        if (loginTask == null) {
            loginTask = new SafeAsyncTask<String>() {
                @Override
                public String call() throws Exception {
                    LoginModel model = new LoginModel();
                    // In the change flow first is the old password and second the new one; in the
                    // login flow they are the phone number and the password.
                    return updatePwd ? model.updatePassword(first, second) : model.login(first, second);
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(String res) {
                    // The returned string is not used; only success matters here.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    loginTask = null;
                }
            };
            loginTask.execute();
        }
    }
}
