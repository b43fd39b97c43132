// Stand-in for the Titanium SDK's application base, which no registry serves: it keeps the
// instance and the app info, and logs what a run posts to it.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

public abstract class TiApplication extends Application {

	private static final String TAG = "TiApplication";
	private static TiApplication instance;

	protected ITiAppInfo appInfo;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	public void postAppInfo() {
		Log.i(TAG, "app " + appInfo.getId() + " " + appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getDeployType() + ")");
	}

	public void postOnCreate() {
		Log.i(TAG, "created");
	}

	/**
	 * Titanium's check of the app's custom modules is not rebuilt.
	 */
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
