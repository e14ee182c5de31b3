/*
 * Serializable account holder of four strings and a boolean, all set through setters. The boolean
 * defaults to false until set, and every field, including the password string, is part of the
 * serialized form.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;

public class Users implements Serializable{
	private static final long serialVersionUID = 1L;
	private String beizhu,password,shouji,state;
	private boolean iszhuxiao;
	public String getBeizhu() {
		return beizhu;
	}
	public String getPassword() {
		return password;
	}
	public String getShouji() {
		return shouji;
	}
	public String getState() {
		return state;
	}
	public boolean isIszhuxiao() {
		return iszhuxiao;
	}
	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}
	public void setIszhuxiao(boolean iszhuxiao) {
		this.iszhuxiao = iszhuxiao;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setShouji(String shouji) {
		this.shouji = shouji;
	}
	public void setState(String state) {
		this.state = state;
	}
	
}
