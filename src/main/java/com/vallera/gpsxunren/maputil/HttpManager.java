/*
 * Sends server requests as form-encoded POSTs and returns the reply body as UTF-8 text. The
 * name=value part of the latest Set-Cookie header is kept in a static field and attached to later
 * requests to any URL, which carries the login session. Non-200 codes and I/O failures surface as
 * MyException.
 */
package com.vallera.gpsxunren.maputil;

import com.vallera.gpsxunren.exception.MyException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpManager {
	/**
	 * 服务器以会话cookie识别用户；两个主机是同一个服务器，所以cookie对两者都发送
	 */
	private static String cookie;

	/**
	 * 以UTF-8表单POST参数（null表示无参数），返回应答正文
	 */
	public static String httpPost(String url, Map params) throws MyException {
		try {
			StringBuilder body = new StringBuilder();
			if (params != null) {
				for (Object o : params.entrySet()) {
					Map.Entry e = (Map.Entry) o;
					if (body.length() > 0)
						body.append('&');
					// Example: {shouji=13900000001, mm=a b} becomes shouji=13900000001&mm=a+b,
					// with HashMap order deciding which pair comes first.
					body.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
				}
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(20 * 1000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			if (cookie != null)
				conn.setRequestProperty("Cookie", cookie);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Checked before the cookie is read, so a failed reply never replaces the stored
			// session.
			if (conn.getResponseCode() != 200)
				throw new MyException("服务器返回错误：" + conn.getResponseCode());
			String setCookie = conn.getHeaderField("Set-Cookie");
			if (setCookie != null)
				cookie = setCookie.split(";")[0];
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				data.write(buf, 0, n);
			in.close();
			return data.toString("UTF-8");
		} catch (IOException e) {
			throw new MyException("网络连接失败：" + e);
		}
	}
}
