/*
 * User center tab that requests its list with type "1" through UserCenterListFragment.
 */
package com.ellaza.yydg.app.activity.user.fragment;

// 个人中心：夺购记录
public class UserIndianaRecordFragment extends UserCenterListFragment {

	public UserIndianaRecordFragment() {
		super("1");
	}
}
