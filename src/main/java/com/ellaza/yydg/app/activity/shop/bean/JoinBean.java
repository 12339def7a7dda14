/*
 * Read-only record of one participation: uid, username, time and gonumber, all as strings.
 */
package com.ellaza.yydg.app.activity.shop.bean;

// 参与记录
public class JoinBean {

	private String uid;
	private String username;
	private String time;
	/**
	 * ShopAllRecordAdapter shows it as text inside "参与N人次", not as a number.
	 */
	private String gonumber;

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getTime() {
		return time;
	}

	public String getGonumber() {
		return gonumber;
	}
}
