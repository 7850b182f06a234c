package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for the VIP privileges of the user uid, whose login token is token.
 */
public class UserVipModel implements HttpParamModel {
	private String type, pid, uid, time, sign, token;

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
