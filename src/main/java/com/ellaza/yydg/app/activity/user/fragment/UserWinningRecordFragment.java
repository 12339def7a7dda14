/*
 * User center tab that requests its list with type "2" through UserCenterListFragment.
 */
package com.ellaza.yydg.app.activity.user.fragment;

// 个人中心：中奖记录
public class UserWinningRecordFragment extends UserCenterListFragment {

	public UserWinningRecordFragment() {
		super("2");
	}
}
