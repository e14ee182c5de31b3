package com.vallera.gpsxunren.maputil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定时闹钟：重新启动定位服务，使后台继续上传位置
 */
public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, DingweiService.class));
	}
}
