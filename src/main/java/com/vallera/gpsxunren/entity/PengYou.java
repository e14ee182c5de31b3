/*
 * Serializable holder of four strings set through setters. Only setUsername transforms its input;
 * every other setter stores the value exactly as given.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;

/**
 * 朋友实体bean
 *
 */
public class PengYou implements Serializable{
	private static final long serialVersionUID = 1L;
	private String phone,username,leixing;
	private String zhuangtai;
	public String getLeixing() {
		return leixing;
	}
	public String getPhone() {
		return phone;
	}
	public String getUsername() {
		return username;
	}
	public String getZhuangtai() {
		return zhuangtai;
	}
	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setUsername(String username) {
		// The literal text "null" is stored as a real null, so setUsername("null") makes
		// getUsername() return null. Other strings, including an empty one, are kept unchanged.
		this.username = "null".equals(username)?null:username;
	}
	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}
	
}
