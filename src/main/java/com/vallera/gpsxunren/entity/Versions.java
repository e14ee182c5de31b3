/*
 * Serializable holder of an int version and a details string, both set through setters. The
 * version is 0 until it is set.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;

/**
 * 版本升级对象类，包含了版本号和更新详细信息
 *
 */
public class Versions implements Serializable{
	private static final long serialVersionUID = 1L;
	private int version;
	private String v_info;
	public String getV_info() {
		return v_info;
	}
	public int getVersion() {
		return version;
	}
	public void setV_info(String v_info) {
		this.v_info = v_info;
	}
	public void setVersion(int version) {
		this.version = version;
	}

	
}
