/*
 * Exercises MainActivity's map screen and DingweiService against the server running in this JVM.
 * Friend positions come from server.addPoint, and the device's own fixes come from Robolectric's
 * simulated LocationManager. What the app shows is read back from its views and from the BaiduMap
 * it was given. Tests that start the service destroy it at the end. Shared switches such as
 * server.down and the static SysUtil.iHz are reset in finally blocks.
 */
package com.vallera.gpsxunren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.vallera.DevInit;
import com.vallera.gpsxunren.maputil.DingweiService;
import com.vallera.gpsxunren.maputil.SysUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends AppTest {
	private MainActivity main;

	/** Logs in a new account that watches a friend "老王" who is online; returns the friend's phone. */
	private String withFriend() throws Exception {
		String friend = account();
		watcherOf(friend, "老王");
		// A point stamped now with accuracy 25 is what later shows as online and as "(精确到25米)".
		server.addPoint(friend, 39.9, 116.4, 25, System.currentTimeMillis());
		return friend;
	}

	private MainActivity open() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tests take fr_jz becoming hidden as the end of the friend load, and every test that
		// opens the screen waits for it first.
		waitFor(() -> main.findViewById(R.id.fr_jz).getVisibility() == View.GONE);
		return main;
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private BaiduMap map() {
		return ((MapView) main.findViewById(R.id.bmapView)).getMap();
	}

	private void waitForPane(int id) throws Exception {
		waitFor(() -> main.findViewById(id).getVisibility() == View.VISIBLE);
	}

	/** A fix of the device from that provider. */
	private void fix(String provider, double lat, double lng) {
		Location fix = new Location(provider);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		// simulateLocation records the fix as that provider's last known location and tells
		// registered listeners; idling the main looper lets those callbacks run before the caller
		// goes on.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A GPS fix, then the location service created as the host would. */
	private ServiceController<DingweiService> locate(double lat, double lng) {
		// The fix is given before the service is created, so the service has to pick it up as an
		// already known location rather than as a later update.
		fix(LocationManager.GPS_PROVIDER, lat, lng);
		return Robolectric.buildService(DingweiService.class).create();
	}

	@Test
	public void friendListFillsAndRetriesAfterAnError() throws Exception {
		withFriend();
		// The server is down only while the screen loads; finally brings it back so the retry, and
		// any later requests, reach it even if open() fails.
		server.down = true;
		try {
			open();
		} finally {
			server.down = false;
		}
		assertEquals(View.VISIBLE, main.findViewById(R.id.fr_err).getVisibility());
		// Tapping the error view starts the load again, this time against a working server.
		main.findViewById(R.id.fr_err).performClick();
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.fr_list)).getChildCount() == 1);
		assertEquals("老王", text(R.id.friname));
		assertEquals(View.GONE, main.findViewById(R.id.fr_err).getVisibility());

		// two reloads in a row still list the friend once
		main.onTryaClick(null);
		// Two reloads are started with no wait between them.
		main.onTryaClick(null);
		waitFor(() -> main.findViewById(R.id.fr_jz).getVisibility() == View.GONE);
		// The sleep and the second idle give a late second answer time to arrive, so a duplicated
		// row would be caught.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.fr_list)).getChildCount());
	}

	@Test
	public void friendPositionShowsOnlineOrOfflineAndRoutesToHim() throws Exception {
		String friend = withFriend();
		ServiceController<DingweiService> service = locate(30.5, 120.5);
		open();
		((ViewGroup) main.findViewById(R.id.fr_list)).getChildAt(0).performClick();
		waitForPane(R.id.fr_weizhi);
		// The point added in withFriend is fresh, so the friend shows online.
		waitFor(() -> text(R.id.line).equals("●在线"));
		assertEquals("老王", text(R.id.frname));
		assertEquals("(精确到25米)", text(R.id.precision));
		// The address text carries the latitude to four decimals, so 39.9 appears as 39.9000.
		assertTrue(text(R.id.locdes).contains("39.9000"));
		assertEquals(39.9, map().getMyLocationData().latitude, 1e-9);
		assertEquals(R.drawable.lan, map().getMyLocationConfiguration().customMarker.resourceId);

		main.findViewById(R.id.btn_goto).performClick();
		Intent route = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// saddr is the device's own fix from locate(), and daddr is the friend's point.
		assertTrue(route.getDataString(), route.getDataString().contains("saddr=30.5,120.5&daddr=39.9,116.4"));

		// A point stamped one hour back (3600 × 1000 ms) turns the friend offline, and the
		// precision line then names a last known position instead of an accuracy.
		server.addPoint(friend, 39.8, 116.3, 40, System.currentTimeMillis() - 3600 * 1000);
		((ViewGroup) main.findViewById(R.id.fr_list)).getChildAt(0).performClick();
		waitFor(() -> text(R.id.line).equals("●离线"));
		assertEquals("(最近在线位置)", text(R.id.precision));
		assertEquals(R.drawable.pao, map().getMyLocationConfiguration().customMarker.resourceId);
		service.destroy();
	}

	@Test
	public void myPositionIsShownAndUploadedButNotWhileInvisible() throws Exception {
		String me = account();
		logIn(me);
		open();
		main.findViewById(R.id.btn_my_position).performClick();
		// Before any fix, both buttons only show a toast.
		assertEquals("定位失败，无法获取自己的位置信息", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_goto).performClick();
		assertEquals("定位失败，无法规划路线", ShadowToast.getTextOfLatestToast());

		ServiceController<DingweiService> service = locate(31.2, 121.4);
		// The service uploads on its own thread, so the server is polled until it reports a
		// position (st 1) for this account.
		waitFor(() -> post(SysUtil.Path.load_fr_weizhi, "shouji", me).getInt("st") == 1);
		assertEquals(31.2, post(SysUtil.Path.load_fr_weizhi, "shouji", me).getDouble("weidu"), 1e-9);
		main.findViewById(R.id.btn_my_position).performClick();
		waitForPane(R.id.fr_weizhi);
		// The 5 metres come from the accuracy set in fix().
		waitFor(() -> text(R.id.precision).equals("(精确到5米)"));
		assertEquals("我的位置", text(R.id.frname));
		assertEquals(R.drawable.hong, map().getMyLocationConfiguration().customMarker.resourceId);

		// The invisibility flag is read from the app, not per account, so it is still on for the
		// second account below.
		main.findViewById(R.id.cbYinshen).performClick();
		assertTrue(SettingActivity.isYinshen(app));
		main.findViewById(R.id.btn_my_position).performClick();
		waitFor(() -> map().getMyLocationConfiguration().customMarker.resourceId == R.drawable.huise);
		service.destroy();

		String other = account();
		logIn(other);
		int iHz = SysUtil.iHz;
		// SysUtil.iHz is static and shared by every test, so finally puts it back.
		SysUtil.iHz = 50;
		try {
			service = locate(31.3, 121.5);
			// With the flag still on, half a second of the service running must upload nothing, so
			// the server keeps no position (st 0) for this account.
			Thread.sleep(500);
			service.destroy();
		} finally {
			SysUtil.iHz = iHz;
		}
		assertEquals(0, post(SysUtil.Path.load_fr_weizhi, "shouji", other).getInt("st"));
	}

	@Test
	public void theLocationModeChoosesTheProviders() throws Exception {
		// The mode is committed before the service is created, because the test expects the
		// providers to be chosen by then.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("dingwei_mode", "2").commit();
		ServiceController<DingweiService> service = Robolectric.buildService(DingweiService.class).create();
		fix(LocationManager.GPS_PROVIDER, 30, 120);
		// Under mode "2" the GPS fix is ignored, and only the network fix is kept.
		assertNull(DingweiService.md.getMyloc());
		fix(LocationManager.NETWORK_PROVIDER, 31, 121);
		assertEquals(31, DingweiService.md.getMyloc().getLatitude(), 1e-9);
		service.destroy();
	}

	@Test
	public void theAlarmStartsTheLocationServiceAgain() throws Exception {
		logIn(account());
		open();
		// getNextStartedService removes the start it returns, so the second check sees only the
		// start the alarm caused.
		assertEquals(DingweiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Sending the scheduled PendingIntent does what the alarm would do when it fires; idling
		// then runs the service start it causes.
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DingweiService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void assistantPositionIsShown() throws Exception {
		logIn(account());
		open().onZhushouClick(null);
		waitForPane(R.id.zhsh_weizhi);
		assertEquals(39.980963, map().getMyLocationData().latitude, 1e-9);
	}

	@Test
	public void searchChecksTheNumberShowsAFriendAndGatesStrangers() throws Exception {
		String friend = withFriend();
		open();
		EditText search = (EditText) main.findViewById(R.id.search_text);
		// Ten digits beginning with 2 fail the format check.
		search.setText("2390000000");
		main.findViewById(R.id.btn_search).performClick();
		assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

		search.setText(friend);
		main.findViewById(R.id.btn_search).performClick();
		waitForPane(R.id.fr_weizhi);
		assertEquals("老王", text(R.id.frname));

		int shown = DevInit.offersShown;
		// An eleven-digit number that is neither registered nor a friend brings up the points
		// dialog instead of a position.
		search.setText(newPhone());
		main.findViewById(R.id.btn_search).performClick();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message);
		assertTrue(message.getText().toString().contains("您目前拥有:0积分"));
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// The positive button shows the offers once more, as the DevInit.offersShown count shows.
		assertEquals(shown + 1, DevInit.offersShown);
	}

	@Test
	public void menuOpensSettingsAndTheFriendPane() throws Exception {
		logIn(account());
		open().onFriendDingweiIconClick(null);
		// The icon hides the friend pane, and the menu's friend_dingwei item shows it again.
		assertEquals(View.GONE, main.findViewById(R.id.dingwei_pane).getVisibility());
		shadowOf(main).clickMenuItem(R.id.friend_dingwei);
		assertEquals(View.VISIBLE, main.findViewById(R.id.dingwei_pane).getVisibility());
		shadowOf(main).clickMenuItem(R.id.setting);
		// next() checks that the settings item started SettingActivity.
		next(SettingActivity.class);
	}
}
