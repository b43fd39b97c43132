// Stand-in for the Titanium SDK's V8 runtime. The JavaScript engine is not rebuilt: it runs no
// script, and logs each module that it binds and each script that it is handed.
package org.appcelerator.kroll.runtime.v8;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;

public final class V8Runtime extends KrollRuntime {

	private static final String TAG = "V8Runtime";
	private final Map<String, Class<?>> externalModules = new LinkedHashMap<String, Class<?>>();

	public void addExternalModule(String libName, Class<?> moduleClass) {
		externalModules.put(libName, moduleClass);
	}

	@Override
	protected void initRuntime() {
		for (Map.Entry<String, Class<?>> module : externalModules.entrySet()) {
			Log.i(TAG, "bound " + module.getKey() + " to " + module.getValue().getName());
		}
	}

	@Override
	public void runModule(String source, String filename) {
		Log.i(TAG, "run " + filename + ", " + source.length() + " chars");
	}
}
