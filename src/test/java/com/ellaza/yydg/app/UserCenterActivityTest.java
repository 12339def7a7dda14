/*
 * Tests the user center opened for user 1002: its header from the userindex reply, one buy list
 * per tab page, and the tab indicator, which follows both taps and page changes.
 */
package com.ellaza.yydg.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yydg.app.activity.user.UserCenterActivity;
import com.ellaza.yydg.app.widget.xlistview.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UserCenterActivityTest extends ServerTest {

	private UserCenterActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class);
		// The id extra is sent as yhid in both the header request and the list requests.
		intent.putExtra(UserCenterActivity.USER_ID, "1002");
		return Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
	}

	private String text(UserCenterActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void headerAndEachTabListTheUsersItems() throws Exception {
		UserCenterActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// Three getUserBuyList requests mean that each of the three pages has asked for its first
		// page.
		waitFor(() -> text(activity, R.id.user_center_userID).equals("ID:1002") && requestsFor("mobile/getUserBuyList") == 3);
		assertEquals("小红", text(activity, R.id.user_center_userName));
		assertEquals(1, requestsFor("mobile/userindex {yhid=1002}"));
		String[] types = { "夺购记录", "中奖记录", "晒单" };
		for (int type = 1; type <= 3; type++) {
			assertEquals(1, requestsFor("mobile/getUserBuyList {p=1, type=" + type + ", yhid=1002}"));
			// The page fragment is taken from the adapter at position type - 1, and that page's
			// list is found in its view.
			Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(type - 1);
			XListView list = (XListView) page.getView().findViewById(R.id.xlistview);
			// getAdapter returns the wrapping adapter, so the count of four includes the header
			// and footer along with two rows.
			waitFor(() -> list.getAdapter().getCount() == 4);
			// The greedy prefix makes the regex keep the text inside the last full-width
			// parentheses, which names the page's record type.
			assertEquals(types[type - 1], texts(list).replaceFirst("(?s).*（(.*?)）.*", "$1"));
		}
	}

	@Test
	public void tabTapsAndSwipesMoveTheIndicator() {
		UserCenterActivity activity = open();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		// Tapping the third tab moves the pager to page 2, shows that tab's line and highlight
		// color, and returns the first tab to plain.
		activity.findViewById(R.id.layout_Task).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_line_task).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_line_indianna).getVisibility());
		assertEquals(Color.parseColor("#FE9494"), ((TextView) activity.findViewById(R.id.tv_task)).getCurrentTextColor());
		assertEquals(Color.parseColor("#333333"), ((TextView) activity.findViewById(R.id.tv_indiana)).getCurrentTextColor());

		pager.setCurrentItem(1); // as a swipe ends
		// A page change on its own also moves the indicator, here to the second tab.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_line_winning).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.view_line_task).getVisibility());
	}
}
