/*
 * Plain holder for a user lookup request. XinyouForgetActivity sets uname with type
 * xy.vip.query.user and leaves uid null, then reads uid from the data object of the reply; the
 * caller computes sign from the same timestamp.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for the user details, looked up by uid or by uname.
 */
public class UserInfoModel implements HttpParamModel {
	private String type, uid, pid, uname, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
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

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
