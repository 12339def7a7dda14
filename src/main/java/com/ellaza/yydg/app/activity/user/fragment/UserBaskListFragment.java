/*
 * User center tab that requests its list with type "3" through UserCenterListFragment.
 */
package com.ellaza.yydg.app.activity.user.fragment;

// 个人中心：晒单
public class UserBaskListFragment extends UserCenterListFragment {

	public UserBaskListFragment() {
		super("3");
	}
}
