package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for recording that the user uid has played the game gid.
 */
public class PlayModel implements HttpParamModel {
	private String pid, type, uid, gid, time, sign;

	public String getGid() {
		return gid;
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

	public String getUid() {
		return uid;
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

	public void setUid(String uid) {
		this.uid = uid;
	}
}
