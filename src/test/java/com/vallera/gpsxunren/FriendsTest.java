/*
 * Drives the friend screens against the server running in this JVM: HaoyouActivity lists the rows,
 * AddHaoyouActivity sends requests, and dialogs confirm each action. Each test builds accounts
 * with the AppTest helpers, switches the logged-in one with logIn, then opens a page. Rows are
 * read as fresh adapter views, so assertions see current data. Waits poll until the adapter count
 * or a row's text changes, because the app answers from its own threads.
 */
package com.vallera.gpsxunren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vallera.gpsxunren.haoyou.HaoyouActivity;
import com.vallera.gpsxunren.haoyou.add.AddHaoyouActivity;
import com.vallera.gpsxunren.maputil.SysUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendsTest extends AppTest {
	private HaoyouActivity page;

	/** Friends of the logged-in account, on the tab hytype picks (1 = watch me, 2 = I watch). */
	private HaoyouActivity open(int hytype, boolean tjtype) {
		Intent intent = new Intent(app, HaoyouActivity.class).putExtra("hytype", hytype).putExtra("tjtype", tjtype);
		return page = Robolectric.buildActivity(HaoyouActivity.class, intent).setup().get();
	}

	/**
	 * The page has one of two list ids depending on its layout, so whichever exists is used; it is
	 * looked up on every call, so each poll reads it again.
	 */
	private ListView list() {
		View kanwo = page.findViewById(R.id.listView_mianhuang_kan);
		return (ListView) (kanwo != null ? kanwo : page.findViewById(R.id.lv_data));
	}

	private void waitForItems(int count) throws Exception {
		waitFor(() -> list().getAdapter().getCount() == count);
	}

	/**
	 * A null convertView makes the adapter build a new row from its current data, not the one on
	 * screen; clicks on it reach whatever listeners the adapter attached.
	 */
	private View item(int position) {
		return list().getAdapter().getView(position, null, list());
	}

	private String text(int position, int id) {
		return ((TextView) item(position).findViewById(id)).getText().toString();
	}

	private static void confirm(boolean yes) {
		ShadowDialog.getLatestDialog().findViewById(yes ? R.id.positiveButton : R.id.negativeButton).performClick();
	}

	/** Fills the add form that a page opened, sends it and hands its result back to the page. */
	private void add(String phone, String remark) throws Exception {
		// The page's start-for-result request is kept here, because receiveResult needs that
		// intent to deliver the answer to the page.
		Intent request = shadowOf(page).peekNextStartedActivityForResult().intent;
		AddHaoyouActivity add = next(AddHaoyouActivity.class);
		((EditText) add.findViewById(R.id.et_phone)).setText(phone);
		((EditText) add.findViewById(R.id.et_name)).setText(remark);
		add.findViewById(R.id.btn_add).performClick();
		waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
		// Robolectric does not hand a finished activity's result to its caller by itself, so the
		// page gets RESULT_OK here and the callers then expect its rows to change.
		shadowOf(page).receiveResult(request, Activity.RESULT_OK, null);
	}

	@Test
	public void aRequestToWatchIsPendingUntilAcceptedOrRefused() throws Exception {
		String b = account();
		String c = account();
		String a = account();
		logIn(a);
		// No click comes before add(), so with tjtype true the page starts the add form itself.
		open(2, true);
		add(b, "小B");
		waitForItems(1);
		assertEquals("小B", text(0, R.id.tv_name));
		assertEquals("等待对方同意", text(0, R.id.tv_state));

		logIn(c);
		// c's request is posted directly rather than through the form, so b ends with two pending
		// watchers, a first and then c.
		post(SysUtil.Path.USER_ADD, "tjstate", "2", "sj", b, "bz", "");
		logIn(b);
		open(1, false);
		waitForItems(2);
		assertEquals("对方请求查看我", text(0, R.id.tv_state));
		// On a pending row, ll_2 opens a dialog whose positive button accepts the request and
		// whose negative button refuses it.
		item(0).findViewById(R.id.ll_2).performClick();
		confirm(true);
		waitFor(() -> text(0, R.id.tv_state).equals(""));
		assertEquals(a, text(0, R.id.tv_shouji));
		assertEquals(c, text(1, R.id.tv_shouji));
		item(1).findViewById(R.id.ll_2).performClick();
		confirm(false);
		waitForItems(1);
		assertEquals(a, text(0, R.id.tv_shouji));

		// b watches nobody, so the other tab must end empty.
		page.findViewById(R.id.tv_wonengkan).performClick();
		waitForItems(0);
	}

	@Test
	public void eitherSideCancelsAFriendship() throws Exception {
		String b = account();
		String a = watcherOf(b, "");
		open(2, false);
		waitForItems(1);
		item(0).findViewById(R.id.ll_cancel_btn).performClick();
		confirm(true);
		waitForItems(0);
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

		logIn(b);
		open(1, false);
		page.findViewById(R.id.ll_add).performClick();
		add(a, "");
		waitForItems(1);
		assertEquals("", text(0, R.id.tv_state));
		// This row is already confirmed, so ll_2 followed by yes ends the friendship from the
		// watched side.
		item(0).findViewById(R.id.ll_2).performClick();
		confirm(true);
		waitForItems(0);
	}

	@Test
	public void aRenamedFriendShowsTheNewRemark() throws Exception {
		String b = account();
		logIn(account());
		post(SysUtil.Path.USER_ADD, "tjstate", "2", "sj", b, "bz", "旧名");
		open(2, false);
		waitForItems(1);
		// The long click is fired through the list's listener directly, with row id 0.
		list().getOnItemLongClickListener().onItemLongClick(list(), item(0), 0, 0);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_name)).setText("新名");
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_modify).performClick();
		waitFor(() -> text(0, R.id.tv_name).equals("新名"));
	}

	@Test
	public void addingRefusesABadOrUnknownPhone() throws Exception {
		logIn(account());
		AddHaoyouActivity add = Robolectric.buildActivity(AddHaoyouActivity.class,
				new Intent(app, AddHaoyouActivity.class).putExtra("stype", "2")).setup().get();
		// Each case must give its own toast: empty input; ten digits, one short of the eleven
		// newPhone makes; and an eleven-digit number that was never registered, since newPhone
		// alone creates no account.
		String[][] cases = { { "", "手机号码不能为空!" }, { "1390000000", "手机号格式不正确" }, { newPhone(), "该手机号未注册,请检查!" } };
		for (String[] c : cases) {
			((EditText) add.findViewById(R.id.et_phone)).setText(c[0]);
			add.findViewById(R.id.btn_add).performClick();
			waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
		}
		// None of the three inputs may close the form.
		assertFalse(add.isFinishing());
	}
}
