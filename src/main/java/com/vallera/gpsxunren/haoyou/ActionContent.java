/*
 * Callback contract with two data-passing methods and two argument-less hooks.
 */
package com.vallera.gpsxunren.haoyou;

public interface ActionContent {
	/**
	 * 传递数据，（key，value）
	 */
	public void result(String key,String value);
	/**
	 * 传递数据（value）
	 */
	public void resul(String value);
	/**
	 * 回调使用
	 */
	public void ok();
	/**
	 * 回调使用
	 */
	public void cancle();
	
}
