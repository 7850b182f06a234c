/*
 * Carries the five string parameters of one request as an HttpParamModel for LiteHttp.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class OrdercheckModel implements HttpParamModel {
	/**
	 * Private and null until set; each setter stores its argument unchanged.
	 */
	private String pid, type, other, time, sign;

	public String getOther() {
		return other;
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

	public void setOther(String other) {
		this.other = other;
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
