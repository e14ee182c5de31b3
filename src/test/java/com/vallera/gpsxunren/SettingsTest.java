/*
 * Covers SettingActivity and the screens it leads to. Each preference entry must start its own
 * activity. Feedback in FankuiActivity is checked, posted and paged against the server running in
 * this JVM. AboutActivity compares the installed version with one the server publishes and hands
 * the downloaded file to the installer. Waits poll, because the lists and update checks are
 * answered from the app's own threads.
 */
package com.vallera.gpsxunren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.vallera.gpsxunren.haoyou.CustomDialog;
import com.vallera.gpsxunren.haoyou.HaoyouActivity;
import com.vallera.gpsxunren.maputil.SysUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class SettingsTest extends AppTest {

	@Test
	public void everySettingsEntryOpensItsScreen() throws Exception {
		logIn(account());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("1.0", settings.findPreference("version").getSummary());
		((CheckBoxPreference) settings.findPreference("yinshen")).setChecked(true);
		assertTrue(SettingActivity.isYinshen(app));
		List<String> keys = Arrays.asList("friend", "help", "fankui", "version");
		List<Class<? extends Activity>> screens = Arrays.asList(HaoyouActivity.class, HelpActivity.class,
				FankuiActivity.class, AboutActivity.class);
		// keys and screens are paired by index; next() takes each started activity, so every pass
		// sees only the start its own click caused.
		for (int i = 0; i < keys.size(); i++) {
			Preference pref = settings.findPreference(keys.get(i));
			pref.getOnPreferenceClickListener().onPreferenceClick(pref);
			next(screens.get(i));
		}
	}

	@Test
	public void feedbackIsSubmittedListedAndPaged() throws Exception {
		logIn(account());
		for (int i = 0; i < 5; i++)
			post(SysUtil.Path.FANKUI, "msg", "旧意见" + i);
		FankuiActivity fankui = Robolectric.buildActivity(FankuiActivity.class).setup().get();
		ViewGroup list = (ViewGroup) fankui.findViewById(R.id.fankuiListPane);
		waitFor(() -> list.getChildCount() == 5);
		EditText yijian = (EditText) fankui.findViewById(R.id.etYijian);
		yijian.setText("  ");
		// A blank entry of two spaces is sent first; the null dialog check below covers both it
		// and the 201-character entry.
		fankui.findViewById(R.id.btnFankui).performClick();
		char[] tooLong = new char[201];
		Arrays.fill(tooLong, '字');
		yijian.setText(new String(tooLong));
		fankui.findViewById(R.id.btnFankui).performClick();
		// 201 characters are refused, with an error on the field instead of sending.
		assertNotNull(yijian.getError());
		assertNull(ShadowDialog.getLatestDialog());

		yijian.setText("新意见");
		fankui.findViewById(R.id.btnFankui).performClick();
		// The list stays at five after the new entry, which comes first, so a page holds five
		// items and the oldest of the six moves off it.
		waitFor(() -> list.getChildCount() == 5
				&& ((TextView) list.getChildAt(0).findViewById(R.id.tvYijian)).getText().toString().equals("新意见"));
		fankui.findViewById(R.id.btnLoadMore).performClick();
		waitFor(() -> list.getChildCount() == 6);
		// Once all six are loaded nothing more can be fetched, so the button hides.
		assertEquals(android.view.View.GONE, fankui.findViewById(R.id.btnLoadMore).getVisibility());
	}

	@Test
	public void aboutShowsTheVersionAndOffersANewerOne() throws Exception {
		// A published version 1 is not newer than the installed 1.0, so only a toast follows.
		server.publish(1, "", new byte[0]);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("GPS寻人 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
		about.findViewById(R.id.btnCheckUpdate).performClick();
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Version 2 is newer; the dialog shows its notes, and the positive button downloads the
		// file.
		server.publish(2, "修复了定位问题", "new apk".getBytes("UTF-8"));
		about.findViewById(R.id.btnCheckUpdate).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
		assertEquals("修复了定位问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
		dialog.findViewById(R.id.positiveButton).performClick();
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent must point at a file holding exactly the published bytes.
		assertEquals("new apk", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		assertFalse(dialog.isShowing());
	}
}
