/*
 * Listens to the providers chosen by the location mode setting and keeps only the newest fix,
 * which getMyloc turns into a fresh Loc. start registers the listener on the main looper and seeds
 * it with each provider's last known location, and stop unregisters it. The volatile field lets
 * the upload thread read fixes written on the main thread.
 */
package com.vallera.gpsxunren.maputil;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.vallera.gpsxunren.SettingActivity;
import com.vallera.gpsxunren.entity.Loc;

/**
 * 本机定位：通过LocationManager监听，按设置中的定位模式选择定位方式
 */
public class MyDingwei implements LocationListener {
	private LocationManager locationManager;
	private volatile Location last;

	/**
	 * 定位模式的取值见arrays.xml中的dingwei_mode_value：0 GPS和网络，1 仅GPS，2 仅网络
	 */
	private static String[] providers(char mode) {
		switch (mode) {
		case '1':
			return new String[] { LocationManager.GPS_PROVIDER };
		case '2':
			return new String[] { LocationManager.NETWORK_PROVIDER };
		default:
			return new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		}
	}

	public void start(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : providers(SettingActivity.getDingweiMode(context))) {
			// Providers the device lacks are skipped, since requesting updates for an unknown
			// provider throws.
			if (!locationManager.getAllProviders().contains(provider))
				continue;
			locationManager.requestLocationUpdates(provider, SysUtil.iHz, 0, this, Looper.getMainLooper());
			Location known = locationManager.getLastKnownLocation(provider);
			if (known != null)
				onLocationChanged(known);
		}
	}

	public void stop() {
		if (locationManager != null)
			locationManager.removeUpdates(this);
	}

	/**
	 * 最近一次定位结果，还没有定位时为null
	 */
	public Loc getMyloc() {
		Location l = last;
		if (l == null)
			return null;
		Loc loc = new Loc();
		loc.setLatitude(l.getLatitude());
		loc.setLongitude(l.getLongitude());
		loc.setRadius(l.getAccuracy());
		loc.setOnline(true);
		return loc;
	}

	@Override
	public void onLocationChanged(Location location) {
		Location l = last;
		// A fix older than the kept one is ignored, so a stale last known location from one
		// provider cannot replace a newer fix from another.
		if (l == null || location.getTime() >= l.getTime())
			last = location;
	}
}
