package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for sending a code to the phone bound to the account uname.
 */
public class MsccodeModel implements HttpParamModel {
	private String pid, type, uname, time, sign;

	public String getType() {
		return type;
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

	public void setUname(String uname) {
		this.uname = uname;
	}
}
