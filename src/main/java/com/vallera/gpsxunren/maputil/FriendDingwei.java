/*
 * Asks the server for one friend's latest position by phone and converts the JSON reply into a
 * Loc, also keeping it for takeLoc. A state other than 1, a missing coordinate, or any network or
 * parsing error yields null and leaves the kept Loc unchanged; address and online are optional and
 * default to an empty string and false.
 */
package com.vallera.gpsxunren.maputil;

import com.vallera.gpsxunren.entity.Loc;
import com.vallera.gpsxunren.entity.PengYou;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 好友定位：从服务器取好友最近的位置
 */
public class FriendDingwei {
	private Loc loc;

	public Loc getFriendLoc(PengYou pengYou) {
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put(SysUtil.Key.JSON_USER_SHOUJI, pengYou.getPhone());
			JSONObject jo = new JSONObject(HttpManager.httpPost(SysUtil.Path.BASE + SysUtil.Path.load_fr_weizhi, params));
			if (jo.getInt(SysUtil.Key.JSON_STATE) != 1)
				return null;
			Loc l = new Loc();
			l.setLatitude(jo.getDouble(SysUtil.Key.PARAM_WEIDU));
			l.setLongitude(jo.getDouble(SysUtil.Key.PARAM_JINGDU));
			l.setRadius((float) jo.getDouble(SysUtil.Key.PARAM_JINGQUE));
			l.setAddress(jo.optString("address"));
			l.setOnline(jo.optBoolean("online"));
			loc = l;
			return l;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 最近一次取到的好友位置
	 */
	public Loc takeLoc() {
		return loc;
	}
}
