/*
 * Compares the server's version number with this package's versionCode and, when the server's is
 * larger, shows a dialog through the given Handler offering the download. Downloading streams the
 * package into internal files and hands it to the system installer with an ACTION_VIEW intent.
 */
package com.vallera.gpsxunren.maputil;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.entity.Versions;
import com.vallera.gpsxunren.haoyou.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 检查更新：服务器上的版本比当前新时提示下载并安装
 */
public class ApkUpdateUtil {

	/**
	 * Does network I/O, so it must be called off the UI thread; it returns true only when a dialog
	 * was posted, and false for an equal or older version, a null reply or any exception.
	 */
	public static boolean checkUpdate(final Context context, Handler handler) {
		try {
			final Versions v = JSON.parseObject(HttpManager.httpPost(SysUtil.Path.BASE + SysUtil.Path.UPDATEVERSION, null), Versions.class);
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			// Example: server version 5 against versionCode 5 returns false; 6 against 5 posts the
			// dialog.
			if (v == null || v.getVersion() <= versionCode)
				return false;
			handler.post(new Runnable() {
				@Override
				public void run() {
					CustomDialog.Builder builder = new CustomDialog.Builder(context);
					builder.setTitle("发现新版本");
					builder.setMessage(v.getV_info());
					builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.setPositiveButton("下载更新", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							download(context);
						}
					});
					builder.create().show();
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 下载新版本到应用的文件目录并打开安装
	 */
	static void download(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File apk = new File(context.getFilesDir(), "dingwei_sjh.apk");
					InputStream in = new URL(SysUtil.Path.BASE + SysUtil.Path.DOWNLOAD_APK).openStream();
					OutputStream out = new FileOutputStream(apk);
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1;)
						out.write(buf, 0, n);
					out.close();
					in.close();
					// Readable by all so the installer, running as another app, can open a file
					// kept in private storage.
					apk.setReadable(true, false);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
					// Needed because the context may not be an Activity, and starting an activity
					// from a non-activity context requires a new task.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
