package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for deleting the small account muid of the game gid, for the user whose login
 * token is token.
 */
public class UnBindSmallModel implements HttpParamModel {
	private String type, pid, gid, muid, time, sign, token;

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setMuid(String muid) {
		this.muid = muid;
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

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}
}
