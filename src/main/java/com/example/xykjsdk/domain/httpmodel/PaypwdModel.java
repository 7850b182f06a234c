/*
 * Plain holder for the pay password request, readable back only by type and uid.
 * XinyouForgetActivity fills pid, type xy.vip.set.paypassword, one timestamp, uid and the new
 * password, then sets sign last from that same timestamp and type.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for setting the pay password of the user uid after a verification.
 */
public class PaypwdModel implements HttpParamModel {
	private String pid, type, uid, paypassword, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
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
}
