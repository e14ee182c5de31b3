/*
 * Settings screen built on PreferenceActivity. onCreate sets a custom layout whose back button
 * finishes the activity, loads the preference list from a resource, makes this activity the click
 * listener of five keyed preferences, and shows the installed version name as the summary of the
 * version item. Clicks are routed by key to other activities or to ZhuxiaoiDialog. The static
 * helpers read and write the default SharedPreferences, so any caller holding a Context can query
 * these settings without this activity running.
 */
package com.vallera.gpsxunren;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.vallera.gpsxunren.haoyou.HaoyouActivity;
import com.vallera.gpsxunren.maputil.ZhuxiaoiDialog;

public class SettingActivity extends PreferenceActivity implements OnPreferenceClickListener{
	/**
	 * Order matters, because onPreferenceClick picks a branch by index into this array. Each key
	 * must also exist in the preference resource: findPreference returns null for an unknown key,
	 * and the listener loop would then throw.
	 */
	private String[] keys = {"friend","help","fankui","version","logout"}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must hold a ListView with the id android.R.id.list for PreferenceActivity to
		// show the preferences, as well as the bt_back view used below.
		setContentView(R.layout.settings);
		findViewById(R.id.bt_back).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The preferences must be inflated before the findPreference lookups below, or those
		// lookups find nothing.
		this.addPreferencesFromResource(R.layout.activity_setting);
		for (final String key : keys) {
			Preference pref = findPreference(key);
			pref.setOnPreferenceClickListener(this);
		}
		Preference version = findPreference("version");
		// If the app's own package is not found, the stack trace is printed and the summary keeps
		// whatever the resource defines.
		try {
			PackageManager packageMgr = getPackageManager();
			PackageInfo pkInfo = packageMgr.getPackageInfo(getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			String versionName = pkInfo.versionName;
			version.setSummary(versionName);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// A preference without a key gives null here, so every equals test below fails and the
		// click does nothing.
		final String key = preference.getKey();
		if(keys[0].equals(key)){//朋友自定义
			startActivity(new Intent(this, HaoyouActivity.class));
		}
		
		if(keys[1].equals(key)){//帮助
			startActivity(new Intent(this, HelpActivity.class));
		}else if(keys[2].equals(key)){//反馈
			startActivity(new Intent(this, FankuiActivity.class));
		}else if(keys[3].equals(key)){//版本号
			startActivity(new Intent(this, AboutActivity.class));
		}else if(keys[4].equals(key)){//注销
			ZhuxiaoiDialog.zhuxiaoShow(this);
		}
		// Returning false leaves the click unhandled, so the framework still applies the
		// preference's default behaviour, such as an intent declared in the resource.
		return false;
	}
	/**
	 * 获得定位模式，默认为 '0'
	 */
	public static char getDingweiMode(final Context context){
		char mode;
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Only the first character is kept. A stored "12" gives '1', an unset key gives '0', and
		// an empty stored string makes charAt throw.
		mode = sharedPreferences.getString("dingwei_mode", "0").charAt(0);
		return mode;
	}
	public static boolean isBackground(final Context context){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// An unset key counts as true.
		return sharedPreferences.getBoolean("background", true);
	}
	public static boolean isYinshen(final Context context){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// An unset key counts as false.
		return sharedPreferences.getBoolean("yinshen", false);
	}
	public static void setYinshen(final Context context,final boolean yinshen){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// commit writes the change synchronously on the calling thread.
		sharedPreferences.edit().putBoolean("yinshen", yinshen).commit();
	}

	
}
