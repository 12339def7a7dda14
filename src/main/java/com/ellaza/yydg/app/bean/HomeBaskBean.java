/*
 * Home share item with sd_id, title and an image address. HomeAdapter shows img and title in its
 * last section.
 */
package com.ellaza.yydg.app.bean;

// 首页晒单
public class HomeBaskBean {

	private String sd_id;
	private String title;
	private String img;

	public String getSd_id() {
		return sd_id;
	}

	public String getTitle() {
		return title;
	}

	public String getImg() {
		return img;
	}
}
