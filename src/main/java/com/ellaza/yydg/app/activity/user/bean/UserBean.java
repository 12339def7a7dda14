/*
 * Read-only user profile: uid, username, mobile, money, score, img and jingyan. All are strings,
 * so money and score need parsing before any arithmetic.
 */
package com.ellaza.yydg.app.activity.user.bean;

// 用户资料
public class UserBean {

	private String uid;
	private String username;
	private String mobile;
	private String money;
	private String score;
	private String img;
	private String jingyan;

	public String getUid() {
		return uid;
	}

	public String getUsername() {
		return username;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMoney() {
		return money;
	}

	public String getScore() {
		return score;
	}

	public String getImg() {
		return img;
	}

	public String getJingyan() {
		return jingyan;
	}
}
