/*
 * Home category entry with a name and an image address, shown in HomeAdapter's section 1.
 */
package com.ellaza.yydg.app.bean;

// 首页分类入口
public class CateBean {

	private String name;
	private String img;

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}
}
