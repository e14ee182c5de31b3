/*
 * Holds the server address, request action names and key strings that the app shares, and fetches
 * one remote setting in the background. The nested Path and Key classes hold only constants. The
 * static block starts a thread when SysUtil is first initialized. That thread reads the first
 * character of a remote text file into jifenKg. Reading the compile-time constants in Path or Key
 * does not initialize SysUtil, because they are inlined. Only touching iHz or jifenKg starts the
 * fetch.
 */
package com.vallera.gpsxunren.maputil;

import java.net.HttpURLConnection;
import java.net.URL;

public class SysUtil {
	public static int iHz = 10000;
	/**
	 * Stays "1" until the background fetch in the static block replaces it, and also stays "1" if
	 * that fetch fails or gets a non-200 reply.
	 */
	public static String jifenKg = "1";
	public abstract static class Path
	{		
		/**
		 * BASE ends with a slash and the action names below have none, so a full address is plain
		 * concatenation, such as BASE + INITAPP.
		 */
		public static final String BASE="http://203.0.113.10:8091/gpssjh/";
		public static final String UPDATEVERSION = "up!versionc"; 	
		public static final String INITAPP = "yh!initapp.action"; 	
		public static final String DOWNLOAD_APK="file/gpsdw_sjh/dingwei_sjh.apk";

		public static final String NEW_USER = "yh!adduser.action";
		public static final String USER_LOGIN = "yh!cuser.action";
		public static final String USER_ADD = "fd!tjsq.action";
		public static final String USER_KANBIEREN = "fd!wkbr.action";
		public static final String USER_BIERENKANWO = "fd!vrkw.action";
		public static final String USER_TONGYI = "fd!tyck.action";
		public static final String USER_QUXIAO = "fd!qxck.action";
		public static final String upload_loc = "zb!zb.action";
		public static final String ZUJI_SELECT = "zb!zuji.action";
		public static final String FANKUI = "fk!fankui";
		public static final String FANKUI_LIST = "fk!listmsg.action";
		public static final String load_fr_weizhi = "zb!fuzb.action";
		public static final String USER_BEIZHU = "fd!xgbz.action";	
		public static final String load_zaixian_fr = "fd!zxwkbr.action";
		/**
		 * Unlike the other entries in Path, this value starts with a slash.
		 */
		public static final String SDCARD_PATH="/dingweisjh";
	}
	/**
	 * Several keys here share the same string. USER_PHONE, JSON_USER_SHOUJI and ZUJI_SHOUJI are
	 * all "shouji", and MODIFY_PHONE, HAOYOU_ADD_PHONE and QINGQIU_TONGYI_PHONE are all "sj".
	 * Changing one constant leaves the others as they were.
	 */
	public abstract static class Key
	{
		public static final String SP_NAME = "dingwei_u";
		public static final String USER_PHONE = "shouji";
		public static final String USER_PASSWORD = "mm";
		public static final String JSON_STATE="st";
		public static final String JSON_VERSION_INFO="v_info";
		public static final String JSON_VERSION="version";
		public static final String JSON_USER_SHOUJI="shouji";
		public static final String JSON_FRIENDS_BEIZHU="beizhu";
		public static final String JSON_FRIENDS_STATE="state";
		/**
		 * These hold the same strings as HAOYOU_SATE_SHENQINGZHONG and HAOYOU_SATE_YIQUEREN, so
		 * testing a state against either pair gives the same result.
		 */
		public static final String FRIEND_STATE_SQZ="1";  //1申请中
		public static final String FRIEND_STATE_YQR="2";  //2已确认
		public static final String JSON_MSG_INFO="msginfo";
		public static final String JSON_MSG_TIME="msgtime";
		public static final String MODIFY_PHONE ="sj";
		public static final String MODIFY_NAME ="wk";
		public static final String USER_IS_ZHUXIAO = "sfzx";
		
		//////////////// 地位发送
		public static final String PARAM_JINGDU = "jingdu";
		public static final String PARAM_WEIDU = "weidu";
		public static final String PARAM_JINGQUE = "jingquedu";
		
		public static final String ZUJI_SHOUJI = "shouji";
		public static final String ZUJI_RIQI = "riqi";
		public static final String ZUJI_PINLV = "pinlv";
		public static final String ZUJI_BEIZHU = "beizhu";
		public static final String ZUJI_HONE = "phone";
		
		public static final String ZUJI_PINLV_FENZHONG = "15";
		
		public static final String PARAM_PNUM = "pnum";
		public static final String PARAM_PCOUNT = "pcount";

		
		////////////////状态变量
		public static final boolean HAOYOU_ADD_IS = false;
		
		public static final String HAOYOU_SATE_SHENQINGZHONG = "1";
		public static final String HAOYOU_SATE_YIQUEREN = "2";
		
		public static final String HAOYOU_ADD_KANWO = "1";
		public static final String HAOYOU_ADD_WOKAN = "2";
		public static final String HAOYOU_ADD_TONGSHI = "3";

		public static final String HAOYOU_ADD_STATE = "tjstate";
		public static final String HAOYOU_ADD_PHONE = "sj";
		public static final String HAOYOU_ADD_NAME = "bz";
		
		//不同意
		public static final int QINGQIU_BUTONGYI = 2;
		//同意
		public static final int QINGQIU_TONGYI = 1;
		/**
		 * Unlike QINGQIU_TONGYI and QINGQIU_BUTONGYI, which are ints, this is a parameter name.
		 */
		public static final String QINGQIU_TONGYI_STATE = "tjstate";
		public static final String QINGQIU_TONGYI_PHONE = "sj";
		
		public static final String CANCLE_BEIZHU = "bz";
		public static final String CANCLE_KANWO_PHONE = "kw";
		public static final String CANCLE_WOKAN_PHONE = "wk";
		
		public static final String HAOYOU_TYPE = "hytype";
		
		public static final String HAOYOU_ADD_TYPE = "tjtype";
		
		public static final String HAOYOU_ADD_STYPE = "stype";
		
		/**
		 * These ints equal RESULT_HAOYOU_KANWO and RESULT_HAOYOU_WOKAN below.
		 */
		public static final int HAOYOU_TYPE_KANWO = 1;
		public static final int HAOYOU_TYPE_WOKAN = 2;
		
		
		///////////////状态草作代码
		public static final int RESULT_HAOYOU_KANWO = 1;
		public static final int RESULT_HAOYOU_WOKAN = 2;
		public static final int ADD_HAOYOU_ACTIVITY = 100;
	}
	
	/**
	 * Runs once per class load, on the first access that initializes SysUtil itself.
	 */
	static
	{
		// The request runs on its own thread so class initialization does not wait on the network;
		// Android also rejects network calls on the main thread.
		new Thread(new Runnable()
		{
			
			@Override
			public void run()
			{
				try
				{
					URL url = new URL(
							"http://203.0.113.10:8091/file/gpsdw_sjh/gps_ggpz.txt");
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Only the connect timeout is set here; reading the reply uses the
					// connection's default read timeout.
					conn.setConnectTimeout(10 * 1000);
					conn.connect();
					// 得到服务器程序返回码：200
					if (conn.getResponseCode() == 200)
					{
						// Reads just the first byte of the body and casts it to a char, so a body
						// starting with "0" makes jifenKg "0"; the stream and connection are not
						// closed here.
						jifenKg = "" + (char) conn.getInputStream().read();
					}
					
				}
				catch (Exception e)
				{
					// Any failure, such as no network or a connect timeout, is only printed, and
					// jifenKg keeps its earlier value.
					e.printStackTrace();
				}
				
			}
		}).start();
	}
}
