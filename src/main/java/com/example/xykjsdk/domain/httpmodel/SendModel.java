/*
 * Carries the five string parameters of one request as an HttpParamModel for LiteHttp, with a
 * plain getter and setter for each.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class SendModel implements HttpParamModel {
	/**
	 * Private and null until set; values are stored as given.
	 */
	private String pid, type, account, time, sign;

	public String getAccount() {
		return account;
	}

	public String getPid() {
		return pid;
	}

	public String getSign() {
		return sign;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}
}
