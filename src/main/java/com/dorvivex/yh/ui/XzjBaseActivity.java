/*
 * Base activity that swaps fragments into firstlevel_fragment_container and treats every activity
 * result as a login result. gotoFirstLevelFragment clears the back stack before replacing the
 * fragment. Every replace goes on the back stack unless isFirstLevelFragment claims the class, so
 * subclasses choose the levels by overriding it. Logged-in means a non-empty kept token.
 */
package com.dorvivex.yh.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.os.Bundle;

import butterknife.Views;

import com.dorvivex.jsh.R;
import com.dorvivex.yh.model.LoginModel;
import com.dorvivex.yh.ui.login.LoginActivity;

/**
 * Shows its fragments in firstlevel_fragment_container: a first-level fragment replaces what is
 * there, a second-level one goes on the back stack. Starts the login screen and hands its result
 * to loginSuccessful or loginCancel.
 */
public class XzjBaseActivity extends android.support.v4.app.FragmentActivity {
    /**
     * Request code used when the login screen is opened to change the password.
     */
    public static final int REQUEST_UPDATE_PWD = 1060;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is set, so the views exist when Butter Knife binds them.
        Views.inject(this);
    }

    public boolean isFirstLevelFragment(Class fragmentKlass) {
        // Defaults to false, so without an override even first-level fragments go on the back
        // stack.
        return false;
    }

    public void gotoFirstLevelFragment(Class<? extends Fragment> cls) {
        // Pops every back stack entry. The pop is queued before the replace transaction that
        // follows.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        gotoFragment(cls, new Bundle());
    }

    public void gotoSecondFragment(Class<? extends Fragment> cls) {
        gotoSecondFragment(cls, new Bundle());
    }

    public void gotoSecondFragment(Class<? extends Fragment> cls, Bundle bundle) {
        // Same path as the first-level call, minus the stack clear; only isFirstLevelFragment
        // decides stacking.
        gotoFragment(cls, bundle);
    }

    private void gotoFragment(Class<? extends Fragment> cls, Bundle bundle) {
        Fragment fragment;
        try {
            // Needs a public no-argument constructor; a failure here becomes a RuntimeException.
            fragment = cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.firstlevel_fragment_container, fragment);
        if (!isFirstLevelFragment(cls)) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public boolean isLogin() {
        // A null or empty token both count as logged out.
        return !TextUtils.isEmpty(LoginModel.getToken());
    }

    public void clearLogin() {
        LoginModel.clearToken();
    }

    public void startLogin(int requestCode) {
        startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
    }

    public void startLoginForUpdatePwd() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(LoginActivity.EXTRA_UPDATE_PWD, true);
        startActivityForResult(intent, REQUEST_UPDATE_PWD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code lands here, not only the login ones. Any result other than RESULT_OK
        // counts as a cancel, so startLogin(5) followed by pressing back calls loginCancel(5).
        if (resultCode == RESULT_OK) {
            loginSuccessful(requestCode);
        } else {
            loginCancel(requestCode);
        }
    }

    /**
     * Empty hooks for subclasses, called with the request code given when the login screen
     * started.
     */
    public void loginSuccessful(int requestCode) {
    }

    public void loginCancel(int requestCode) {
    }
}
