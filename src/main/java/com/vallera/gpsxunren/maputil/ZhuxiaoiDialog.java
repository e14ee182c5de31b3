/*
 * Shows a confirm dialog for logging out and signing in again. On confirm it marks the current
 * user as logged out and saves that user back to the application. It then opens LoginActivity and
 * finishes the calling activity. If main is set, it also stops DingweiService and finishes main.
 */
package com.vallera.gpsxunren.maputil;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.vallera.gpsxunren.LoginActivity;
import com.vallera.gpsxunren.entity.Users;
import com.vallera.gpsxunren.haoyou.CustomDialog;

public class ZhuxiaoiDialog{
	/**
	 * Static, so it keeps whatever activity was last assigned until it is reassigned. When it is
	 * non-null, confirming also stops the location service through it and finishes it.
	 */
	public static Activity main;
	public static void zhuxiaoShow( final Context context )
	{
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("您确认注销重登陆吗!");
        builder.setTitle("提示");
        builder.setNegativeButton("取消",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        builder.setPositiveButton("确认注销",
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                        int which) {
                    dialog.dismiss();
                    // The context must be an Activity whose Application is MyApp, or these casts
                    // throw ClassCastException.
                    MyApp app = (MyApp) ((Activity) context).getApplication();
        			Users user = app.getCurrentUser();
        			user.setIszhuxiao(true);

        			// The flag set on the line above only reaches the application through this
        			// call.
        			app.setUserData(user);
        			Intent intent = new Intent();
        			intent.setClass(context, LoginActivity.class);
        			context.startActivity(intent);
        			((Activity) context).finish();
        			if(main!=null)
        			{
        				main.stopService(new Intent(main,
								DingweiService.class));
        				main.finish();
        			}
                }
            });
        builder.create().show();
        
	}
}
