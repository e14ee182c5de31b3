/*
 * Form that adds a friend link by phone number; stype from the intent picks the direction and is
 * sent unchanged to the server as the state parameter. Input is checked locally before a worker
 * thread posts it, and the Handler brings the outcome back to show a toast, set RESULT_OK and
 * close.
 */
package com.vallera.gpsxunren.haoyou.add;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.R;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.SysUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加好友：stype为"1"时让该手机号看我，为"2"时申请看该手机号
 */
public class AddHaoyouActivity extends Activity implements View.OnClickListener {
	private EditText et_phone;
	private EditText et_name;
	private String stype;
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_haoyou);
		stype = getIntent().getStringExtra(SysUtil.Key.HAOYOU_ADD_STYPE);
		((TextView) findViewById(R.id.head_layout_title))
				.setText(SysUtil.Key.HAOYOU_ADD_KANWO.equals(stype) ? "添加能看我的好友" : "添加我能看的好友");
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_name = (EditText) findViewById(R.id.et_name);
		findViewById(R.id.btn_add).setOnClickListener(this);
		findViewById(R.id.head_layout_zuobiao).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_layout_zuobiao) {
			finish();
			return;
		}
		final String phone = et_phone.getText().toString().trim();
		// The name may be empty; only the phone is required.
		final String name = et_name.getText().toString().trim();
		if (phone.equals("")) {
			Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
			return;
		}
		// Only the length and the first character are tested: 13900000001 passes, while 1390000000
		// with ten digits and 23900000001 are refused.
		if (phone.length() != 11 || phone.charAt(0) != '1') {
			Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				String mes;
				try {
					Map<String, String> params = new HashMap<String, String>();
					params.put(SysUtil.Key.HAOYOU_ADD_STATE, stype);
					params.put(SysUtil.Key.HAOYOU_ADD_PHONE, phone);
					params.put(SysUtil.Key.HAOYOU_ADD_NAME, name);
					ResultPoJo poJo = JSON.parseObject(HttpManager.httpPost(SysUtil.Path.BASE + SysUtil.Path.USER_ADD, params), ResultPoJo.class);
					// Mapping of st: 1 is success, 2 means the phone is not registered, and a null
					// reply or any other value is a generic failure.
					int st = poJo == null ? 0 : poJo.getSt();
					mes = st == 1 ? null : st == 2 ? "该手机号未注册,请检查!" : "添加失败,请再次重试";
				} catch (Exception e) {
					e.printStackTrace();
					mes = "添加异常,请稍后重试!";
				}
				final String error = mes;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (error != null) {
							Toast.makeText(AddHaoyouActivity.this, error, Toast.LENGTH_SHORT).show();
							return;
						}
						Toast.makeText(AddHaoyouActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
						// HaoyouActivity reloads its pages on the request code alone, whatever
						// result is set here.
						setResult(RESULT_OK);
						finish();
					}
				});
			}
		}).start();
	}
}
