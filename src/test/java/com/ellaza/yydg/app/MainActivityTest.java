/*
 * Covers tab switching in MainActivity, the login screen's success and refusal paths, and the HTTP
 * client. For the client it checks that parameters are posted, replies reach the callback, a
 * screen cancels only its own requests, and a failure dismisses the loading dialog.
 * ShopServer.requests records each call as its action plus parameters, and MyApp.uid and code
 * carry the login state.
 */
package com.ellaza.yydg.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ellaza.yydg.app.activity.user.LoginActivity;
import com.ellaza.yydg.app.dialog.LoadingDialog;
import com.ellaza.yydg.app.net.AsyncHttpClientUtil;
import com.ellaza.yydg.app.net.DefaultAsyncCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class MainActivityTest extends ServerTest {

	@Test
	public void startShowsHomeTabAndBottomBarSwitchesTabs() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View screen = activity.getWindow().getDecorView();
		waitFor(() -> texts(screen).contains("智能手表") && texts(screen).contains("签到"));
		System.out.println("---- MainActivity shows:\n" + texts(screen));
		// The screen text begins with the title bar, so the home tab is the one shown at start.
		assertTrue(texts(screen).startsWith("返回\n首页\n搜索\n"));
		activity.findViewById(R.id.tab_home).performClick();
		settle();
		// Tapping the tab already shown must not reload it, so the slides count stays at one.
		assertEquals(1, requestsFor("mobile/slides")); // the shown tab is not loaded again

		activity.findViewById(R.id.tab_user).performClick();
		waitFor(() -> activity.findViewById(R.id.ll_no_login) != null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_no_login).getVisibility());
		System.out.println("---- its user tab shows:\n" + texts(screen));
		// Switching tabs replaces the home view, so the list is no longer found in the activity;
		// switching back does the same to the login panel.
		assertEquals(null, activity.findViewById(R.id.xlistview));

		activity.findViewById(R.id.tab_home).performClick();
		waitFor(() -> activity.findViewById(R.id.xlistview) != null);
		assertEquals(null, activity.findViewById(R.id.ll_no_login));
	}

	private LoginActivity login(String mobile, String password) {
		// setupActivity brings the screen up to resumed before the fields are filled and the
		// button is tapped.
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.et_mobile)).setText(mobile);
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return activity;
	}

	@Test
	public void loginKeepsUidAndCodeAndCloses() throws Exception {
		LoginActivity activity = login("13800000000", "secret");
		// The screen finishes only after a successful reply, and only then are uid and code
		// expected to be set.
		waitFor(activity::isFinishing);
		assertEquals("1001", MyApp.uid);
		assertEquals("c0de1001", MyApp.code);
		// Login is the only request sent, and it is recorded as made over TLS.
		assertEquals("[user/userLogin {mobile=13800000000, password=secret} over TLS]", ShopServer.requests.toString());
	}

	@Test
	public void refusedLoginToastsMsgAndKeepsUidNull() throws Exception {
		// A canned reply for the action takes the place of the server's data. Code 400 is a
		// refusal, and its msg is toasted.
		ShopServer.replies.put("user/userLogin", "{\"code\":400,\"msg\":\"密码错误\"}");
		LoginActivity activity = login("13800000000", "wrong");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(MyApp.uid);
		// A refused login keeps the screen open for another try.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void clientPostsParametersAndHandsTheReplyToItsCallback() throws Exception {
		MyApp.uid = "1001";
		MyApp.code = "c0de1001";
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		AtomicReference<String> reply = new AtomicReference<>();
		// The client is used directly, with a login screen as its owner, and the callback keeps
		// the raw reply string.
		AsyncHttpClientUtil.getInstance(activity).LoadShareSign("1", keep(activity, reply));
		waitFor(() -> reply.get() != null);
		assertEquals("{\"code\":200,\"msg\":\"分享成功，积分+5\"}", reply.get().trim());
		// The recorded request carries MyApp.code and uid as code and yhid, along with the status
		// passed in.
		assertEquals("[home/report_share {code=c0de1001, status=1, yhid=1001}]", ShopServer.requests.toString());
	}

	private static DefaultAsyncCallback keep(LoginActivity screen, AtomicReference<String> reply) {
		// Only onSuccess is overridden, so the rest of the base callback's handling still applies.
		return new DefaultAsyncCallback(screen) {
			@Override
			public void onSuccess(String t) {
				reply.set(t);
			}
		};
	}

	@Test
	public void aScreenCancelsItsOwnPendingRequestsOnly() throws Exception {
		LoginActivity closing = Robolectric.setupActivity(LoginActivity.class);
		LoginActivity other = Robolectric.setupActivity(LoginActivity.class);
		AtomicReference<String> dropped = new AtomicReference<>();
		AtomicReference<String> kept = new AtomicReference<>();
		AtomicBoolean cancelled = new AtomicBoolean();
		// The wait for onCancel is inside the block as well, so the server stays held until the
		// cancel has reached the callback.
		synchronized (ShopServer.requests) { // the stand-in answers after the cancel, which loopj does on a thread of its own
			AsyncHttpClientUtil.getInstance(closing).loadAds(new DefaultAsyncCallback(closing) {
				@Override
				public void onSuccess(String t) {
					dropped.set(t);
				}

				@Override
				public void onCancel() {
					cancelled.set(true);
				}
			});
			AsyncHttpClientUtil.getInstance(other).loadCates(keep(other, kept));
			// Cancels through the client obtained for the closing screen, while the other screen's
			// request must still complete.
			AsyncHttpClientUtil.getInstance(closing).cancelRequests();
			waitFor(cancelled::get);
		}
		waitFor(() -> kept.get() != null);
		settle();
		// settle gives a late reply time to arrive, so null here means the cancelled request never
		// reached onSuccess.
		assertNull(dropped.get());
	}

	@Test
	public void failedRequestDismissesTheLoadingDialogAndToasts() throws Exception {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		// Handing the dialog to the callback is what lets the failure path dismiss it.
		LoadingDialog dialog = new LoadingDialog(activity);
		dialog.show();
		// the stand-in has no notice data, so it answers 404
		AsyncHttpClientUtil.getInstance(activity).loadMsg(new DefaultAsyncCallback(activity, dialog));
		waitFor(() -> !dialog.isShowing());
		// The toast says the network connection failed.
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
	}
}
