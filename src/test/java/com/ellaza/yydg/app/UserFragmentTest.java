/*
 * Tests the user tab of MainActivity and the sign-in screen against ShopServer. On the user tab it
 * covers the logged-out panel, the profile after login, the redirects on an empty mobile or an
 * expired session, and that replies arriving after the tab is left start nothing. On the sign-in
 * screen it covers the detail, the sign and share dialog, and how the day grid marks signed,
 * unsigned and later days.
 */
package com.ellaza.yydg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.ellaza.yydg.app.activity.user.UserSignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class UserFragmentTest extends ServerTest {

	/**
	 * A report_detail reply in which num is the signed-day count shown on the button and sign 1
	 * marks the second day as signed.
	 */
	private static final String SIGNED_DETAIL = "{\"code\":200,\"data\":{\"num\":\"4\",\"share\":{\"jifen\":\"5\"},"
			+ "\"qiandao\":[{\"date\":\"12.15\",\"jifen\":\"10\",\"sign\":\"0\"},{\"date\":\"12.16\",\"jifen\":\"15\",\"sign\":\"1\"}]}}";

	/**
	 * Each call opens a new MainActivity and switches to the user tab, which requests home/myhome
	 * when MyApp.uid is set.
	 */
	private MainActivity openUserTab() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.tab_user).performClick();
		waitFor(() -> activity.findViewById(R.id.ll_no_login) != null);
		return activity;
	}

	private String startedName() {
		return screenOf(nextStarted());
	}

	@Test
	public void userTabShowsLoginPanelThenProfileAndLogsInAgainOn302() throws Exception {
		MainActivity activity = openUserTab();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_login).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_had_login).getVisibility());
		// Logged out, a row tap opens login and no profile request is made.
		activity.findViewById(R.id.Row_my_bask).performClick();
		assertEquals("LoginActivity", startedName());
		assertEquals(0, requestsFor("home/myhome"));

		MyApp.uid = "1001";
		MyApp.code = "c0de1001";
		activity = openUserTab();
		TextView nickname = (TextView) activity.findViewById(R.id.tv_user_info_nickname);
		waitFor(() -> nickname.getText().length() > 0);
		// The expected text lists the visible TextViews of the logged-in panel in view order, one
		// per line.
		assertEquals("小明(13800000000)\n用户ID：1001\n经验值：1200\n25.00夺购币\n积分：\n320\n充值\n",
				texts(activity.findViewById(R.id.ll_had_login)));
		assertEquals(1, requestsFor("home/myhome {code=c0de1001, yhid=1001}"));
		activity.findViewById(R.id.Row_my_bask).performClick();
		assertEquals("MyBaskListActivity", startedName());

		// An empty mobile leads to phone binding, and code 302 clears MyApp.uid and opens login.
		String noMobile = "{\"code\":200,\"data\":{\"username\":\"小明\",\"mobile\":\"\"}}";
		String expired = "{\"code\":302,\"msg\":\"请重新登录\"}";
		ShopServer.replies.put("home/myhome", noMobile);
		openUserTab();
		waitFor(() -> requestsFor("home/myhome") == 2);
		// The start follows the reply, so the test peeks until it is queued.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals("ThirdBindPhoneActivity", startedName());

		ShopServer.replies.put("home/myhome", expired);
		openUserTab();
		waitFor(() -> MyApp.uid == null);
		assertEquals("LoginActivity", startedName());

		// a reply that comes after the user left the tab opens nothing
		MyApp.uid = "1001";
		// Both replies are tried, and neither may start a screen once the tab is gone.
		for (String reply : new String[] {noMobile, expired}) {
			ShopServer.replies.put("home/myhome", reply);
			synchronized (ShopServer.requests) { // the stand-in answers once the user has left
				MainActivity left = openUserTab();
				left.findViewById(R.id.tab_home).performClick();
				waitFor(() -> left.findViewById(R.id.xlistview) != null);
			}
			// settle gives the held reply time to arrive and be handled.
			settle();
			assertNull(nextStarted());
		}
	}

	@Test
	public void signInShowsDetailSignsAndRewardsAShare() throws Exception {
		MyApp.uid = "1001";
		MyApp.code = "c0de1001";
		UserSignActivity activity = Robolectric.setupActivity(UserSignActivity.class);
		TextView today = (TextView) activity.findViewById(R.id.tv_todayNum);
		waitFor(() -> today.getText().length() > 0);
		// From the server's own data today is unsigned and worth 15 points, so the button still
		// reads sign.
		assertEquals("今日签到可领15积分", today.getText().toString());
		assertEquals("签到", ((TextView) activity.findViewById(R.id.btn_sign)).getText().toString());
		WebView rule = (WebView) activity.findViewById(R.id.signwebview);
		// The rule page is loaded into the WebView only after its address arrives, so the test
		// waits for it.
		waitFor(() -> shadowOf(rule).getLastLoadedUrl() != null);
		assertEquals("http://shop.example/rule.html", shadowOf(rule).getLastLoadedUrl());

		// While unsigned, the sign area opens a dialog whose title shows the share reward of +5;
		// opening it also requests home/share once.
		activity.findViewById(R.id.layout_sign).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals("+5", ((TextView) dialog.findViewById(R.id.dialog_sign_title)).getText().toString());
		waitFor(() -> requestsFor("home/share") == 1);
		dialog.findViewById(R.id.dialog_sign_share).performClick();
		waitFor(() -> "分享成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, requestsFor("home/report_share {code=c0de1001, status=1, yhid=1001}"));
		activity.findViewById(R.id.layout_sign).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_share).performClick();
		// a second share in the same screen is reported too, and its reply toasted (two toasts a share)
		waitFor(() -> requestsFor("home/report_share") == 2 && ShadowToast.shownToastCount() == 4);

		// With SIGNED_DETAIL as the reply, confirming in the dialog signs and reloads the detail,
		// so the button shows four signed days.
		ShopServer.replies.put("home/report_detail", SIGNED_DETAIL);
		activity.findViewById(R.id.layout_sign).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_ok).performClick();
		TextView button = (TextView) activity.findViewById(R.id.btn_sign);
		waitFor(() -> button.getText().toString().equals("已签到4天"));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		// The sign image is hidden once the day is signed.
		assertEquals(View.GONE, activity.findViewById(R.id.image_sign).getVisibility());
		// signed: the button no longer opens the dialog
		ShadowDialog.reset();
		// After the reset no dialog is recorded, so null here means this tap opened none.
		activity.findViewById(R.id.layout_sign).performClick();
		assertNull(ShadowDialog.getLatestDialog());
	}

	private static int background(View view) {
		// Backgrounds are compared by the drawable resource id they were made from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void gridTellsSignedUnsignedAndLaterDaysApart() throws Exception {
		MyApp.uid = "1001";
		UserSignActivity activity = Robolectric.setupActivity(UserSignActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridViewSign);
		// The server's own detail has three days, while SIGNED_DETAIL has two.
		waitFor(() -> grid.getAdapter().getCount() == 3);
		View[] days = new View[3];
		for (int i = 0; i < 3; i++) {
			days[i] = grid.getAdapter().getView(i, null, grid);
		}
		// yesterday signed, today unsigned, tomorrow
		assertEquals(R.drawable.bg_shape_circle_fill, background(days[0].findViewById(R.id.tv_adapter_num)));
		// A signed past day is filled and has a corner mark; today, unsigned, is blank with no
		// mark; a later day shows the points it will give.
		assertEquals(View.VISIBLE, days[0].findViewById(R.id.Image_adapter_cornor).getVisibility());
		assertEquals(R.drawable.bg_shape_circle_blank, background(days[1].findViewById(R.id.tv_adapter_num)));
		assertEquals(View.GONE, days[1].findViewById(R.id.Image_adapter_cornor).getVisibility());
		assertEquals(R.drawable.bg_shape_circle, background(days[2].findViewById(R.id.tv_adapter_num)));
		assertEquals("+20", ((TextView) days[2].findViewById(R.id.tv_adapter_num)).getText().toString());

		ShopServer.replies.put("home/report_detail", SIGNED_DETAIL);
		activity = Robolectric.setupActivity(UserSignActivity.class);
		GridView signed = (GridView) activity.findViewById(R.id.gridViewSign);
		waitFor(() -> signed.getAdapter().getCount() == 2);
		View yesterday = signed.getAdapter().getView(0, null, signed);
		View today = signed.getAdapter().getView(1, null, signed);
		// In SIGNED_DETAIL yesterday is unsigned and gets the plain circle, while today, signed,
		// gets the orange circle and the lit corner image.
		assertEquals(R.drawable.bg_shape_circle, background(yesterday.findViewById(R.id.tv_adapter_num)));
		assertEquals(View.GONE, yesterday.findViewById(R.id.Image_adapter_cornor).getVisibility());
		assertEquals(R.drawable.bg_shape_circle_oranger, background(today.findViewById(R.id.tv_adapter_num)));
		assertEquals(R.drawable.sign_point_light, background(today.findViewById(R.id.Image_adapter_cornor)));
	}
}
