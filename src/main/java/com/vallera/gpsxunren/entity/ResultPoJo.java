/*
 * Serializable holder of three int values, an interval and a raw list. next and pre are public as
 * well as having accessors, so they can be changed either way. Nothing is derived or validated
 * here.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultPoJo implements Serializable{
	private static final long serialVersionUID = 1L;
	private int st;
	public int next;
	public int pre;
	private int zbjgtime;//每次定位的间隔时间
	/**
	 * The raw ArrayList does not check element types. The setter stores the given reference and
	 * the getter returns that same instance, so changes to it are shared with the caller.
	 */
	private ArrayList list;//轨迹集合
	public ArrayList getList() {
		return list;
	}
	public int getNext() {
		return next;
	}
	public int getPre() {
		return pre;
	}
	public int getSt() {
		return st;
	}
	public int getZbjgtime() {
		return zbjgtime;
	}
	public void setList(ArrayList list) {
		this.list = list;
	}
	public void setNext(int next) {
		this.next = next;
	}
	public void setPre(int pre) {
		this.pre = pre;
	}
	public void setSt(int st) {
		this.st = st;
	}
	public void setZbjgtime(int zbjgtime) {
		this.zbjgtime = zbjgtime;
	}
	
	
}
