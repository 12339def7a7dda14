/*
 * Checks the home tab of MainActivity against ShopServer: the section contents, pull-to-refresh,
 * the timed reload of the announcements, the add buttons writing to the cart, and which screen
 * each tap starts. Each test opens the activity and waits until sections 0 to 6 show loaded data.
 * It then builds section views straight from the wrapped HomeAdapter instead of scrolling the
 * list.
 */
package com.ellaza.yydg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.ellaza.yydg.app.adapter.HomeAdapter;
import com.ellaza.yydg.app.util.SharedPreferencesUtil;
import com.ellaza.yydg.app.widget.xlistview.XListView;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends ServerTest {

	private MainActivity activity;
	private XListView list;
	private HomeAdapter adapter;

	@Before
	public void openHome() throws Exception {
		activity = Robolectric.setupActivity(MainActivity.class);
		list = (XListView) activity.findViewById(R.id.xlistview);
		// XListView's header and footer wrap the adapter in a HeaderViewListAdapter. The test
		// unwraps it so that positions start at the first section.
		adapter = (HomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Waits for one loaded item in each of sections 1 to 6 and for three items in section 0,
		// since the replies arrive in any order.
		waitFor(() -> texts(section(6)).contains("晒晒耳机") && texts(section(3)).contains("平板电脑")
				&& texts(section(1)).contains("签到") && texts(section(4)).contains("保温杯")
				&& texts(section(5)).contains("家电") && texts(section(2)).contains("电动牙刷")
				&& items(0).getChildCount() == 3);
	}

	private View section(int position) {
		// Every call builds a fresh view with nothing recycled, so it reflects the adapter's
		// current data but is not the view on screen.
		return adapter.getView(position, null, list);
	}

	private ViewGroup items(int position) {
		return (ViewGroup) section(position).findViewById(R.id.home_section_items);
	}

	private void tap(int position, int index) {
		items(position).getChildAt(index).performClick();
	}

	private void assertStarted(String activityName, String key, Object value) {
		Intent intent = nextStarted();
		assertEquals(activityName, screenOf(intent));
		if (key != null) {
			assertEquals(value, intent.getExtras().get(key));
		}
	}

	@Test
	public void everySectionLoadsAndReloads() throws Exception {
		assertEquals("人气推荐\n平板电脑\n加入清单\n电饭煲\n加入清单\n", texts(section(3)));
		assertEquals("最新揭晓\n智能手表\n蓝牙耳机\n电动牙刷\n", texts(section(2)));
		assertEquals(1, requestsFor("mobile/slides"));

		// a pull down from the top of the list refreshes every section
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 50, 400, 0));
		// The refresh sends each section's request again, so each counted action reaches two.
		waitFor(() -> requestsFor("mobile/syshaidan") == 2 && requestsFor("mobile/slides") == 2
				&& requestsFor("mobile/sylottery") == 2);

		// only the newly announced list reloads itself, once every 10 s
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		waitFor(() -> requestsFor("mobile/sylottery") == 3);
		assertEquals(2, requestsFor("mobile/popularity"));
	}

	@Test
	public void addButtonsWriteOneCartEntryPerShopAndTheBadgeCountsThem() throws Exception {
		TextView badge = (TextView) activity.findViewById(R.id.tv_carnum);
		assertEquals(View.GONE, badge.getVisibility());
		// The double tap on one product still leaves a single cart entry, because entries are
		// keyed by product id, so the badge reads 1.
		items(3).getChildAt(0).findViewById(R.id.home_item_add).performClick();
		items(3).getChildAt(0).findViewById(R.id.home_item_add).performClick();
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());

		items(3).getChildAt(1).findViewById(R.id.home_item_add).performClick();
		items(4).getChildAt(0).findViewById(R.id.home_item_add).performClick();
		assertEquals("3", badge.getText().toString());
		// xiangou 1 takes zongrenshu twice, the others minNumber and yunjiage
		Map<String, ?> car = new TreeMap<>(SharedPreferencesUtil.readCar(activity));
		// Three ids for the three products tapped; the second tap on 101 added no entry.
		assertEquals("{101=1,1, 102=300,300, 103=5,10}", car.toString());
	}

	@Test
	public void tapsStartTheScreensThatTheCodeNames() {
		activity.findViewById(R.id.rightBtn).performClick();
		assertStarted("SearchActivity", null, null);
		tap(0, 0);
		assertStarted("ShopDetailsActivity", "SHOP_ID", "101");
		tap(0, 1);
		assertStarted("InnerWebActivity", "KEY_URL", "http://shop.example/rule.html");
		tap(0, 2);
		assertStarted("SearchResultListActivity", "SEARCH_INFO", "耳机");

		tap(1, 0);
		assertStarted("FindActivity", null, null);
		tap(1, 1);
		assertStarted("BaskListActivity", null, null);
		// Without a uid, both of these items open login. Once MyApp.uid is set, the same taps open
		// their own screens.
		tap(1, 2);
		assertStarted("LoginActivity", null, null);
		tap(1, 3);
		assertStarted("LoginActivity", null, null);
		MyApp.uid = "1001";
		tap(1, 2);
		assertStarted("MyRedPacketActivity", null, null);
		tap(1, 3);
		assertStarted("UserSignActivity", null, null);

		tap(2, 0);
		assertStarted("ShopResultActivity", "SHOP_ID", "201");
		tap(2, 1);
		assertStarted("ShopDetailsActivity", "SHOP_ID", "202");
		tap(2, 2);
		assertStarted("ShopDetailsActivity", "SHOP_ID", "203");
		section(2).findViewById(R.id.home_section_title).performClick();
		// The title passes an integer extra, so the expected value is the Integer 2, not a string.
		assertStarted("MainActivity", "KEY_ACTION", 2);

		section(3).findViewById(R.id.home_section_title).performClick();
		assertStarted("MainActivity", "KEY_ORDER", "10");
		tap(4, 1);
		assertStarted("ShopDetailsActivity", "SHOP_ID", "104");
		tap(5, 1);
		assertStarted("MainActivity", "KEY_CATEID", "6");
		items(6).getChildAt(1).findViewById(R.id.home_item_img).performClick();
		assertStarted("BaskDetailsActivity", "BASK_ID", "302");
		// No start is left in the queue, so every start above has been checked.
		assertTrue(nextStarted() == null);
	}
}
