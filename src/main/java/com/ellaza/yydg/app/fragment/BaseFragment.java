/*
 * Base for fragments that reuses BaseActivity's nav and list helpers on the fragment's own view.
 * It declares initViews and initDatas but never sets mContext. Subclasses set it, as
 * UserCenterListFragment does in onCreateView.
 */
package com.ellaza.yydg.app.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ellaza.yydg.app.BaseActivity;
import com.ellaza.yydg.app.MyApp;
import com.ellaza.yydg.app.constants.AppIntent;
import com.ellaza.yydg.app.widget.xlistview.XListView;

public abstract class BaseFragment extends Fragment {

	protected Context mContext;

	protected abstract void initViews();

	protected abstract void initDatas();

	protected void initNav(boolean leftBtnIsShow, String title) {
		// getView is null until onCreateView has returned, so call this only after the view
		// exists.
		BaseActivity.initNav(getView(), getActivity(), leftBtnIsShow, title);
	}

	protected View findViewById(int id) {
		// Valid only once the fragment's view is created, for the same reason.
		return getView().findViewById(id);
	}

	protected void onComplete(XListView xlistview, int state) {
		BaseActivity.onComplete(xlistview, state);
	}

	// 登录失效，重新登录 (the login screen opens only while this fragment is still shown)
	protected void loginAgain() {
		// Cleared even when the fragment is detached, so the user ends up logged out either way.
		MyApp.uid = null;
		MyApp.code = null;
		if (isAdded()) {
			startActivity(AppIntent.getLoginActivity(mContext));
		}
	}
}
