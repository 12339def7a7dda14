/*
 * One day's sign-in entry with date, jifen and sign kept as strings, so compare sign with "1" as a
 * string.
 */
package com.ellaza.yydg.app.activity.user.bean;

// 签到的一天：sign 0 未签到，1 已签到
public class SignBean {

	private String date;
	private String jifen;
	private String sign;

	public String getDate() {
		return date;
	}

	public String getJifen() {
		return jifen;
	}

	public String getSign() {
		return sign;
	}
}
