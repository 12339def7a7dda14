/*
 * Tests the shop screens against ShopServer: the lottery count screen, the full-screen image
 * pager, and the list of all buy records with its paging, row taps and empty view. open builds
 * each activity from an intent with its class set and runs it through setup. It returns the
 * controller so that a test can also pause and resume the screen.
 */
package com.ellaza.yydg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.ellaza.yydg.app.activity.shop.CountActivity;
import com.ellaza.yydg.app.activity.shop.ScrollImgActivity;
import com.ellaza.yydg.app.activity.shop.ShopAllRecordActivity;
import com.ellaza.yydg.app.activity.shop.bean.ShopImageBean;
import com.ellaza.yydg.app.widget.xlistview.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class ShopScreensTest extends ServerTest {

	private static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
		// setClass sets the component on the passed intent itself, so extras put on it before the
		// call are kept.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void countShowsNumbersByStatusExpandsRefreshesAndOpensTheLottery() throws Exception {
		CountActivity activity = open(CountActivity.class, new Intent().putExtra(CountActivity.SHOP_ID, "101")).get();
		ViewGroup persons = (ViewGroup) activity.findViewById(R.id.count_open_list);
		// Two person rows show that the calResult reply has been bound.
		waitFor(() -> persons.getChildCount() == 2);
		// The shop id extra is sent as the shopid parameter, once on open.
		assertEquals(1, requestsFor("mobile/calResult {shopid=101}"));
		assertEquals("5493812045", text(activity, R.id.count_numA));
		assertEquals("10000168", text(activity, R.id.count_numLuck));
		assertEquals("61325", text(activity, R.id.count_numB));
		assertEquals("(第20261216期)", text(activity, R.id.prize_qishu));
		assertEquals("2026-12-16\n10:20:31.120\n小明\n", texts(persons.getChildAt(0)));

		// The button toggles the person list: the first tap shows it and changes the label, and
		// the second hides it again.
		activity.findViewById(R.id.layout_open_btn).performClick();
		assertEquals(View.VISIBLE, persons.getVisibility());
		assertEquals("收起", text(activity, R.id.count_open_btn));
		activity.findViewById(R.id.layout_open_btn).performClick();
		assertEquals(View.GONE, persons.getVisibility());

		// With status 0 the screen shows q_counttime as number A and waiting texts in place of the
		// lucky number and B.
		ShopServer.replies.put("mobile/calResult", "{\"code\":200,\"data\":{\"status\":\"0\",\"q_counttime\":\"77\","
				+ "\"caipiao_qishu\":\"20261217\",\"q_content\":[{\"username\":\"小刚\"}]}}");
		// The right button reloads the count. The new reply replaces the person list rather than
		// adding to it, which leaves one row.
		activity.findViewById(R.id.rightBtn).performClick();
		waitFor(() -> text(activity, R.id.count_numA).equals("77"));
		assertEquals(1, persons.getChildCount());
		assertEquals("正在揭晓...", text(activity, R.id.count_numLuck));
		assertEquals("正在等待开奖...", text(activity, R.id.count_numB));

		activity.findViewById(R.id.count_checkPrize).performClick();
		// Checking the prize first requests getURL, then starts the web screen with the returned
		// address and a fixed title.
		waitFor(() -> requestsFor("mobile/getURL") == 1);
		// The start follows the reply, so the test waits with peek, which leaves the intent queued
		// for nextStarted.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent web = nextStarted();
		assertEquals("http://shop.example/rule.html", web.getStringExtra("KEY_URL"));
		assertEquals("查询开奖", web.getStringExtra("KEY_TITLE"));

		// When getURL is refused, its msg is toasted.
		ShopServer.replies.put("mobile/getURL", "{\"code\":400,\"msg\":\"暂未开奖\"}");
		activity.findViewById(R.id.count_checkPrize).performClick();
		waitFor(() -> "暂未开奖".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void imagePagerCountsFromTheGivenPositionAndCloses() {
		// Gson reads the lenient JSON with unquoted names and single quotes. The resulting list is
		// passed as a Serializable extra.
		ArrayList<ShopImageBean> images = new Gson().fromJson("[{img:'http://shop.example/img/shop1.png'},"
				+ "{img:'http://shop.example/img/shop2.png'},{img:'http://shop.example/img/shop3.png'}]",
				new TypeToken<ArrayList<ShopImageBean>>() {}.getType());
		ScrollImgActivity activity = open(ScrollImgActivity.class, new Intent()
				.putExtra(ScrollImgActivity.KEY_IMG_ITEMS, (Serializable) images).putExtra(ScrollImgActivity.KEY_IMG_POS, 1)).get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_imgs);
		assertEquals(1, pager.getCurrentItem());
		// The counter is one-based: position 1 of three images reads 2/3.
		assertEquals("2/3", text(activity, R.id.tv_count));
		pager.setCurrentItem(2); // as a swipe ends
		assertEquals("3/3", text(activity, R.id.tv_count));
		activity.findViewById(R.id.tv_turn_off).performClick();
		// The close control finishes the screen.
		assertTrue(activity.isFinishing());
	}

	private ActivityController<ShopAllRecordActivity> openRecords() {
		return open(ShopAllRecordActivity.class, new Intent().putExtra(ShopAllRecordActivity.SHOP_ID, "101"));
	}

	@Test
	public void allRecordsLoadMoreUntilTheServersCountAndRowsOpenTheUserCenter() throws Exception {
		ActivityController<ShopAllRecordActivity> screen = openRecords();
		ShopAllRecordActivity activity = screen.get();
		XListView list = (XListView) activity.findViewById(R.id.xlistview);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Setup requests the first page twice, and the later pause and resume adds a third; both
		// replies must land before the footer is checked.
		waitFor(() -> requestsFor("mobile/buyrecords {p=1, shopid=101}") == 2 && adapter.getWrappedAdapter().getCount() == 3);
		// settle lets the second page-1 reply replace the first, so the list holds three rows, not
		// six.
		settle();
		// The footer is the last wrapped position, and the wrapper's getView returns the footer
		// view itself.
		TextView footer = (TextView) adapter.getView(adapter.getCount() - 1, null, list);
		assertEquals("查看更多", footer.getText().toString());

		// A footer tap loads page 2 and appends three rows.
		footer.performClick();
		waitFor(() -> adapter.getWrappedAdapter().getCount() == 6);
		assertEquals(1, requestsFor("mobile/buyrecords {p=2, shopid=101}"));
		// 6 of the server's 5: load-more turns off
		assertEquals("没有更多了", footer.getText().toString());
		// Once load-more is off, the footer stays visible with its no-more text.
		assertEquals(View.VISIBLE, footer.getVisibility());
		// A tap now starts nothing, so the request count stays at three.
		footer.performClick();
		settle();
		assertEquals(3, requestsFor("mobile/buyrecords"));

		// Position 2 counts the header at 0, so this is the second record, and its user id goes to
		// the user center.
		list.performItemClick(null, 2, 2);
		assertEquals("1002", nextStarted().getStringExtra("USER_ID"));
		// back from the user center: the first page again, not page 2 appended once more
		screen.pause().resume();
		// Resuming reloads page 1 and replaces the rows, so the count is back to three.
		waitFor(() -> requestsFor("mobile/buyrecords {p=1, shopid=101}") == 3);
		settle();
		assertEquals(3, adapter.getWrappedAdapter().getCount());
	}

	@Test
	public void allRecordsShowTheEmptyViewWhenTheServerHasNone() throws Exception {
		// A 400 reply is treated as no records, and the screen fades in its empty view.
		ShopServer.replies.put("mobile/buyrecords", "{\"code\":400,\"msg\":\"没有数据\"}");
		ShopAllRecordActivity activity = openRecords().get();
		View empty = activity.findViewById(R.id.contanierEmpty);
		waitFor(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals("还没有参与记录哦", text(activity, R.id.view_empty_txt_1));
		// The empty view's button starts MainActivity.
		activity.findViewById(R.id.view_empty_btn).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
