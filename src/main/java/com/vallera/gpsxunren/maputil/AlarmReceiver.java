/*
 * On each alarm broadcast it starts DingweiService again, but only when MyApp holds an account
 * that is not marked as logged out.
 */
package com.vallera.gpsxunren.maputil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallera.gpsxunren.entity.Users;

/**
 * 定时闹钟：重新启动定位服务，使后台继续上传位置；注销后不再启动
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Users user = ((MyApp) context.getApplicationContext()).getCurrentUser();
		if (user != null && !user.isIszhuxiao())
			context.startService(new Intent(context, DingweiService.class));
	}
}
