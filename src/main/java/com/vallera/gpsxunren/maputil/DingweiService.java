/*
 * Runs a background loop that, every SysUtil.iHz milliseconds, posts this device's latest position
 * from the shared MyDingwei to the server, skipping the upload while the invisibility setting is
 * on or no fix exists yet. onCreate starts location updates before the loop, and onDestroy clears
 * the flag and stops the updates.
 */
package com.vallera.gpsxunren.maputil;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallera.gpsxunren.SettingActivity;
import com.vallera.gpsxunren.entity.Loc;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位服务：运行期间每隔SysUtil.iHz上传本机位置，隐身时不上传
 */
public class DingweiService extends Service implements Runnable {
	public static MyDingwei md = new MyDingwei();
	private volatile boolean running;

	@Override
	public void onCreate() {
		super.onCreate();
		md.start(this);
		running = true;
		new Thread(this).start();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which reruns
		// onCreate and the loop.
		return START_STICKY;
	}

	@Override
	public void run() {
		while (running) {
			Loc loc = md.getMyloc();
			if (loc != null && !SettingActivity.isYinshen(this)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put(SysUtil.Key.PARAM_JINGDU, String.valueOf(loc.getLongitude()));
				params.put(SysUtil.Key.PARAM_WEIDU, String.valueOf(loc.getLatitude()));
				params.put(SysUtil.Key.PARAM_JINGQUE, String.valueOf(loc.getRadius()));
				try {
					HttpManager.httpPost(SysUtil.Path.BASE + SysUtil.Path.upload_loc, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			try {
				Thread.sleep(SysUtil.iHz);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@Override
	public void onDestroy() {
		running = false;
		md.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
