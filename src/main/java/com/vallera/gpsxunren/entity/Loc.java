/*
 * Serializable value holder for one position: latitude, longitude, accuracy radius in metres, an
 * address text and an online flag, filled by MyDingwei for this device and by FriendDingwei from
 * server data.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;

/**
 * 位置实体：经纬度、精度（米）、地址、是否在线
 */
public class Loc implements Serializable{
	private static final long serialVersionUID = 1L;
	private double latitude,longitude;
	/**
	 * Accuracy in metres; MyDingwei copies Location.getAccuracy into it.
	 */
	private float radius;
	private String address;
	private boolean online;
	public String getAddress() {
		return address;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public float getRadius() {
		return radius;
	}
	public boolean isOnline() {
		return online;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public void setRadius(float radius) {
		this.radius = radius;
	}
}
