/*
 * Serializable record of an int xh, the doubles weidu and jingdu, and the strings adress and
 * zbtime. The numeric fields stay 0 until set. zbtime is held as plain text, so no parsing or
 * format check happens here.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;

/**
 * 足迹查询定位数据
 */
public class ZujiResult implements Serializable{
	private static final long serialVersionUID = 1L;
	private int xh;
	private double weidu,jingdu;
	private String adress,zbtime;	
	public String getAdress() {
		return adress;
	}
	public double getJingdu() {
		return jingdu;
	}
	public double getWeidu() {
		return weidu;
	}
	public int getXh() {
		return xh;
	}
	public String getZbtime() {
		return zbtime;
	}
	public void setAdress(String adress) {
		this.adress = adress;
	}
	public void setJingdu(double jingdu) {
		this.jingdu = jingdu;
	}
	public void setWeidu(double weidu) {
		this.weidu = weidu;
	}
	public void setXh(int xh) {
		this.xh = xh;
	}
	public void setZbtime(String zbtime) {
		this.zbtime = zbtime;
	}
}
