/*
 * Home entry with cateid, name and an image address, shown in HomeAdapter's section 5.
 */
package com.ellaza.yydg.app.bean;

// 首页想购分类
public class HomeXiangouBean {

	private String cateid;
	private String name;
	private String img;

	public String getCateid() {
		return cateid;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}
}
