package me.direcciona.ccoo;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric as Android would: the app from the manifest, the launcher opened,
 * the news service started and run past its interval once; then prints the log.
 */
@RunWith(RobolectricTestRunner.class)
public class CcooStart {

	@Test
	public void start() {
		Robolectric.buildActivity(CcooActivity.class).setup();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsserviceService.class).putExtra("interval", 1000);
		Robolectric.buildService(NewsserviceService.class, intent).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
	}
}
