/*
 * Shows the app name and installed version on an about screen, with a back button and an update
 * check. The check runs ApkUpdateUtil.checkUpdate on a worker thread behind a progress dialog. It
 * then posts back through the Handler, created on the main thread, to report the result and close
 * the dialog.
 */
package com.vallera.gpsxunren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vallera.gpsxunren.maputil.ApkUpdateUtil;

public class AboutActivity extends Activity implements View.OnClickListener {
	Handler handler = new Handler();
	
	private void checkUpdate(){
		final ProgressDialog dialog = ProgressDialog.show(this, "", "检查更新...");
		
		new Thread(new Runnable(){

			@Override
			public void run() {
				final boolean checkUpdate = ApkUpdateUtil.checkUpdate(AboutActivity.this, handler);
				handler.post(new Runnable(){

					@Override
					public void run() {
						// A false result shows the already-latest toast, and in either case the
						// progress dialog is closed on the main thread.
						if(!checkUpdate){
							Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
						}
						dialog.cancel();
					}
					
				});
			}
			
		}).start();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnCheckUpdate:
			checkUpdate();
			break;
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnCheckUpdate).setOnClickListener(this);
		
		try {
			// The version name comes from the package manager; if the package lookup fails, the
			// version line keeps its layout text.
			String versionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
			String appName = getResources().getString(R.string.app_name);
			((TextView) findViewById(R.id.tvVersion)).setText(appName + " "
					+ versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
