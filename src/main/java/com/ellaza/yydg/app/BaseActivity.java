/*
 * Base for the app's activities. onCreate stores the activity as mContext, and subclasses call
 * initViews and initDatas themselves. initNav wires the shared navigation bar, and its left button
 * finishes the activity. BaseFragment reuses the static initNav and onComplete. loginAgain clears
 * the login fields in MyApp and then opens the login screen.
 */
package com.ellaza.yydg.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ellaza.yydg.app.constants.AppIntent;
import com.ellaza.yydg.app.widget.xlistview.XListView;

public abstract class BaseActivity extends Activity {

	/**
	 * Set in onCreate, so subclasses must call super.onCreate before using it.
	 */
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	protected abstract void initViews();

	protected abstract void initDatas();

	protected void initNav(String title) {
		initNav(true, title);
	}

	/**
	 * 创建导航栏
	 * 
	 * @param leftBtnIsShow
	 *            左按钮是否显示
	 * @param title
	 *            中间标题
	 */
	protected void initNav(boolean leftBtnIsShow, String title) {
		// Looks up the nav views in the whole window, so setContentView must already have run.
		initNav(getWindow().getDecorView(), this, leftBtnIsShow, title);
	}

	// 导航栏在root中，左按钮关闭activity
	public static void initNav(View root, final Activity activity,
			boolean leftBtnIsShow, String title) {
		((TextView) root.findViewById(R.id.Nav_title)).setText(title);
		View left = root.findViewById(R.id.Nav_left);
		// INVISIBLE, unlike GONE, keeps the hidden button's space in the layout.
		left.setVisibility(leftBtnIsShow ? View.VISIBLE : View.INVISIBLE);
		left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				activity.finish();
			}
		});
	}

	// 带刷新按钮的导航栏
	protected void initNav2(String title) {
		initNav(title);
		// Needs rightBtn in the current layout. initNav runs first, so setContentView must also
		// have run.
		TextView refresh = (TextView) findViewById(R.id.rightBtn);
		refresh.setText("刷新");
		refresh.setVisibility(View.VISIBLE);
		refresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Subclasses override NavRefresh to reload. The base version does nothing.
				NavRefresh();
			}
		});
	}

	/**
	 * Empty hook, called only from the refresh button that initNav2 sets up.
	 */
	protected void NavRefresh() {
	}

	// state 1 下拉刷新结束，2 加载更多结束
	public static void onComplete(XListView xlistview, int state) {
		// Any other value stops neither. For example, UserCenterListFragment's state is 0 on the
		// first load.
		if (state == 1) {
			xlistview.stopRefresh();
		} else if (state == 2) {
			xlistview.stopLoadMore();
		}
	}

	// 登录失效，重新登录
	protected void loginAgain() {
		// Cleared before the login screen opens, so code that checks MyApp.uid sees the user as
		// logged out meanwhile.
		MyApp.uid = null;
		MyApp.code = null;
		startActivity(AppIntent.getLoginActivity(mContext));
	}

	// 空页面的“去逛逛”按钮
	protected void goShopping() {
		// Only works if the current layout has view_empty_btn, so call it after setContentView.
		findViewById(R.id.view_empty_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				startActivity(AppIntent.getMainActivity(mContext));
			}
		});
	}
}
