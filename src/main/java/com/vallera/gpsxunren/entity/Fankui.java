/*
 * Serializable holder pairing a message string with a long time value; it has no validation or
 * derived state.
 */
package com.vallera.gpsxunren.entity;

import java.io.Serializable;

public class Fankui implements Serializable{
	private static final long serialVersionUID = 1L;
	private String msginfo;
	private long msgtime;
	public String getMsginfo() {
		return msginfo;
	}
	public long getMsgtime() {
		return msgtime;
	}
	public void setMsginfo(String msginfo) {
		this.msginfo = msginfo;
	}
	public void setMsgtime(long msgtime) {
		this.msgtime = msgtime;
	}
}
