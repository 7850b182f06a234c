package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for the customer service contacts, where uid and token are sent only for a logged-
 * in user.
 */
public class CustomerModel implements HttpParamModel {
	private String type, pid, time, sign, uid, token;

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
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

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
