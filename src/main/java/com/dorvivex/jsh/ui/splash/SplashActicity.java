/*
 * Splash screen that loads the server base URLs before opening the home screen. onCreate shows the
 * layout and calls handleURL, which runs a background task against the first source. On success,
 * the task writes the API and picture hosts into Constants and opens home. On failure, it starts
 * handleURLOne, which tries the second source and opens home from its onFinally. gotoHome finishes
 * this activity, so the splash is not left on the back stack.
 */
package com.dorvivex.jsh.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvivex.jsh.R;
import com.dorvivex.jsh.ui.JshHomeActivity;
import com.dorvivex.lib.util.SafeAsyncTask;
import com.dorvivex.yh.common.Constants;
import com.dorvivex.yh.model.BaseUrlService;
import com.dorvivex.yh.pojo.BaseUrl;
import com.dorvivex.yh.utils.XzjUtils;

import retrofit.RestAdapter;

public class SplashActicity extends Activity {

	/**
	 * Each task field is non-null only while its task runs, so a repeated call cannot start a
	 * second copy; each task's onFinally resets its field.
	 */
	private SafeAsyncTask<BaseUrl> baseUrlTask;

	private SafeAsyncTask<BaseUrl> baseUrlTaskOne;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xzj_fragment_splash);
		initData();
	}
	private void initLayout() {
		runTime();
	}
	
	private void runTime(){
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1000);
					gotoHome();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	private void gotoHome(){
		Intent intent = new Intent(this, JshHomeActivity.class);
		startActivity(intent);
		finish();
	}

	private void initData() {
		handleURL();
	}

	// Asks the server for the API and picture base URLs
	private BaseUrl postGetUrl(RestAdapter restAdapter) {
		// getURL returns its reply directly, so this method is only called from inside a task's
		// call().
		BaseUrlService service = restAdapter.create(BaseUrlService.class);
		return service.getURL();
	}

	/*
	 * Loads the base URLs, falling back to the second source on failure
	 */
	private void handleURL() {
		if (baseUrlTask == null) {
			baseUrlTask = new SafeAsyncTask<BaseUrl>() {

				@Override
				public BaseUrl call() throws Exception {
					return postGetUrl(XzjUtils.postGetUrlTwo());
				}

				@Override
				protected void onException(Exception e)
						throws RuntimeException {
					// A failed first request falls back to the second source instead of leaving
					// the splash.
					handleURLOne();
				}

				@Override
				public void onSuccess(BaseUrl baseUrl) {
					// These static fields are overwritten only when a reply arrives.
					Constants.URL_BASE = baseUrl.app_api_host;
					Constants.URL_PIC_BASE = baseUrl.static_file_host;
					gotoHome();
				}

				@Override
				protected void onFinally() throws RuntimeException {
					baseUrlTask = null;
				}

			};
			baseUrlTask.execute();
		}
	}

	private void handleURLOne() {
		if (baseUrlTaskOne == null) {
			baseUrlTaskOne = new SafeAsyncTask<BaseUrl>() {
				@Override
				public BaseUrl call() throws Exception {
					return postGetUrl(XzjUtils.postGetUrlOne());
				}

				// A failure here is swallowed, so Constants keep whatever values they already
				// held.
				@Override
				protected void onException(Exception e)
						throws RuntimeException {
				}

				@Override
				public void onSuccess(BaseUrl baseUrl) {
					Constants.URL_BASE = baseUrl.app_api_host;
					Constants.URL_PIC_BASE = baseUrl.static_file_host;
				}

				@Override
				protected void onFinally() throws RuntimeException {
					baseUrlTaskOne = null;
					// Home is opened here rather than in onSuccess, so leaving the splash does not
					// depend on this reply succeeding.
					gotoHome();
				}
			};
			baseUrlTaskOne.execute();
		}
	}
}
