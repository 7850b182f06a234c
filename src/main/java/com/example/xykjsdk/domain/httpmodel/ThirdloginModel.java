package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for the QQ, WeChat and Weibo login settings of the game gid.
 */
public class ThirdloginModel implements HttpParamModel {
	private String pid, type, time, gid, sign;

	public String getType() {
		return type;
	}

	public void setGid(String gid) {
		this.gid = gid;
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
