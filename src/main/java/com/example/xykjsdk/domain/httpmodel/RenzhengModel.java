/*
 * Plain holder for seven request strings, each written by its own setter with no validation, so
 * null or empty input is kept as given. Only type and uid can be read back; realname, idcard and
 * sign are write-only, and the caller computes sign.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for submitting the real name and id card number of the user uid.
 */
public class RenzhengModel implements HttpParamModel {
	private String type, pid, uid, time, realname, idcard, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRealname(String realname) {
		this.realname = realname;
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
}
