/*
 * Settings screen whose rows for about-us, feedback, password change, version check and logout all
 * go through one click handler. The version check runs a background SafeAsyncTask that fetches the
 * latest version and compares it with the installed versionName; on a mismatch it asks the user to
 * confirm. Confirming registers a CompleteReceiver for download-complete broadcasts and then
 * queues the package download with DownloadManager. The fields versionTask and completeReceiver
 * carry state across these steps: the first blocks overlapping checks, and the second keeps one
 * receiver registered at a time.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.dorvivex.jsh.R;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.MiscModel;
import com.dorvivex.yh.pojo.Version;
import com.dorvivex.yh.ui.XzjBaseFragment;
import com.dorvivex.yh.ui.misc.AboutUsFragment;
import com.dorvivex.yh.ui.misc.FeedbackFragment;
import com.dorvivex.yh.ui.yuyueorder.CompleteReceiver;

import java.io.File;

public class JishiAboutMeSettingFragment extends XzjBaseFragment implements View.OnClickListener{

	@InjectView(R.id.fragment_about_us_tv)
	protected TextView fragment_about_us_tv;

	@InjectView(R.id.fragment_about_feedback_tv)
	protected TextView fragment_about_feedback_tv;

	@InjectView(R.id.fragment_about_update_pwd_tv)
	protected TextView fragment_about_update_pwd_tv;

	@InjectView(R.id.fragment_about_check_new_version_tv)
	protected TextView fragment_about_check_new_version_tv;

	@InjectView(R.id.fragment_about_logout_tv)
	protected TextView fragment_about_logout_tv;

	@InjectView(R.id.xzj_back_iv)
	protected ImageView xzj_back_iv;

	/**
	 * Non-null while a version check is in flight; checkNewVersion starts a task only when this is
	 * null, and onFinally clears it.
	 */
	private SafeAsyncTask<Version> versionTask;
	
	/**
	 * The last receiver registered by initRecevice, kept so it can be unregistered before a
	 * replacement is registered.
	 */
	private CompleteReceiver completeReceiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about_me_setting_jishi, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initUI dereferences the injected views, so it runs here, after the view exists, rather
		// than in onCreateView.
		initUI();
	}
	private void initUI(){
		fragment_about_us_tv.setOnClickListener(this);
		fragment_about_feedback_tv.setOnClickListener(this);
		fragment_about_update_pwd_tv.setOnClickListener(this);
		fragment_about_check_new_version_tv.setOnClickListener(this);
		fragment_about_logout_tv.setOnClickListener(this);
		// The back icon gets its own listener, so onClick's switch never sees its id.
		xzj_back_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        // The label shows the installed versionName, or the fallback string from getVersion when
        // the lookup fails.
        fragment_about_check_new_version_tv.setText("版本更新(版本号"+getVersion()+")");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_about_us_tv:
			getXzjActivity().gotoSecondFragment(AboutUsFragment.class);
			break;
		case R.id.fragment_about_feedback_tv:
			getXzjActivity().gotoSecondFragment(FeedbackFragment.class);
			break;
		case R.id.fragment_about_update_pwd_tv:
			getXzjActivity().startLoginForUpdatePwd();
			break;
		case R.id.fragment_about_check_new_version_tv:
			checkNewVersion();
			break;
		case R.id.fragment_about_logout_tv:
			dialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Asks for logout confirmation; only the positive button acts, clearing the saved login before
	 * calling startLogin so the new login begins from a cleared state.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("确认退出吗？");
	     builder.setTitle("提示");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	        	 getXzjActivity().clearLogin();
	        	 getXzjActivity().startLogin(1000);
	         }
	     });
	     builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	             dialog.dismiss();
	         }
	     });
	     builder.create().show(); 
		
	}

	/**
	 * 检查更新
	 */
	private void checkNewVersion() {
		// A tap while a check is already running is ignored, so repeated taps cannot stack
		// requests or progress dialogs.
		if (versionTask == null) {
			versionTask = new SafeAsyncTask<Version>() {
				@Override
				public Version call() throws Exception {
					return MiscModel.getInstance().getNewWorkerVersion();
				}

				@Override
				protected void onException(Exception e) throws RuntimeException {
					showMsg(e);
				}

				@Override
				public void onSuccess(Version version) {
						gotoCheck(version);
				}

				// Runs after either onSuccess or onException, hiding the progress and clearing
				// versionTask so a later tap can check again.
				@Override
				protected void onFinally() throws RuntimeException {
					hideProgress();
					versionTask = null;
				}
			};
			// The progress dialog is shown before execute and is handed the task.
			showProgress(versionTask, "检查更新", "请稍等");
			versionTask.execute();
		}
	}
	
	private void gotoCheck(Version version){
		// Exact string equality: any difference, including the fallback text from getVersion,
		// opens the update dialog. For example, server 1.2 against installed 1.2 shows the toast,
		// while 1.3 against 1.2 opens the dialog.
		if (version.user_version.equals(getVersion())) {  
        	 Toast.makeText(getActivity(), "当前是最新版本", Toast.LENGTH_SHORT).show();
		}else{
			Checkdialog(version,getVersion());
		}
	}
	protected void Checkdialog(final Version version, final String CheckVersion) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("确认更新？\n当前版本("+CheckVersion+")"+"\n最新版本("+version.user_version+")"); 
	     builder.setTitle("提示");
	     builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	        	 // Confirming hands off to initRecevice, which registers the completion receiver
	        	 // and then queues the download.
	        	 initRecevice();
	         }
	     });
	     builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	             dialog.dismiss();
	         }
	     });
	     builder.create().show(); 
	}
	/**
	 * Reads versionName for this app's own package; any exception is logged and replaced by the
	 * can_not_find_version_name string, so this method does not throw to its callers.
	 */
	public String getVersion() {
		try {
			PackageManager manager = getActivity().getPackageManager();
			PackageInfo info = manager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return getString(R.string.can_not_find_version_name);
		}
	}
	private void initRecevice() {
		// Unregistering the previous receiver first keeps repeated confirmations from leaving
		// several receivers registered.
		if (completeReceiver != null) {
			getActivity().unregisterReceiver(completeReceiver);
		}
		completeReceiver=new CompleteReceiver();
		// Registered before downloadApk enqueues, so the receiver is in place when the
		// download-complete broadcast arrives.
		getActivity().registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		downloadApk();
		}
		private void downloadApk() {
		DownloadManager dManager = (DownloadManager) getActivity()
		.getSystemService(Context.DOWNLOAD_SERVICE);

		// A fixed package path under Constants.URL_BASE; the same URL is fetched whatever version
		// the server reported.
		String url=Constants.URL_BASE+"/public/upload/package/xzj_js.apk";
		// isFolderExist creates the public xzj directory if needed, and any existing work_xzj.apk
		// in it is deleted before the request is queued.
		String folder=isFolderExist("xzj");
		File mFile = new File(folder+"/work_xzj.apk");
			if (mFile.exists()) {
				mFile.delete();
			}
		DownloadManager.Request request = new DownloadManager.Request(
		Uri.parse(url));
		// The destination is xzj/work_xzj.apk inside the public Downloads directory.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "xzj/work_xzj.apk");
		request.allowScanningByMediaScanner();// allow scan
		request.setTitle("程序更新");
		request.setDescription("程序更新正在下载中:"+folder);
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //下载过程和下载完成后在通知栏显示通知
		// enqueue returns at once; the system service performs the download and signals completion
		// by broadcast to the registered receiver.
		dManager.enqueue(request);
		}
		
		/**
		 * Returns the absolute path of the named public external storage directory, calling mkdirs
		 * when it is missing or is not a directory.
		 */
		private String isFolderExist(String folder) {
			// 取得目前外部存儲設備的文件夾
			File mfile;
			mfile = Environment.getExternalStoragePublicDirectory(folder);
			if (!mfile.exists()) {
				mfile.mkdirs();
			} else if (!mfile.isDirectory()) {
				mfile.mkdirs();
			}
			return mfile.getAbsolutePath();
		}
}
