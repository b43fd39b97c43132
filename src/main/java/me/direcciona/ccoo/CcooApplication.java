/*
 * Boots the app: it posts its fixed info, installs asset decryption, starts Kroll on a V8 runtime
 * bound to the locale module, then registers that module.
 */
package me.direcciona.ccoo;

import com.shareourideas.locale.LocaleBootstrap;
import com.shareourideas.locale.LocaleModule;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class CcooApplication extends TiApplication {

	private static final String TAG = "CcooApplication";

	public void onCreate() {
		super.onCreate();
		
		// appInfo is set before postAppInfo so that the posted info belongs to this app.
		appInfo = new CcooAppInfo(this);
		postAppInfo();
		// Initialize the asset decryption.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		// Initialize the V8Runtime bindings and register the external locale module.
		V8Runtime v8Runtime = new V8Runtime();
		// The module is added before KrollRuntime.init hands the runtime over.
		v8Runtime.addExternalModule("com.shareourideas.locale", LocaleBootstrap.class);

		KrollRuntime.init(this, v8Runtime);
		postOnCreate();
		// Runs after postOnCreate, once the runtime is started.
		LocaleModule.onAppCreate(this);
		
		KrollModule.addCustomModuleInfo(
			new KrollModuleInfo(
				"locale",
				"com.shareourideas.locale",
				"4e53c8b4-d58c-4d32-9a6d-7545de319347",
				"0.1", "My module",
				"Your Name",
				"Specify your license",
				"Copyright (c) 2013 by Your Company"
			));
	}

	/**
	 * Empty, so no custom-module check runs.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}

}
