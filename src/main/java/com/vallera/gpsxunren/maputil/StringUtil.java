/*
 * Formats a millisecond timestamp with a SimpleDateFormat pattern, using the default locale and
 * time zone.
 */
package com.vallera.gpsxunren.maputil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtil {
	/**
	 * 把毫秒时间按给定格式转为字符串
	 */
	public static String getTimeString(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
