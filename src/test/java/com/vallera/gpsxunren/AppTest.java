package com.vallera.gpsxunren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vallera.gpsxunren.entity.Users;
import com.vallera.gpsxunren.maputil.DingweiService;
import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.MyApp;
import com.vallera.gpsxunren.maputil.MyDingwei;
import com.vallera.gpsxunren.maputil.SysUtil;

import gpssjh.GpsServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Runs the app with the stand-in server in this JVM (reached through the proxy setting). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static int phones;
	protected GpsServer server;
	protected MyApp app;

	@Before
	public void startServer() throws Exception {
		server = GpsServer.start();
		app = (MyApp) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		DingweiService.md = new MyDingwei();
	}

	protected static String newPhone() {
		return String.format("139%08d", ++phones);
	}

	/** A new account on the server, password "pw"; its session becomes the current one. */
	protected static String account() throws Exception {
		String phone = newPhone();
		post(SysUtil.Path.NEW_USER, "shouji", phone, "mm", "pw");
		return phone;
	}

	/** Logs in as that account, as LoginActivity does: the session for HttpManager, the user for MyApp. */
	protected void logIn(String phone) throws Exception {
		assertEquals(1, post(SysUtil.Path.USER_LOGIN, "shouji", phone, "mm", "pw").getInt("st"));
		Users user = new Users();
		user.setShouji(phone);
		user.setPassword("pw");
		app.setUserData(user);
	}

	/** A new account that watches the given one, confirmed by it, under that remark; it is logged in. */
	protected String watcherOf(String watched, String remark) throws Exception {
		String watcher = account();
		post(SysUtil.Path.USER_ADD, "tjstate", "2", "sj", watched, "bz", remark);
		logIn(watched);
		post(SysUtil.Path.USER_TONGYI, "tjstate", "1", "sj", watcher);
		logIn(watcher);
		return watcher;
	}

	protected static JSONObject post(String action, String... keysAndValues) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2)
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		return new JSONObject(HttpManager.httpPost(SysUtil.Path.BASE + action, params));
	}

	/** Runs the main looper until done holds (the app answers from its own threads). */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out");
			Thread.sleep(20);
		}
	}

	/** The next activity the app started, after waiting for it, opened as the host would. */
	protected static <T extends Activity> T next(Class<T> type) throws Exception {
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
