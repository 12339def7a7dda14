/*
 * Home product with id, title, thumb and fields such as xiangou, zongrenshu, minNumber and
 * yunjiage, all kept as strings. HomeAdapter shows thumb and title in sections 2 to 4.
 */
package com.ellaza.yydg.app.bean;

// 首页商品（最新揭晓、人气推荐、新品热购）
public class HomeShopBean {

	private String id;
	private String title;
	private String thumb;
	private String type;
	private String xiangou;
	/**
	 * Stored as strings, so zongrenshu and minNumber need parsing before any arithmetic.
	 */
	private String zongrenshu;
	private String minNumber;
	private String yunjiage;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getThumb() {
		return thumb;
	}

	public String getType() {
		return type;
	}

	public String getXiangou() {
		return xiangou;
	}

	public String getZongrenshu() {
		return zongrenshu;
	}

	public String getMinNumber() {
		return minNumber;
	}

	public String getYunjiage() {
		return yunjiage;
	}
}
