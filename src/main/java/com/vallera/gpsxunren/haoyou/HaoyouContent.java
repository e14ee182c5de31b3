/*
 * Contract for a page: load data, refresh, report its name, and build a root View from another
 * HaoyouContent and a flag.
 */
package com.vallera.gpsxunren.haoyou;

import android.view.View;

public interface HaoyouContent {
	/**
	 * 初始化数据
	 */
	public void initData();
	/**
	 * 刷新页面
	 */
	public void shuaxin();
	/**
	 * 获得当前页面的名称
	 */
	public String getName();
	/**
	 * 获得主页的根view
	 */
	public View getMainView(HaoyouContent content,boolean isAddType);
}
