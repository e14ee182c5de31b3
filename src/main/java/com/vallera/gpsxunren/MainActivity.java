/*
 * Shows a Baidu map with one location marker. The marker is for the user, a chosen friend, or a
 * fixed assistant point, and a friends pane is loaded from an HTTP endpoint. onCreate starts
 * DingweiService, a repeating AlarmManager broadcast and a background loop that calls dingweiTag
 * every SysUtil.iHz ms. frIndex and pengYou select whose location dingweiTag renders. Worker
 * threads do the network and location lookups, while TextView and pane changes are posted through
 * handler, which onCreate creates on the main thread. cShowPane tracks which info pane is treated
 * as shown, so map taps, back and new selections can hide it.
 */
package com.vallera.gpsxunren;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.baidu.mapapi.map.BaiduMap.OnMyLocationClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.baidu.mapapi.utils.route.RouteParaOption.EBusStrategyType;
import com.vallera.DevInit;
import com.vallera.GetTotalMoneyListener;
import com.vallera.SpendMoneyListener;
import com.vallera.gpsxunren.entity.Loc;
import com.vallera.gpsxunren.entity.PengYou;
import com.vallera.gpsxunren.haoyou.CustomDialog;
import com.vallera.gpsxunren.haoyou.HaoyouActivity;
import com.vallera.gpsxunren.maputil.AlarmReceiver;
import com.vallera.gpsxunren.maputil.DingweiService;
import com.vallera.gpsxunren.maputil.FriendDingwei;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.MyApp;
import com.vallera.gpsxunren.maputil.MyDingwei;
import com.vallera.gpsxunren.maputil.SysUtil;
import com.vallera.gpsxunren.maputil.ZhuxiaoiDialog;
import com.vallera.gpsxunren.zuji.ZujiActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener,OnMapTouchListener,OnMyLocationClickListener{
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	/**
	 * When true, dingweiTag uses FOLLOWING mode so the map recenters on each update; onTouch
	 * clears it and showLocdesPane sets it again.
	 */
	private boolean isFollow=true;
	private LinearLayout ll_youzuji,ll_myzuji;
	private FriendDingwei frDingwei;
	/**
	 * Volatile because the loop thread from startDingweiTag reads them while onPause, onResume and
	 * onDestroy write them on the main thread.
	 */
	protected volatile boolean isPause,isEnd;
	/**
	 * cShowPane is whichever pane was last shown and is the one hidden by map taps, back presses
	 * and pane swaps; it starts as dingweiPane.
	 */
	private View dingweiPane,cShowPane;
	private AlarmManager alarmManager;
	private PendingIntent sender;
	// -2：助手位置，-1：自己的位置，其它为好友在列表中的下标
	int frIndex=-1;
	/**
	 * Holds PengYou entries; frIndex and the list-item click handlers index into it, so it is
	 * replaced as a whole on the main thread after a load.
	 */
	List pyList=new ArrayList();
	Handler handler;
	private PengYou pengYou;
	private MyDingwei myDingwei;
	private String phone;
	private String beizhu;
	
	/**
	 * Synchronized because the polling loop and showLocdesPane's thread both call it. frIndex
	 * picks the source: -2 builds a fixed Loc with radius 1 and an empty address, -1 uses
	 * MyDingwei, and any other value asks FriendDingwei for pengYou. A null Loc turns the location
	 * layer off and returns false; otherwise the map data and marker are set and the text views
	 * are updated.
	 */
	final synchronized boolean dingweiTag(){
		Loc myLoc = null;
		if(frIndex==-2){
			myLoc = new Loc();
			myLoc.setLatitude(39.980963);
			myLoc.setLongitude(116.325840);
			myLoc.setAddress("");
			myLoc.setRadius(1);
		}else if(frIndex==-1){
			myLoc=myDingwei.getMyloc();
		}else{
			myLoc=frDingwei.getFriendLoc(pengYou);
		}
		if(myLoc==null){
			mBaiduMap.setMyLocationEnabled(false);
			return false;
		}
		MyLocationData locData = new MyLocationData.Builder()
		.accuracy(myLoc.getRadius())
		.latitude(myLoc.getLatitude())
		.longitude(myLoc.getLongitude()).build();
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationData(locData);
		// Offline shows pao; online own location shows huise when invisibility is on, else hong;
		// any other online target shows lan.
		BitmapDescriptor mCurrentMarker=BitmapDescriptorFactory
				.fromResource(!myLoc.isOnline()?R.drawable.pao:frIndex==-1?SettingActivity.isYinshen(this)?R.drawable.huise:R.drawable.hong:R.drawable.lan);
		LocationMode locMode=isFollow?LocationMode.FOLLOWING:LocationMode.NORMAL;// 定位图标的样式
		MyLocationConfiguration config=
		new MyLocationConfiguration(locMode, false, mCurrentMarker);
		mBaiduMap.setMyLocationConfigeration(config);
		final Loc finalMyLoc=myLoc;
		// Map calls run on this calling thread, but the TextViews are touched only on the main
		// thread through handler.
		handler.post(new Runnable() {
			@Override
			public void run() {
				if(finalMyLoc.isOnline()){
					((TextView)findViewById(R.id.precision)).setText("(精确到"+(int)(finalMyLoc.getRadius())+"米)");
					((TextView)findViewById(R.id.line)).setText("●在线");
					((TextView)findViewById(R.id.line)).setTextColor(0xff6666ff);
				}else{
					((TextView)findViewById(R.id.precision)).setText("(最近在线位置)");
					((TextView)findViewById(R.id.line)).setText("●离线");
					((TextView)findViewById(R.id.line)).setTextColor(0xffcccccc);
					
				}
				((TextView)findViewById(R.id.locdes)).setText(finalMyLoc.getAddress());
			}
		});
		return true;
	}
	/**
	 * pos indexes the current pyList; setting pengYou and frIndex makes the polling loop follow
	 * this friend, and phone and beizhu become the target for onZujiClick. Controls meant for the
	 * user's own location (invisibility checkbox, tvYuanzu) are hidden and the friend-only ones
	 * are shown.
	 */
	final void frWeizhiOnClick(final int pos){
		pengYou=(PengYou) pyList.get(pos);
		frIndex=pos;
		View fPane=findViewById(R.id.fr_weizhi);
		String name=pengYou.getUsername();
		phone=pengYou.getPhone();
		// Takes username, which loadFriends filled from the "beizhu" field.
		beizhu=pengYou.getUsername();
		if(name==null || name.equals("")){
			name=pengYou.getPhone();
		}
		((TextView)fPane.findViewById(R.id.frname)).setText(name);
		fPane.findViewById(R.id.cbYinshen).setVisibility(View.GONE);
		fPane.findViewById(R.id.youhao).setVisibility(View.VISIBLE);
		fPane.findViewById(R.id.tvYuanzu).setVisibility(View.GONE);
		fPane.findViewById(R.id.line).setVisibility(View.VISIBLE);
		showLocdesPane();
	}
	/**
	 * The list is cleared at once and a loading indicator shown while a new thread fetches it.
	 * Only st == 1 rebuilds the list; any other st leaves it empty with no error shown, and an
	 * exception shows fr_err.
	 */
	private void loadFriends(){
		((ViewGroup)findViewById(R.id.fr_list)).removeAllViews();
		pyList.clear();
		findViewById(R.id.fr_jz).setVisibility(View.VISIBLE);
		findViewById(R.id.fr_err).setVisibility(View.GONE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					String resp=HttpManager.httpPost("http://203.0.113.20:8091/gpssjh/fd!zxwkbr.action", null);
					JSONObject rjo=new JSONObject(resp);
					if(rjo.getInt("st")==1){
						JSONArray fja=rjo.getJSONArray("list");
						final List list=new ArrayList();
						for(int i=0;i<fja.length();i++){
							JSONObject fo = fja.getJSONObject(i);
							PengYou p=new PengYou();
							p.setPhone(fo.getString("shouji"));
							// A missing "beizhu" leaves username null, which the display falls
							// back to the phone for.
							p.setUsername(fo.optString("beizhu",null));
							list.add(p);
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
								ViewGroup fList=(ViewGroup) findViewById(R.id.fr_list);
								fList.removeAllViews();
								pyList=list;
								for(int i=0;i<pyList.size();i++){
									PengYou p = (PengYou)pyList.get(i);
									View listItem = LayoutInflater.from(MainActivity.this).inflate(R.layout.main_item,fList,false);
									String name=p.getUsername();
									if(name==null || name.equals("")){
										name=p.getPhone();
									}
									((TextView)listItem.findViewById(R.id.friname)).setText(name);
									// Copy of i captured by this item's listener.
									final int index=i;
									listItem.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											frWeizhiOnClick(index);	
										}
									});
									fList.addView(listItem);
								}
							}
						});
					}
				}catch(Exception e){
					e.printStackTrace();
					handler.post(new Runnable() {
						@Override
						public void run() {
							findViewById(R.id.fr_err).setVisibility(View.VISIBLE);
						}
					});
				}
				// Runs after success, a non-1 status or an exception, so the loading indicator
				// always goes away.
				handler.post(new Runnable() {
					@Override
					public void run() {
						findViewById(R.id.fr_jz).setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}
	/**
	 * Reloads the friends on every call and swaps the visible pane to dingweiPane.
	 */
	private void showFrdingweiPane(){
		loadFriends();
		cShowPane.setVisibility(View.GONE);
		dingweiPane.setVisibility(View.VISIBLE);
		cShowPane=dingweiPane;
	}
	/**
	 * Shows a blocking progress dialog and runs one dingweiTag off the main thread. On success
	 * cShowPane becomes zhsh_weizhi for the assistant or fr_weizhi otherwise; on failure a toast
	 * appears. The dialog is dismissed in both cases.
	 */
	private void showLocdesPane(){
		isFollow=true;
		final ProgressDialog pd=ProgressDialog.show(this, "", "正在查找位置...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(dingweiTag()){
					handler.post(new Runnable() {
						@Override
						public void run() {
							cShowPane.setVisibility(View.GONE);
							if(frIndex==-2){
								cShowPane=findViewById(R.id.zhsh_weizhi);
							}else{
								cShowPane=findViewById(R.id.fr_weizhi);
							}
							cShowPane.setVisibility(View.VISIBLE);
						}
					});
				}else{
					handler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(MainActivity.this, "定位失败，请检查网络。", Toast.LENGTH_SHORT).show();
						}
					});
				}
				pd.dismiss();
			}
		}).start();
	}
	
	/**
	 * While paused the loop sleeps 500 ms and checks isEnd; otherwise it refreshes and then sleeps
	 * SysUtil.iHz. isEnd is checked only after a sleep, so the thread can run up to one interval
	 * past onDestroy.
	 */
	private void startDingweiTag(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				while(true){
					if(isPause){
						if(isEnd)break;
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					dingweiTag();
					try {
						Thread.sleep(SysUtil.iHz);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if(isEnd)break;
				}
			}
		}).start();
	}
	/**
	 * Needs the user's own Loc first. It sets frIndex to -1 and takes phone and beizhu from the
	 * current user, so footprints show the user's own track.
	 */
	public void myWeizhiOnClick(View v){
		System.out.println("myWeizhiOnClick");
		if(myDingwei.getMyloc()==null){
			Toast.makeText(this, "定位失败，无法获取自己的位置信息", Toast.LENGTH_LONG).show();
			return;
		}
		this.phone=((MyApp)getApplication()).getCurrentUser().getShouji();
		this.beizhu=((MyApp)getApplication()).getCurrentUser().getBeizhu();
		frIndex=-1;
		View fPane=findViewById(R.id.fr_weizhi);
		((TextView)fPane.findViewById(R.id.frname)).setText("我的位置");
		fPane.findViewById(R.id.cbYinshen).setVisibility(View.VISIBLE);
		fPane.findViewById(R.id.youhao).setVisibility(View.GONE);
		fPane.findViewById(R.id.tvYuanzu).setVisibility(View.VISIBLE);
		fPane.findViewById(R.id.line).setVisibility(View.GONE);
		showLocdesPane();
	}
	@Override
	public boolean onMyLocationClick() {
		showLocdesPane();
		return false;
	}
	@Override
	public void onTouch(MotionEvent event) {
		cShowPane.setVisibility(View.GONE);
		isFollow=false;
		InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(findViewById(R.id.search_text).getWindowToken(), 0);
	}
	@Override
	public void onBackPressed() {
		// The first back press only closes an open pane.
		if(cShowPane.getVisibility()==View.VISIBLE){
			cShowPane.setVisibility(View.GONE);
			return ;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before startDingweiTag and showFrdingweiPane post to it below.
		handler=new Handler();
		ZhuxiaoiDialog.main=this;
		// 百度地图SDK初始化，使用Application的Context
		SDKInitializer.initialize(getApplicationContext());
		// Created before the polling loop starts, since dingweiTag reads it for friend targets.
		frDingwei=new FriendDingwei();
		setContentView(R.layout.activity_main);
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		float zoom=15.0f;
		MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(zoom);
		mBaiduMap.setMapStatus(status);
		mBaiduMap.setOnMapTouchListener(this);
		mBaiduMap.setOnMyLocationClickListener(this);
		Intent dingweiService=new Intent(this,DingweiService.class);
		startService(dingweiService);
		// Shares the locator held in the service's static field.
		myDingwei=DingweiService.md;
		ll_myzuji=(LinearLayout)findViewById(R.id.myzuji);
		ll_youzuji=(LinearLayout)findViewById(R.id.youzuji);
		ll_myzuji.setOnClickListener(this);
		ll_youzuji.setOnClickListener(this);
		dingweiPane=findViewById(R.id.dingwei_pane);
		// Gives showFrdingweiPane a pane to hide on its first call.
		cShowPane=dingweiPane;
		startDingweiTag();
		showFrdingweiPane();
        Intent intent = new Intent(this, AlarmReceiver.class);  
        sender = PendingIntent.getBroadcast(this, 0, intent, 0);  
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);  
        // First fires 3×iHz ms from now and then repeats at that period; if iHz were 10000, that
        // would be every 30 s.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,  
        		System.currentTimeMillis()+SysUtil.iHz*3, SysUtil.iHz*3, sender);
        phone=((MyApp)getApplication()).getCurrentUser().getShouji();
        beizhu=((MyApp)getApplication()).getCurrentUser().getBeizhu();
        // The search row is shown only when jifenKg is "1".
        if(!"1".equals(SysUtil.jifenKg)){
        	findViewById(R.id.rlChaZhao).setVisibility(View.GONE);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	@Override
	protected void onStart() {
		// The point balance is refreshed each time the activity becomes visible.
		selectJifen();
		super.onStart();
	}
	@Override
	protected void onPause() {
		mMapView.onPause();
		// Makes the polling loop idle and closes the friends pane.
		isPause=true;
		if(dingweiPane.getVisibility()==View.VISIBLE){
			dingweiPane.setVisibility(View.GONE);
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
		isPause=false;
		((CheckBox)findViewById(R.id.cbYinshen)).setChecked(SettingActivity.isYinshen(this));
		BaiduMapRoutePlan.finish(this);
	}
	@Override
	protected void onDestroy() {
		// 关闭定位图层  
        mBaiduMap.setMyLocationEnabled(false);  
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mMapView.onDestroy();
		isEnd=true;
		// The alarm and service keep running only when background mode is on and invisibility is
		// off.
		if(!SettingActivity.isBackground(this) || SettingActivity.isYinshen(this)){
			alarmManager.cancel(sender);  
	        Intent dingweiService=new Intent(this,DingweiService.class);
	        stopService(dingweiService);
		}
        super.onDestroy();
	}
	public void onHelpClick(View v){
		Intent inte=new Intent(this,HelpActivity.class);
		startActivity(inte);
	}
	/**
	 * Toggles the friends pane, reloading the friends when it opens.
	 */
	public void onFriendDingweiIconClick(View v){
		if(dingweiPane.getVisibility()==View.VISIBLE){
			dingweiPane.setVisibility(View.GONE);
		}else{
			showFrdingweiPane();
		}
	}
	public void onTryaClick(View v){
		loadFriends();
	}
	public void onAddFriendClick(View v){
		Intent inte=new Intent(this,HaoyouActivity.class);
		inte.putExtra("hytype", SysUtil.Key.HAOYOU_TYPE_WOKAN);
		inte.putExtra("tjtype", true);
		startActivity(inte);
	}
	public void onKanwoClick(View v){
		Intent inte=new Intent(this,HaoyouActivity.class);
		inte.putExtra("hytype", SysUtil.Key.HAOYOU_TYPE_KANWO);
		startActivity(inte);
	}
	public void onAllFriendsClick(View v){
		Intent i=new Intent(this,HaoyouActivity.class);
		i.putExtra("hytype", SysUtil.Key.HAOYOU_TYPE_WOKAN);
		startActivity(i);
	}
	public void onYinshenClick(View v){
		SettingActivity.setYinshen(this,((CheckBox)v).isChecked());
	}
	public void onSettingClick(View v){
		startActivity(new Intent(this,SettingActivity.class));
	}
	public void onFankuiClick(View v){
		startActivity(new Intent(this,FankuiActivity.class));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.setting:
            	startActivity(new Intent(this,SettingActivity.class));
            	break;
            case R.id.friend_dingwei:
            	showFrdingweiPane();
            	break;
        }
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.myzuji:
		case R.id.youzuji:
			onZujiClick();
			break;
		}
	}
	/**
	 * phone and beizhu come from the last onCreate, myWeizhiOnClick or frWeizhiOnClick;
	 * onZhushouClick leaves them as they were.
	 */
	public void onZujiClick(){
		Intent inte=new Intent(this,ZujiActivity.class);
		inte.putExtra("phone", phone);
		inte.putExtra("beizhu", beizhu);
		startActivity(inte);
	}
	/**
	 * -2 makes dingweiTag use its fixed coordinates.
	 */
	public void onZhushouClick(View v){
		frIndex=-2;
		showLocdesPane();
	}
	/**
	 * Plans a transit route from the user's own Loc to frDingwei.takeLoc() with the recommended
	 * bus strategy; either Loc missing or a failure to open the route gives a toast.
	 */
	public void onGotoClick(View v){
		Loc my=myDingwei.getMyloc();
		Loc dest=frDingwei.takeLoc();
		if(my==null || dest==null){
			Toast.makeText(this, "定位失败，无法规划路线", Toast.LENGTH_SHORT).show();
			return;
		}
		LatLng startPt=new LatLng(my.getLatitude(), my.getLongitude());
		LatLng endPt=new LatLng(dest.getLatitude(), dest.getLongitude());
		RouteParaOption para =new RouteParaOption()  
		.startPoint(startPt)
		.endPoint(endPt)
		.busStrategyType(EBusStrategyType.bus_recommend_way);
		try {  
            BaiduMapRoutePlan.openBaiduMapTransitRoute(para,this);  
        } catch (Exception e) {  
            e.printStackTrace();
            Toast.makeText(this, "无法打开地图进行路线规划", Toast.LENGTH_SHORT).show();
        }
	}
	/**
	 * sumjifen holds the value stored by selectJifen; jifen is the threshold for searching
	 * non-friends.
	 */
	long sumjifen=0;
	int jifen=1000;
	/**
	 * Only the length of 11 and a leading '1' are checked. A friend's number selects that friend;
	 * otherwise the assistant pane opens if sumjifen ≥ jifen or the point gate is off, else the
	 * dialog is shown.
	 */
	public void onSearchClick(View v){
		String phone=((EditText) findViewById(R.id.search_text)).getText().toString().trim();
		if(phone.length()!=11 || phone.charAt(0)!='1'){
			Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
			return;
		}
		for(int i=0;i<pyList.size();i++){
			if(phone.equals(((PengYou)pyList.get(i)).getPhone())){
				frWeizhiOnClick(i);
				return;
			}
		}
		if(sumjifen>=jifen || !"1".equals(SysUtil.jifenKg)){
			onZhushouClick(null);
		}else{
			showAlertDialog();
		}
	}
	/**
	 * Stores the total. When it is strictly above jifen, sumjifen is halved and that half is
	 * spent, e.g. 1500 becomes 750 and 750 is spent. A total of exactly 1000 is kept and passes
	 * the ≥ check in onSearchClick. The spend callbacks ignore the result.
	 */
	public void selectJifen(){
		DevInit.getTotalMoney(this, new GetTotalMoneyListener() {
			
			@Override
			public void getTotalMoneySuccessed(String currencyName, long total) {
				sumjifen=total;
				if(sumjifen>jifen){
					sumjifen=sumjifen/2;
					DevInit.spendMoney(MainActivity.this, (int) sumjifen, new SpendMoneyListener() {
						@Override
						public void spendMoneySuccess(long balance) {
							
						}
						@Override
						public void spendMoneyFailed(String error) {
							
						}
					});
				}
			}
			@Override
			public void getTotalMoneyFailed(String error) {
			}
			
		});
	}
	public void showAlertDialog(){
		CustomDialog.Builder builder=new CustomDialog.Builder(this);
		// Shows the threshold and whatever sumjifen currently holds.
		builder.setMessage("这个手机号码不是您的在线好友，您需要达到"+jifen+"积分开启VIP功能才能看到Ta的位置。\n您目前拥有:"+sumjifen+"积分,赶快去做任务赚积分吧!");
		builder.setTitle("提示");
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
			});
		builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirm opens the DevInit offers screen before closing the dialog.
				DevInit.showOffers(MainActivity.this);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
