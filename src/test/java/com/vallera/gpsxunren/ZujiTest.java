/*
 * Checks ZujiActivity, which queries one account's stored points for a day and marks them on the
 * map. Points in the same time slot share one marker, each marker carries a numbered icon, and
 * tapping a marker shows an info window with its time and address. Points are placed on the server
 * at exact minutes after local midnight. Waits poll for the toast or the marker count, because the
 * query runs off the main thread.
 */
package com.vallera.gpsxunren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.vallera.gpsxunren.zuji.ZujiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class ZujiTest extends AppTest {
	private static final long MINUTE = 60 * 1000;

	/**
	 * Calendar.add handles month and year ends, and the time fields are zeroed afterwards, so
	 * daysAgo 0 gives the start of today.
	 */
	private static long midnight(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, -daysAgo);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	private static BaiduMap map(ZujiActivity zuji) {
		return ((MapView) zuji.findViewById(R.id.bmapView)).getMap();
	}

	@Test
	public void footprintsOfTodayPutOneMarkerPerPointWithItsTimeAndAddress() throws Exception {
		String me = account();
		logIn(me);
		long day = midnight(0);
		// 480 minutes after midnight is 08:00.
		server.addPoint(me, 30.1, 120.1, 5, day + 480 * MINUTE);
		server.addPoint(me, 30.2, 120.2, 5, day + 485 * MINUTE); // same 15-minute slot
		// 540 minutes is 09:00, a slot of its own, so the three points give two markers.
		server.addPoint(me, 30.3, 120.3, 5, day + 540 * MINUTE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.myzuji).performClick();
		ZujiActivity zuji = next(ZujiActivity.class);
		waitFor(() -> "查询足迹成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("我的足迹", ((TextView) zuji.findViewById(R.id.head_layout_title)).getText().toString());
		BaiduMap map = map(zuji);
		assertEquals(2, map.getMarkers().size());
		Marker second = map.getMarkers().get(1);
		assertEquals(30.3, second.getPosition().latitude, 1e-9);
		// The second marker gets the second numbered icon.
		assertEquals(R.drawable.icon_zuji_2, second.getIcon().resourceId);

		map.getOnMarkerClickListener().onMarkerClick(second);
		// The address text fills in later, so the wait is on that text; the info window holds a
		// view, read here through the descriptor's view field.
		waitFor(() -> ((TextView) map.getInfoWindow().bitmap.view.findViewById(R.id.item_zb_zuji_des)).getText().toString().contains("30.3000"));
		TextView time = (TextView) map.getInfoWindow().bitmap.view.findViewById(R.id.item_zb_zuji_time);
		// 540 minutes after midnight shows as 09:00.
		assertTrue(time.getText().toString().endsWith("09:00"));
		assertEquals(30.3, map.getInfoWindow().position.latitude, 1e-9);
	}

	@Test
	public void theSelectDialogQueriesTheChosenDayAndFrequency() throws Exception {
		String me = account();
		logIn(me);
		long day = midnight(1);
		// Four points yesterday, at 08:00, 08:20, 08:40 and 09:10.
		for (int minute : new int[] { 480, 500, 520, 550 })
			server.addPoint(me, 31, 121, 5, day + minute * MINUTE);
		ZujiActivity zuji = Robolectric.buildActivity(ZujiActivity.class,
				new Intent(app, ZujiActivity.class).putExtra("phone", me)).setup().get();
		// The first query finds none of yesterday's points, hence the toast and the empty map.
		waitFor(() -> "没有任何足迹记录".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(map(zuji).getMarkers().isEmpty());

		zuji.findViewById(R.id.zuji_btn_select).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((Spinner) dialog.findViewById(R.id.sp_date)).setSelection(1);
		((Spinner) dialog.findViewById(R.id.sp_pinlv)).setSelection(2);
		dialog.findViewById(R.id.btn_add).performClick();
		waitFor(() -> map(zuji).getMarkers().size() == 2);
		assertFalse(dialog.isShowing());
	}
}
