/*
 * Runs a five-tab home screen in which each bottom CheckedTextView opens a matching first-level
 * fragment; the activity also reacts to an expired session and can offer an app update. A click
 * passes through clickBottomButton and selectNewButton, which store the id in mCurrentSelection,
 * recheck the buttons in updateUI and open the fragment at the same index. The injected Otto Bus
 * is registered only between onResume and onPause, so bus events reach it only in the foreground.
 * The update path runs checkNewVersion, gotoCheck, Checkdialog, initRecevice and downloadApk in
 * that order.
 */
package com.dorvivex.jsh.ui;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.InjectView;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.dorvivex.jsh.R;
import com.dorvivex.lib.Injector;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.pojo.Version;
import com.dorvivex.yh.pojo.XzjBusEvent;
import com.dorvivex.yh.ui.HomeHomeFragment;
import com.dorvivex.yh.ui.XzjBaseActivity;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.ui.yuyueorder.CompleteReceiver;
import com.dorvivex.yh.ui.yuyueorder.JishiOrderParentFragment;

import java.io.File;

import javax.inject.Inject;

public class JshHomeActivity extends XzjBaseActivity {

    @InjectView(R.id.btn_home_home)
    protected CheckedTextView homeButton;
    @InjectView(R.id.btn_home_toplist)
    protected CheckedTextView toplistButton;
    @InjectView(R.id.btn_home_order)
    protected CheckedTextView orderButton;
    @InjectView(R.id.btn_home_account)
    protected CheckedTextView accountButton;
    @InjectView(R.id.btn_home_me)
    protected CheckedTextView meButton;

    @Inject
    protected Bus bus;

    /**
     * Set only when the user accepts the update dialog, and registered for
     * DownloadManager.ACTION_DOWNLOAD_COMPLETE.
     */
    private CompleteReceiver completeReceiver;

    /**
     * Holds the resource id of the selected bottom button; it is -1 until onCreate selects the
     * home button, so that first clickBottomButton always goes through.
     */
    private int mCurrentSelection = -1;
    /**
     * Parallel to fragments: the button at index i opens the fragment class at index i, for
     * example btn_home_order at index 2 opens JishiOrderParentFragment.
     */
    private int[] buttonIds = {R.id.btn_home_home, R.id.btn_home_toplist, R.id.btn_home_order, R.id.btn_home_account, R.id.btn_home_me};
    private Class<? extends XzjBaseFragment>[] fragments = new Class[] {JshHomeFragment.class, JshToplistFragment.class, JishiOrderParentFragment.class, JshAccountFragment.class, JishiAboutMeFragment.class};

    /**
     * Every tab fragment counts as first level; any other class falls back to the base activity's
     * rule.
     */
    @Override
    public boolean isFirstLevelFragment(Class fragmentKlass) {
        for (int i = 0; i < fragments.length; ++i) {
            if (fragments[i] == fragmentKlass) {
                return true;
            }
        }
        return super.isFirstLevelFragment(fragmentKlass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.inject(this);
        setContentView(R.layout.jsh_activity_home);
        // District data is preloaded here only for an existing session; loginSuccessful does the
        // same after a new login.
        if (isLogin()) {
            MiscModel.getInstance().preloadDistrictData();
        }
        initLayout();
        // Selects the home tab, which shows fragments[0] and, without a session, also starts login
        // with request code 1000.
        clickBottomButton(homeButton);
    }

    private void initLayout() {
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBottomButton(v);
            }
        });
        toplistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBottomButton(v);
            }
        });
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBottomButton(v);
            }
        });
        accountButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBottomButton(v);
            }
        });
        meButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBottomButton(v);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * Pops every back-stack entry, using null with POP_BACK_STACK_INCLUSIVE, then reselects the
     * home tab so fragments[0] is shown.
     */
    public void gotoFirstLevelHomeFragmentAndClearBackStack(Class<? extends XzjBaseFragment> cls) {
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        selectNewButton(R.id.btn_home_home);
    }

    /**
     * Resets to the home tab with an empty back stack, calls clearLogin, then starts login with
     * request code 1050.
     */
    @Subscribe
    public void onTokenExpired(XzjBusEvent.TokenExpired event) {
        gotoFirstLevelHomeFragmentAndClearBackStack(HomeHomeFragment.class);
        clearLogin();
        startLogin(1050);
    }

    /**
     * Clicking the tab that is already selected does nothing, so gotoFirstLevelFragment is not
     * called again for it.
     */
    public void clickBottomButton(View v) {
        if (mCurrentSelection != v.getId()) {
            selectNewButton(v.getId());
        }
    }

    private void selectNewButton(int resId) {
        // The selection still proceeds after startLogin, so the chosen tab's fragment is opened
        // either way.
        if (!isLogin()) {
            startLogin(1000);
        }
        mCurrentSelection = resId;
        updateUI();
        // Example: btn_home_toplist maps to index 1 and opens JshToplistFragment.
        gotoFirstLevelFragment(fragments[getButtonIndexByResId(resId)]);
    }

    private int getButtonIndexByResId(int resId) {
        for (int i = 0; i < buttonIds.length; ++i) {
            if (resId == buttonIds[i]) {
                return i;
            }
        }
        // Thrown for any id outside buttonIds; each caller here passes one of those ids.
        throw new IllegalArgumentException();
    }

    private void updateUI() {
        for (int i = 0; i < buttonIds.length; ++i) {
            CheckedTextView ctv = findViewById(buttonIds[i]);
            ctv.setChecked(mCurrentSelection == buttonIds[i]);
        }
    }

    @Override
    public void loginSuccessful(int requestCode) {
        MiscModel.getInstance().preloadDistrictData();
    }

    /**
     * Cancelling a login started for any request code other than REQUEST_UPDATE_PWD closes the
     * activity.
     */
    @Override
    public void loginCancel(int requestCode) {
        if (requestCode != REQUEST_UPDATE_PWD) {
            finish();
        }
    }




    private void checkNewVersion() {
        // The null check allows only one version request at a time; onFinally clears the field so
        // a later call can start another.
        if (versionTask == null) {
            versionTask = new SafeAsyncTask<Version>() {
                @Override
                public Version call() throws Exception {
                    return MiscModel.getInstance().getNewWorkerVersion();
                }

                // Failures are dropped here, so no dialog appears; onFinally still runs.
                @Override
                protected void onException(Exception e) throws RuntimeException {

                }

                @Override
                public void onSuccess(Version version) {
                    gotoCheck(version);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    versionTask = null;
                }
            };
            versionTask.execute();
        }
    }

    private void gotoCheck(Version version) {
        // Plain string inequality, so any difference from the installed versionName, whether older
        // or newer, or the fallback string from getVersion, opens the dialog.
        if (!version.user_version.equals(getVersion())) {
            Checkdialog(version,getVersion());
        }
    }


    /**
     * Confirming registers the completion receiver and starts the download; cancelling finishes
     * this activity.
     */
    protected void Checkdialog(Version version,String checkversion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认更新？\n当前版本(" + checkversion + ")\n最新版本(" + version.user_version + ")");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                initRecevice();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                finish();
            }
        });
        builder.create().show();
    }
    /**
     * Returns the installed package's versionName, or the can_not_find_version_name string if the
     * lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return this.getString(R.string.can_not_find_version_name);
        }
    }

    /**
     * The receiver is registered before the download is enqueued, so the download-complete
     * broadcast cannot arrive before it is listening.
     */
    private void initRecevice() {

        completeReceiver = new CompleteReceiver();

        /** register download success broadcast **/
        registerReceiver(completeReceiver, new IntentFilter(    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadApk();
    }
    private void downloadApk() {

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        String apkUrl = Constants.URL_BASE + "/public/upload/package/xzj_js.apk";
        String dir = isFolderExist("xzj");
        // This is the same file that setDestinationInExternalPublicDir("xzj", "work_xzj.apk")
        // targets below, so an earlier download is deleted first.
        File f = new File( dir+ "/work_xzj.apk");
        if (f.exists())
            f.delete();
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(apkUrl));
        request.setDestinationInExternalPublicDir("xzj","work_xzj.apk");
        request.allowScanningByMediaScanner();
        request.setTitle("程序更新");
        request.setDescription("程序更新正在下载中:" + dir );
        /** can see in download manager notification bar **/
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadManager.enqueue(request);

    }
    /**
     * Creates the public external-storage folder with mkdirs when it is missing or is not a
     * directory, then returns its absolute path.
     */
    private String isFolderExist(String folderNmae) {

        File folder = Environment.getExternalStoragePublicDirectory(folderNmae);

        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }

        return folder.getAbsolutePath();

    }
    private SafeAsyncTask<Version> versionTask;








}
