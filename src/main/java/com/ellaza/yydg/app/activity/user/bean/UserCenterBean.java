/*
 * One row of a user center list, holding only a title and a time. UserCenterListFragment shows it
 * in an adapter_record row.
 */
package com.ellaza.yydg.app.activity.user.bean;

// 个人中心列表的一条：夺购记录、中奖记录或晒单
public class UserCenterBean {

	private String title;
	private String time;

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}
}
