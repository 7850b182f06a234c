package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for verifying the account uname by the code smscode sent to the phone number
 * phone.
 */
public class VerifyphoneModel implements HttpParamModel {
	private String pid, type, uname, phone, smscode, time, sign;

	public String getType() {
		return type;
	}

	public String getUname() {
		return uname;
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

	public void setUname(String uname) {
		this.uname = uname;
	}
}
