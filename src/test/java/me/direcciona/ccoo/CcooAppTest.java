/*
 * Checks under Robolectric that app creation installs the app info and the V8 runtime and binds
 * the locale module, and that the launcher and the news service hand their scripts to the runtime.
 * Each check counts exact messages logged under the V8Runtime tag, so it hangs on the wording that
 * V8Runtime logs and on the script lengths that the asset lookup gives.
 */
package me.direcciona.ccoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CcooAppTest {

	/**
	 * Counts exact matches only, so a second bind or an extra run gives a count above one and
	 * fails the check.
	 */
	private static int logged(String message) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("V8Runtime")) {
			if (item.msg.equals(message)) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void appStartSetsInfoAndRuntime() {
		TiApplication app = TiApplication.getInstance();
		assertSame(RuntimeEnvironment.getApplication(), app);
		assertTrue(app instanceof CcooApplication);
		assertTrue(app.getAppInfo() instanceof CcooAppInfo);
		assertEquals("production", app.getAppInfo().getDeployType());
		assertEquals("me.direcciona.ccoo", app.getAppInfo().getId());
		assertTrue(KrollRuntime.getInstance() instanceof V8Runtime);
		// One bind message means initRuntime ran once, during app creation.
		assertEquals(1, logged("bound com.shareourideas.locale to com.shareourideas.locale.LocaleBootstrap"));
	}

	@Test
	public void launcherRunsAppJs() {
		// setup drives onCreate, which reads app.js and hands it to the runtime.
		Robolectric.buildActivity(CcooActivity.class).setup();
		assertEquals(1, logged("run app.js, 8096 chars"));
	}

	@Test
	public void newsServiceRunsOnIntervalUntilDestroyed() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsserviceService.class).putExtra("interval", 1000);
		// startCommand runs the task at once, so one run is logged before any time passes.
		ServiceController<NewsserviceService> service = Robolectric.buildService(NewsserviceService.class, intent).create().startCommand(0, 1);
		assertEquals(1, logged("run newsservice.js, 2288 chars"));
		// Idling 1000 ms fires the repost once, matching the intent's interval of 1000.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(2, logged("run newsservice.js, 2288 chars"));
		service.destroy();
		// destroy removes the pending callback, so 5000 more ms must add no run.
		ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
		assertEquals(2, logged("run newsservice.js, 2288 chars"));
	}

	@Test
	public void assetLookupGivesListedRangesOnly() {
		AssetCryptImpl crypt = new AssetCryptImpl();
		assertEquals(8096, crypt.readAsset("app.js").length());
		assertEquals(144, crypt.readAsset("_app_props_.json").length());
		// A leading slash is not a listed path, so the lookup gives null.
		assertNull(crypt.readAsset("/app.js"));
	}
}
