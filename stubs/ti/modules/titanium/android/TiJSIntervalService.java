// Stand-in for the Titanium SDK's interval service: on start it hands its script to the runtime at
// once, then again every "interval" milliseconds that the start intent gives, until destroyed.
package ti.modules.titanium.android;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiJSIntervalService extends Service {

	private final String url;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable task;

	public TiJSIntervalService(String url) {
		this.url = url;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final int interval = intent.getIntExtra("interval", 0);
		handler.removeCallbacks(task);
		task = new Runnable() {
			public void run() {
				KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset(url), url);
				if (interval > 0) {
					handler.postDelayed(this, interval);
				}
			}
		};
		task.run();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(task);
		super.onDestroy();
	}
}
