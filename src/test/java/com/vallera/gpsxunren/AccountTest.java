/*
 * Drives the account flows end to end under Robolectric against the server reached through
 * HttpManager: registration, form checks, login, automatic login from a saved account, logout, and
 * the session cookie.
 */
package com.vallera.gpsxunren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.preference.Preference;
import android.widget.Button;
import android.widget.EditText;

import com.vallera.gpsxunren.maputil.HttpManager;
import com.vallera.gpsxunren.maputil.MyApp;
import com.vallera.gpsxunren.maputil.SysUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class AccountTest extends AppTest {

	/**
	 * Sets the text of the EditText with the given id on the activity.
	 */
	static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void registerLogsInAndOpensTheMap() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_register).performClick();
		RegisterActivity register = next(RegisterActivity.class);
		String phone = newPhone();
		fill(register, R.id.et_phone, phone);
		fill(register, R.id.et_password, "secret");
		fill(register, R.id.et_repassword, "secret");
		register.findViewById(R.id.btn_register).performClick();
		next(MainActivity.class);
		assertEquals(phone, app.getCurrentUser().getShouji());
		assertFalse(app.getCurrentUser().isIszhuxiao());
		// Confirms that the new account exists on the server by logging in with it directly.
		assertEquals(1, post(SysUtil.Path.USER_LOGIN, "shouji", phone, "mm", "secret").getInt("st"));
	}

	@Test
	public void registerChecksStopTheRequest() throws Exception {
		String taken = account();
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// Each row holds phone, password, repeated password and the expected toast; every case
		// must be refused locally, so the button keeps its idle text 确认注册.
		String[][] cases = { { "", "pw", "pw", "手机号码不能为空!" }, { "1390000000", "pw", "pw", "手机号码为11位,请检查!" },
				{ "13900000001", " ", " ", "密码不能为空!" },
				{ "13900000001", "0123456789012345678901234567890", "0123456789012345678901234567890", "密码过长,请检查!" },
				{ "13900000001", "pw", "pw2", "两次密码不一致请检查!" } };
		for (String[] c : cases) {
			fill(register, R.id.et_phone, c[0]);
			fill(register, R.id.et_password, c[1]);
			fill(register, R.id.et_repassword, c[2]);
			register.findViewById(R.id.btn_register).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			assertEquals("确认注册", ((Button) register.findViewById(R.id.btn_register)).getText().toString());
		}
		// the server refuses a phone that is already registered
		fill(register, R.id.et_phone, taken);
		fill(register, R.id.et_password, "pw");
		fill(register, R.id.et_repassword, "pw");
		register.findViewById(R.id.btn_register).performClick();
		waitFor(() -> "改手机号已注册,请检查!".equals(ShadowToast.getTextOfLatestToast()));
		// No activity was started, so the register screen did not move on to the map.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void loginRefusesEmptyFieldsAndAWrongPassword() throws Exception {
		String phone = account();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("手机号码和密码不能为空!", ShadowToast.getTextOfLatestToast());
		fill(login, R.id.et_phone, phone);
		fill(login, R.id.et_password, "wrong");
		login.findViewById(R.id.btn_login).performClick();
		// The reply arrives on a worker thread, so the toast is polled rather than read at once.
		waitFor(() -> "手机号码或密码错误!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	@Test
	public void loginOpensTheMapAndSavesTheAccount() throws Exception {
		String phone = account();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fill(login, R.id.et_phone, phone);
		fill(login, R.id.et_password, "pw");
		login.findViewById(R.id.btn_login).performClick();
		next(MainActivity.class);
		assertTrue(login.isFinishing());
		// a new start of the app reads the saved account, from the file when the preferences are gone
		app.getSharedPreferences(SysUtil.Key.SP_NAME, 0).edit().clear().commit();
		// A new MyApp attached to the same base context reruns the start-up read, which must now
		// fall back to the SD file written by saveToSD.
		MyApp restarted = new MyApp();
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
				ClassParameter.from(Context.class, app.getBaseContext()));
		restarted.onCreate();
		assertEquals(phone, restarted.getCurrentUser().getShouji());
	}

	@Test
	public void savedAccountSkipsTheFormUntilLogout() throws Exception {
		logIn(account());
		// With a saved account that is not logged out, LoginActivity logs in by itself, so
		// MainActivity starts without touching the form.
		Robolectric.buildActivity(LoginActivity.class).setup();
		MainActivity main = next(MainActivity.class);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Preference logout = settings.findPreference("logout");
		logout.getOnPreferenceClickListener().onPreferenceClick(logout);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Confirming the logout dialog must mark the account as logged out and finish the map
		// screen.
		dialog.findViewById(R.id.positiveButton).performClick();
		assertTrue(app.getCurrentUser().isIszhuxiao());
		assertTrue(main.isFinishing());
		next(LoginActivity.class);
		// Logout must lead to LoginActivity, and once the main looper is drained nothing else may
		// start, because the account is now logged out.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		// the alarm that the map screen left does not start the location service again
		shadowOf(app).clearStartedServices();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Fires the alarm's PendingIntent by hand; AlarmReceiver must then see the logged-out flag
		// and start no service.
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void sessionCookieReachesTheSecondHost() throws Exception {
		logIn(account());
		// Posts with no parameters to the second host, relying only on the static cookie
		// HttpManager stores; st 1 shows that the session was accepted there.
		String reply = HttpManager.httpPost("http://203.0.113.20:8091/gpssjh/fd!wkbr.action", null);
		assertEquals(1, new JSONObject(reply).getInt("st"));
	}
}
