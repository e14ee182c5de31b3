/*
 * Holds the current account for the whole process and persists it in two places, private
 * SharedPreferences and a properties file on external storage. At start-up the preferences win,
 * and the file is read only when the preferences have no phone key; if neither exists, currentUser
 * stays null, which LoginActivity and AlarmReceiver treat as no saved account. saveToSD reads
 * currentUser, so it must follow setUserData.
 */
package com.vallera.gpsxunren.maputil;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Environment;

import com.vallera.gpsxunren.entity.Users;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class MyApp extends Application {
	private Users currentUser;

	@Override
	public void onCreate() {
		super.onCreate();
		// 读取保存的账号：先读SharedPreferences，没有再读SD卡上的文件
		SharedPreferences sp = getSharedPreferences(SysUtil.Key.SP_NAME, MODE_PRIVATE);
		// The phone key alone decides the source; missing password or flag keys then fall back to
		// null and false.
		if (sp.contains(SysUtil.Key.USER_PHONE)) {
			currentUser = new Users();
			currentUser.setShouji(sp.getString(SysUtil.Key.USER_PHONE, null));
			currentUser.setPassword(sp.getString(SysUtil.Key.USER_PASSWORD, null));
			currentUser.setIszhuxiao(sp.getBoolean(SysUtil.Key.USER_IS_ZHUXIAO, false));
			return;
		}
		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(sdFile());
			p.load(in);
			in.close();
			currentUser = new Users();
			currentUser.setShouji(p.getProperty(SysUtil.Key.USER_PHONE));
			currentUser.setPassword(p.getProperty(SysUtil.Key.USER_PASSWORD));
			// Boolean.parseBoolean gives false for a missing or unrecognised value, so such a file
			// reads as not logged out.
			currentUser.setIszhuxiao(Boolean.parseBoolean(p.getProperty(SysUtil.Key.USER_IS_ZHUXIAO)));
		} catch (IOException e) {
			// 没有保存过账号
		}
	}

	private static File sdFile() {
		return new File(Environment.getExternalStorageDirectory(), SysUtil.Path.SDCARD_PATH);
	}

	public Users getCurrentUser() {
		return currentUser;
	}

	/**
	 * 设为当前用户并保存到SharedPreferences
	 */
	public void setUserData(Users user) {
		currentUser = user;
		getSharedPreferences(SysUtil.Key.SP_NAME, MODE_PRIVATE).edit()
				.putString(SysUtil.Key.USER_PHONE, user.getShouji())
				.putString(SysUtil.Key.USER_PASSWORD, user.getPassword())
				.putBoolean(SysUtil.Key.USER_IS_ZHUXIAO, user.isIszhuxiao()).commit();
	}

	/**
	 * 把当前用户也写到SD卡上的文件
	 */
	public void saveToSD() {
		Properties p = new Properties();
		p.setProperty(SysUtil.Key.USER_PHONE, currentUser.getShouji());
		p.setProperty(SysUtil.Key.USER_PASSWORD, currentUser.getPassword());
		p.setProperty(SysUtil.Key.USER_IS_ZHUXIAO, String.valueOf(currentUser.isIszhuxiao()));
		try {
			FileOutputStream out = new FileOutputStream(sdFile());
			p.store(out, null);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
