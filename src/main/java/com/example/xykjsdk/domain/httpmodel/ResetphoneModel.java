package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for replacing the bound phone of the user uid by phone, proven by the code smscode
 * sent to it.
 */
public class ResetphoneModel implements HttpParamModel {
	private String pid, type, uid, phone, smscode, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSmscode(String smscode) {
		this.smscode = smscode;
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
