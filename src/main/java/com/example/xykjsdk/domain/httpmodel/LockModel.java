/*
 * Carries the five string parameters of one request as an HttpParamModel for LiteHttp.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class LockModel implements HttpParamModel {
	/**
	 * Private, so callers must use the setters; each value stays null until set.
	 */
	private String pid, type, tiket, time, sign;

	public String getPid() {
		return pid;
	}

	public String getSign() {
		return sign;
	}

	public String getTiket() {
		return tiket;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTiket(String tiket) {
		this.tiket = tiket;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}
}
