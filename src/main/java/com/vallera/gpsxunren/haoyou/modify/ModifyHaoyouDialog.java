/*
 * Wraps a plain Dialog that edits a friend's remark. Callers fill it with setData, which sets the
 * shown remark and the phone that identifies the friend, then call show. The button posts phone
 * and trimmed remark on a worker thread and, on st 1, calls ActionContent.ok on the UI thread,
 * otherwise shows a toast. The dialog stays open after either outcome until closeDialog is called.
 */
package com.vallera.gpsxunren.haoyou.modify;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.R;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.haoyou.ActionContent;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.SysUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改好友备注的对话框，保存成功后回调ActionContent.ok()
 */
public class ModifyHaoyouDialog implements View.OnClickListener {
	private Dialog dialog;
	private Context context;
	private ActionContent actionContent;
	private EditText et_name;
	private String shouji;
	/**
	 * Created with the object, so the object must be built on the UI thread for the posted results
	 * to run there.
	 */
	private Handler handler = new Handler();

	public ModifyHaoyouDialog(Context context, ActionContent actionContent) {
		this.context = context;
		this.actionContent = actionContent;
		dialog = new Dialog(context);
		dialog.setTitle("修改备注");
		dialog.setContentView(R.layout.modify_haoyou);
		et_name = (EditText) dialog.findViewById(R.id.et_name);
		dialog.findViewById(R.id.btn_modify).setOnClickListener(this);
	}

	public void setData(String beizhu, String shouji) {
		et_name.setText(beizhu);
		this.shouji = shouji;
	}

	public void show() {
		dialog.show();
	}

	public void closeDialog() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		final String beizhu = et_name.getText().toString().trim();
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					Map<String, String> params = new HashMap<String, String>();
					// shouji holds the value from the latest setData call, read when the thread
					// runs.
					params.put(SysUtil.Key.MODIFY_PHONE, shouji);
					params.put(SysUtil.Key.HAOYOU_ADD_NAME, beizhu);
					ResultPoJo poJo = JSON.parseObject(HttpManager.httpPost(SysUtil.Path.BASE + SysUtil.Path.USER_BEIZHU, params), ResultPoJo.class);
					ok = poJo != null && poJo.getSt() == 1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean success = ok;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							actionContent.ok();
						} else {
							Toast.makeText(context, "修改备注失败,请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}
}
