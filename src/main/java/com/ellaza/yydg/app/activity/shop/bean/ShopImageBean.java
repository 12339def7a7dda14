/*
 * Serializable holder for one product image address, which lets it go into a Bundle or Intent.
 */
package com.ellaza.yydg.app.activity.shop.bean;

import java.io.Serializable;

// 商品图片
public class ShopImageBean implements Serializable {

	private String img;

	public String getImg() {
		return img;
	}
}
