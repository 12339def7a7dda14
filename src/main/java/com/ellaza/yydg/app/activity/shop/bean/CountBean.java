/*
 * Read-only holder for a result calculation. It holds status, count time, user code,
 * caipiao_haoma, caipiao_qishu, and the Person purchase records in q_content. There are getters
 * and no setters.
 */
package com.ellaza.yydg.app.activity.shop.bean;

import java.util.List;

// 计算详情：status 1 已揭晓
public class CountBean {

	private String status;
	private String q_counttime;
	private String q_user_code;
	private String caipiao_haoma;
	private String caipiao_qishu;
	/**
	 * No constructor fills it, so it stays null unless set from outside this class.
	 */
	private List<Person> q_content;

	public String getStatus() {
		return status;
	}

	public String getQ_counttime() {
		return q_counttime;
	}

	public String getQ_user_code() {
		return q_user_code;
	}

	public String getCaipiao_haoma() {
		return caipiao_haoma;
	}

	public String getCaipiao_qishu() {
		return caipiao_qishu;
	}

	public List<Person> getQ_content() {
		return q_content;
	}

	// 参与计算的一条购买记录
	public static class Person {

		/**
		 * The record's date and time are kept as separate strings.
		 */
		private String riqi;
		private String shijian;
		private String username;

		public String getRiqi() {
			return riqi;
		}

		public String getShijian() {
			return shijian;
		}

		public String getUsername() {
			return username;
		}
	}
}
