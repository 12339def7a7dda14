/*
 * Read-only holder for share content: title, content, a link url and an image url, each with a
 * getter only.
 */
package com.ellaza.yydg.app.activity.user.bean;

// 分享内容
public class GeneralizeShareBean {

	private String title;
	private String content;
	private String url;
	private String imgurl;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getUrl() {
		return url;
	}

	public String getImgurl() {
		return imgurl;
	}
}
