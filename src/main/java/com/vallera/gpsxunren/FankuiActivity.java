/*
 * Feedback screen that lists earlier feedback entries in pages of five and lets the user submit
 * new text. loadMore and submitFankui each send their HTTP POST on a new thread, then post UI
 * changes back through the Handler created on the main thread. nextP is the page cursor shared
 * between requests: flush clears the list and resets it to 0, and each successful page sets it
 * from the reply. A successful submission clears the input and calls flush, so the list reloads
 * from the first page.
 */
package com.vallera.gpsxunren;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.vallera.gpsxunren.entity.Fankui;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.exception.MyException;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.StringUtil;

import java.util.HashMap;

public class FankuiActivity extends Activity implements View.OnClickListener {
	
	Handler handler = new Handler();
	
	ViewGroup fankuiListPane;
	View btnLoadMore;
	View waitBar;
	EditText etYijian;
	/**
	 * Cursor sent as pcount on the next list request; -1 from the server means there is no further
	 * page.
	 */
	int nextP;
	Dialog waitDialog;
	/**
	 * Touches views, so it runs on the main thread; resetting the cursor to 0 before loadMore
	 * makes the request start at the first page.
	 */
	final void flush(){
		fankuiListPane.removeAllViews();
		nextP = 0;
		loadMore();
	}
	private void loadMore() {
		// Hides the load-more button while a request is in flight, so it cannot be tapped again
		// until this request ends.
		waitBar.setVisibility(View.VISIBLE);
		btnLoadMore.setVisibility(View.GONE);
		
		new Thread(new Runnable(){

			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("pcount", nextP + "");
				params.put("pnum", "5");
				String requestUrl = "http://203.0.113.10:8091/gpssjh/fk!listmsg.action";
				String httpPost;
				try {
					httpPost = HttpManager.httpPost(requestUrl, params);
					final ResultPoJo jo = JSON.parseObject(httpPost, ResultPoJo.class);
					handler.post(new Runnable(){

						@Override
						public void run() {
							waitBar.setVisibility(View.GONE);
							try {
								// Status 1 appends the page and status 2 returns with nothing
								// shown. Any other status, or any exception thrown here, falls
								// through to the failure toast below.
								switch(jo.getSt()){
								case 1:
									// Example: a reply with next 5 and four list items adds four
									// rows and sends pcount 5 on the next tap; next -1 keeps the
									// button hidden.
									nextP = jo.getNext();
									if(nextP != -1){
										btnLoadMore.setVisibility(View.VISIBLE);
									}
									if(jo.getList() != null){
										for(Object o : jo.getList()){
											// Each list element is reparsed from its string form
											// into a Fankui; the message is rendered as HTML and
											// its time formatted as year-month-day.
											Fankui fankui = JSON.parseObject(o.toString(), Fankui.class);
											
											View item = LayoutInflater.from(FankuiActivity.this).inflate(R.layout.fankui_item, fankuiListPane, false);
											TextView tvTime = (TextView) item.findViewById(R.id.tvShijian);
											String timeString = StringUtil.getTimeString(fankui.getMsgtime(), "yyyy-MM-dd");
											tvTime.setText(timeString);
											TextView tvContent = (TextView) item.findViewById(R.id.tvYijian);
											tvContent.setText(Html.fromHtml(fankui.getMsginfo()));
											fankuiListPane.addView(item);
										}
									}
									return;
								case 2:
									return;
								}
							}catch(Exception e){
								e.printStackTrace();
							}
							Toast.makeText(FankuiActivity.this, "反馈意见记录加载失败，请重试。", Toast.LENGTH_SHORT).show();
							btnLoadMore.setVisibility(View.VISIBLE);
						}
						
					});
				} catch (MyException e) {
					// A network failure re-shows the load-more button, so the same page can be
					// retried with the unchanged nextP.
					handler.post(new Runnable(){
						@Override
						public void run() {
							Toast.makeText(FankuiActivity.this, "网络故障，意见加载失败。", Toast.LENGTH_SHORT).show();
							waitBar.setVisibility(View.GONE);
							btnLoadMore.setVisibility(View.VISIBLE);
						}
						
					});
				}
			}
		}).start();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fankui);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		findViewById(R.id.btnBack).setOnClickListener(this);
		fankuiListPane = (ViewGroup) findViewById(R.id.fankuiListPane);
		btnLoadMore = findViewById(R.id.btnLoadMore);
		btnLoadMore.setOnClickListener(this);
		waitBar = findViewById(R.id.waitBar);
		etYijian = (EditText) findViewById(R.id.etYijian);
		findViewById(R.id.btnFankui).setOnClickListener(this);
		flush();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnLoadMore:
			loadMore();
			break;
		case R.id.btnFankui:
			submitFankui();
			break;
		}
	}
	private void submitFankui() {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etYijian.getWindowToken(), 0);
		// Empty or whitespace-only input is ignored without notice; more than 200 characters after
		// trimming shows an error on the field instead of sending.
		final String s = etYijian.getText().toString().trim();
		if(s.equals(""))
			return;
		if(s.length() > 200){
			etYijian.setError("字数过多，最多200个字，当前字数：" + s.length());
			return;
		}
		waitDialog = ProgressDialog.show(this, null, "正在提交...");
		new Thread(new Runnable(){
			@Override
			public void run() {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("msg", s);
				String url = "http://203.0.113.10:8091/gpssjh/fk!fankui";
				try {
					HttpManager.httpPost(url, params);
					handler.post(new Runnable(){

						@Override
						public void run() {
							etYijian.setText("");
							flush();
							Toast.makeText(FankuiActivity.this, "您的意见或者建议已经提交成功，感谢您的反馈。", Toast.LENGTH_LONG).show();
						}
						
					});
				} catch (MyException e) {
					e.printStackTrace();
					handler.post(new Runnable(){
						@Override
						public void run() {
							Toast.makeText(FankuiActivity.this, "网络故障，意见提交失败。", Toast.LENGTH_SHORT).show();
						}
					});
				}
				waitDialog.cancel();
			}
		}).start();
	}
}
