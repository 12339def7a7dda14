/*
 * Home ad with an image address, a type and a val. HomeAdapter shows the image in section 0, and a
 * click reports only the ad's index.
 */
package com.ellaza.yydg.app.bean;

// 首页广告：type 3 商品，4 搜索，其他为网页
public class FocusAdBean {

	private String img;
	private String type;
	private String val;

	public String getImg() {
		return img;
	}

	public String getType() {
		return type;
	}

	public String getVal() {
		return val;
	}
}
