/*
 * Signs in by posting phone and password on a worker thread, then saves the account through MyApp
 * and opens MainActivity. On creation it prefills the saved phone and, if that account is not
 * marked as logged out, logs in with it straight away without waiting for the form. Every outcome
 * comes back to the UI thread through the Handler, which restores the button and shows any error
 * toast.
 */
package com.vallera.gpsxunren;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.entity.Users;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.MyApp;
import com.vallera.gpsxunren.maputil.SysUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText et_phone;
	private EditText et_password;
	private Button btn_login;
	/**
	 * Bound to the main looper because the field is initialized while the activity is built on the
	 * UI thread; the login thread posts its outcome through it.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password = (EditText) findViewById(R.id.et_password);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
		// 保存的账号没有注销则直接登录
		Users user = ((MyApp) getApplication()).getCurrentUser();
		if (user != null) {
			et_phone.setText(user.getShouji());
			if (!user.isIszhuxiao()) {
				login(user.getShouji(), user.getPassword());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			String phone = et_phone.getText().toString().trim();
			String password = et_password.getText().toString();
			// The phone is trimmed before the check, but the password is trimmed only for this
			// emptiness test, so a password with spaces is sent exactly as typed.
			if (phone.equals("") || password.trim().equals("")) {
				Toast.makeText(this, "手机号码和密码不能为空!", Toast.LENGTH_SHORT).show();
				return;
			}
			login(phone, password);
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			finish();
			break;
		}
	}

	private void login(final String phone, final String password) {
		// The button is made unclickable while the request runs so a second tap cannot start
		// another login; the posted runnable restores it on every outcome.
		btn_login.setText("登录中...");
		btn_login.setClickable(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String mes;
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put("shouji", phone);
					params.put("mm", password);
					ResultPoJo res = JSON.parseObject(HttpManager.httpPost(SysUtil.Path.BASE + SysUtil.Path.USER_LOGIN, params), ResultPoJo.class);
					// A null reply and any st other than 1 both count as wrong credentials; only
					// an exception, such as MyException from HttpManager, gives the network
					// message.
					mes = res != null && res.getSt() == 1 ? null : "手机号码或密码错误!";
				} catch (Exception e) {
					e.printStackTrace();
					mes = "网络异常,请稍后重试!";
				}
				final String error = mes;
				handler.post(new Runnable() {
					@Override
					public void run() {
						btn_login.setText("登录");
						btn_login.setClickable(true);
						if (error != null) {
							Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
							return;
						}
						// A fresh Users with iszhuxiao false is saved both to preferences and to
						// the SD file, so the next start of MyApp logs in again automatically.
						Users user = new Users();
						user.setShouji(phone);
						user.setPassword(password);
						user.setIszhuxiao(false);
						MyApp app = (MyApp) getApplication();
						app.setUserData(user);
						app.saveToSD();
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						finish();
					}
				});
			}
		}).start();
	}
}
