/*
 * Shows one contact's recorded track points for a chosen day on a Baidu map. On create it reads
 * phone and beizhu from the intent, sets the title and queries today's points with pinlv "15"; the
 * select button opens a SelectDialog whose result reruns the same query. selectZujiAction posts
 * the parameters on a background thread, refills mapData in server order and hands a message to
 * handlerMes. On the main thread, handlerMes redraws the markers, re-registers the marker click
 * listener, hides the wait view and shows a toast. Clicking a marker shows its time in an info
 * window, then a second thread resolves its address through the shared ZuobiaoAddress and shows
 * the window again.
 */
package com.vallera.gpsxunren.zuji;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.vallera.gpsxunren.R;
import com.vallera.gpsxunren.entity.ResultPoJo;
import com.vallera.gpsxunren.entity.ZujiResult;
import com.vallera.gpsxunren.haoyou.ActionContent;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.MyApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ZujiActivity extends Activity implements OnClickListener {
	private TextView head_title;
	private Button btn_select;
	/**
	 * Track points keyed 1..n in the order of the server list. initOverlay and the marker click
	 * handler both walk keys upward from 1, so the keys must stay contiguous.
	 */
	Map<Integer,ZujiResult> mapData =new TreeMap<Integer,ZujiResult>();
	/**
	 * Marker drawn for each point, stored under the same key as the point in mapData, so a clicked
	 * marker can be matched back to its point.
	 */
	Map<Integer,Marker> mapMark =new TreeMap<Integer,Marker>();
	/**
	 * Shown while a query runs and hidden in handlerMes.
	 */
	LinearLayout waitView;
	private String phone;
	private String beizhu;
	
	/**
	 * MapView 是地图主控件
	 */
	private MapView mMapView;
	BaiduMap mBaiduMap;
	InfoWindow mInfoWindow;
	
	BitmapDescriptor bitmapA = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_gcoding);
	BitmapDescriptor bitmapB = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_gcoding);
	BitmapDescriptor bitmapC = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_gcoding);
	BitmapDescriptor bitmapD = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_gcoding);
	BitmapDescriptor bitmap = BitmapDescriptorFactory
			.fromResource(R.drawable.ic_gcoding);
	/**
	 * Created while the activity is constructed on the main thread, so runnables that worker
	 * threads post here run on the UI thread.
	 */
	Handler handler =new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zuji);
		//标题栏返回按钮
		findViewById(R.id.head_layout_zuobiao).setOnClickListener(this);
		// 获取地图控件引用
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// Created before initZujiData so marker clicks can use it; its GeoCoder is released in
		// onDestroy.
		address =new ZuobiaoAddress();
		phone =getIntent().getStringExtra("phone");
		beizhu =getIntent().getStringExtra("beizhu");
		//初始化控件数据
		initView();
		//进入页面即查询回放轨迹
		initZujiData();
	}
	/**
	 * 初始化页面控件
	 */
	public void initView(){
		waitView=(LinearLayout) findViewById(R.id.zuji_wait_view);
		head_title=(TextView) findViewById(R.id.head_layout_title);
		//从全局变量中取出联系人的手机号码并判断是否是本人的号码是则设置标题用“我”
		if(((MyApp)getApplication()).getCurrentUser().getShouji().trim().equals(phone)){
			head_title.setText("我的足迹");
		}else if(beizhu==null||beizhu.trim().equals("")){
			head_title.setText(phone+"的足迹");
		}else{
			head_title.setText(beizhu+"的足迹");
		}
		btn_select=(Button) findViewById(R.id.zuji_btn_select);
		btn_select.setOnClickListener(this);
		
	}
	//初始化足迹轨迹数据
	public void initZujiData() {
		//获取当前日期
		String dateRQ =new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The date is formatted as yyyy-MM-dd, the same form the dialog returns. "15" is the pinlv
		// value sent before the user has chosen one.
		selectZujiAction(dateRQ, "15", phone);
	}
	
	//选择回放时间点的弹框和逻辑
	SelectDialog selectDialog;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_layout_zuobiao:
			finish();
			break;
		case R.id.zuji_btn_select:
			final String phone =((MyApp)getApplication()).getCurrentUser().getShouji();
			selectDialog
			=new SelectDialog(this , new ActionContent() {
				@Override
				public void result(String date,String pinlv) {
					// The query targets the contact this page was opened for, using the phone from
					// the intent.
					String phone =getIntent().getStringExtra("phone");
					selectZujiAction(date, pinlv, phone);
				}
				@Override
				public void resul(String bz) {}
				@Override
				public void ok() {}
				@Override
				public void cancle() {}
			});
			selectDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
		mMapView.onDestroy();
		// Releases the GeoCoder owned by ZuobiaoAddress together with the map.
		address.destroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bitmapA.recycle();
		bitmapB.recycle();
		bitmapC.recycle();
		bitmapD.recycle();
		bitmap.recycle();
	}
	// 添加或修改时间间隔和日期选择
	public void selectZujiAction(final String date,final String pinlv ,final String phone){
		//在菜单查询足迹前显示进度框和禁止地图继续交互
		waitView.setVisibility(View.VISIBLE);
		//添加查询
		new Thread(new Runnable() {
			// Kept as the toast text when st is none of 1, 0, 2 or 5.
			String message ="查询结果处理异常,请稍后重试";
			@Override
			public void run() {
				try {
					String url ="http://203.0.113.20:8091/gpssjh/zb!zuji.action";
					Map<String,String> params =new HashMap<String, String>();
					params.put("riqi", date);
					params.put("pinlv", pinlv);
					params.put("shouji", phone);
					
					// The blocking network call runs on this worker thread. Any exception from the
					// request or the parsing is caught below and reported through handlerMes.
					String response =HttpManager.httpPost(url, params);
					
					//对服务器返回的response数据进行处理
					ResultPoJo result =JSON.parseObject(response, ResultPoJo.class);
					if(result!=null){
						// Cleared only when a result parsed. After a null result or an exception,
						// the previous points stay in mapData and are redrawn by handlerMes.
						mapData.clear();
						//根据实体类中获取的服务器返回的状态码(st)对返回内容进行处理
						int st =result.getSt();
						//状态码为0时表示查询失败
						if(st==1){
							message="查询足迹成功";
							// Keys start at 1. For example, a list of three elements yields keys
							// 1, 2 and 3.
							int i=1;
							//约定状态码为1时返回对象集合(list)中存的是所有满足条件的轨迹点
							if(result.getList()!=null){
								for(Object obj :result.getList()){
									// Each list element is parsed again from its string form into
									// a ZujiResult.
									ZujiResult friend =JSON.parseObject(obj.toString(), ZujiResult.class);
									mapData.put(i, friend);
									i++;
								}
							}
						}else if(st==0){
							message ="查询失败,请再次重试";
						}else if(st==2){
							message="没有任何足迹记录";
						}else if(st==5){
							message ="查询异常,请稍后重试";
						}
						// Called for every status, so the map is redrawn from whatever mapData now
						// holds, even on failure.
						handlerMes(message);
					}else{
						handlerMes("查询结果处理异常,请稍后重试");
					}
				} catch (Exception e) {
					e.printStackTrace();
					handlerMes("查询操作异常,请稍后重试!");
				}
			}
		}).start();
	}
	
	// 以下代码在需要改变Overlay状态的地方调用即可
	/** 
	 * 清除所有Overlay
	 * 
	 * @param view
	 */
	public void  clearOverlay(View view){
		mBaiduMap.clear();
	}

	/**
	 * 重新添加Overlay
	 * 
	 * @param view
	 */
	public void resetOverlay(View view) {
		clearOverlay(null);
		initOverlay();
	}
	
	private Marker mMarker;//标注
	//在地图上绘制轨迹点并聚焦在第一个轨迹点位置上
	public void initOverlay() {
		// Centres the map on point 1 before drawing. With no points, the map keeps its position
		// and is only cleared.
		if(mapData.size()>0){
			ZujiResult zuji =mapData.get(1);
			initMapData(zuji.getWeidu(), zuji.getJingdu());
		}
		mBaiduMap.clear();
		
		//查询结果中包含多个轨迹点
		for(int i=1;i<=mapData.size();i++){
			ZujiResult zuji =mapData.get(i);
			try {
				//按轨迹点序号通过反射取得对应的图标资源
				int field =R.drawable.class.getDeclaredField("icon_zuji_"+i).getInt(null);
				BitmapDescriptor mm =BitmapDescriptorFactory.fromResource(field);
				LatLng friend =new LatLng(zuji.getWeidu(), zuji.getJingdu());
				OverlayOptions markerOptions = new MarkerOptions()
				// 轨迹经纬度
				.position(friend)
				// 轨迹点序号对应的图标
				.icon(mm)
				// 设置Marker的层级
				.zIndex(9)
				// 标注可拖动
				.draggable(true);
				// 将Marker添加到地图上
				mMarker = (Marker) (mBaiduMap.addOverlay(markerOptions));
				//添加到地图的同时把标注添加到全局map对象中
				mapMark.put(i, mMarker);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	//将经纬度坐标地址对象
	ZuobiaoAddress address;
	/**给地图标注点设置点击事件,点击标注点时显示足迹时间和地点*/
	public void markClick() {
		mBaiduMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Finds the clicked marker's key by comparing references against each stored
				// marker.
				for(int m=1;m<=mapMark.size();m++){
					Marker mark =mapMark.get(m);
					final ZujiResult result =mapData.get(m);
					if(marker==mark){
						final View view =LayoutInflater.from(ZujiActivity.this).inflate(R.layout.item_zb_zuji, null,false);
						TextView time =(TextView)view.findViewById(R.id.item_zb_zuji_time);
						final TextView des =(TextView)view.findViewById(R.id.item_zb_zuji_des);
						// The time is shown at once; the address arrives later from the worker
						// thread below.
						time.setText(result.getZbtime());
						new Thread(new Runnable() {
							@Override
							public void run() {
								// Blocks this thread for up to 10 seconds. Concurrent clicks wait
								// in turn because getFriendLoc is synchronized.
								final ZujiResult zuji =address.getFriendLoc(result);
								//获取到的地址不为空则在控件上显示地址
								if(zuji.getAdress()!=null){
									handler.post(new Runnable() {
										public void run() {
											des.setText(zuji.getAdress());
											// 获取marker的理位置
											LatLng friend =marker.getPosition();
											//根据view将对应的infoWindow显示在地图上
									        //用来构造InfoWindow的Bitmap
									        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
									        //设置infoView的坐标为原点左上角,-47参数使infoView显示在原点的右上角
									        mInfoWindow = new InfoWindow(bitmap, friend, -47, null);
									        //显示InfoWindow
									        mBaiduMap.showInfoWindow(mInfoWindow);
										}
									});
								}
							}
						}).start();
						// 获取marker的理位置
						LatLng friend =marker.getPosition();
						//根据view将对应的infoWindow显示在地图上
				        //用来构造InfoWindow的Bitmap
				        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
				        //设置infoView的坐标为原点左上角,-47参数使infoView显示在原点的右上角
				        mInfoWindow = new InfoWindow(bitmap, friend, -47, null);
				        //显示InfoWindow
				        mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}
				// Returning true consumes every marker click, whether or not it matched a stored
				// marker.
				return true;
			}
		});
	}
	
	public void getDes(){
	}
	//在服务运行线程中更新UI或弹出框
	public void handlerMes(final String tip){
		// Posted so that the overlay, view and dialog changes run on the main thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				//根据查询结果中的坐标数据绘制地图数据(轨迹点)
				initOverlay();
				// The marker click listener is registered again after each query.
				markClick();
				waitView.setVisibility(View.GONE);
				// The dialog is null when the query came from onCreate rather than from the select
				// button.
				if(selectDialog!=null){
					selectDialog.closeDialog();
				}
				Toast.makeText(ZujiActivity.this, tip, Toast.LENGTH_SHORT).show();
			}
		});
	}
	//初始化(请求完数据后再加载数据)地图数据
			public void initMapData(double weidu,double jingdu){
				LatLng cenpt = new LatLng(weidu, jingdu);
				MapStatus mMapStatus = new MapStatus.Builder()
				//以传入的轨迹点作为地图中心点
				.target(cenpt).zoom(12).build();
				MapStatusUpdate u = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
				mBaiduMap.setMapStatus(u);//更新地图
				// 点击地图其它位置时隐藏InfoWindow
				mBaiduMap.setOnMapClickListener(new OnMapClickListener() {
					public boolean onMapPoiClick(MapPoi poi) {
						return false;
					}
					public void onMapClick(LatLng point) {
						mBaiduMap.hideInfoWindow();
					}
				});
			}

}
