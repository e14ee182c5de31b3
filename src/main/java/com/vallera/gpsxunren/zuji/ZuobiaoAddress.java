/*
 * Turns a track point's latitude and longitude into an address by blocking the caller until the
 * GeoCoder answers. getFriendLoc stores the point, starts a reverse geocode and polls the waiting
 * flag every 200 ms for up to 10 s. The callback writes the address into the stored point and
 * clears the flag. Both use the zuji field, and getFriendLoc is synchronized so it serves one
 * point at a time.
 */
package com.vallera.gpsxunren.zuji;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.vallera.gpsxunren.entity.ZujiResult;

public class ZuobiaoAddress implements OnGetGeoCoderResultListener{
	private GeoCoder geoCoder;
	private ZujiResult zuji;
	/**
	 * Volatile so the polling loop sees the flag cleared by the callback thread.
	 */
	private volatile boolean waiting;
	public ZuobiaoAddress() {
		geoCoder =GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		
	}
	/**
	 * 根据足迹点的经纬度获取中文地址(发起反地理编码请求,
	 * 阻塞等待结果返回后写入足迹对象,最多等待10秒)
	 */
	public synchronized ZujiResult getFriendLoc(ZujiResult zuji){
		this.zuji =zuji;
		waiting =true;
		//根据经纬度调用地址经纬度查询方法
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
		.location(new LatLng(zuji.getWeidu(), zuji.getJingdu())));
		//预设一个阻塞开关，使用循环判断阻塞问题
		long end=System.currentTimeMillis()+10*1000;
		// For example, an answer after 600 ms ends the loop after about three sleeps. With no
		// answer, the method returns after about 10 s with the address unchanged.
		while(waiting && System.currentTimeMillis()<end){
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		return this.zuji;
	}
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {}
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result still clears the flag, so the caller stops waiting.
		if(result!=null)
			zuji.setAdress(result.getAddress());
		waiting =false;
	}
	public void destroy(){
		geoCoder.destroy();
	}
	
}
