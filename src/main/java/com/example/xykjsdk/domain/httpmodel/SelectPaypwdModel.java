package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for asking whether the user uid has set a pay password.
 */
public class SelectPaypwdModel implements HttpParamModel {
	private String type, pid, uid, time, sign;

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

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
