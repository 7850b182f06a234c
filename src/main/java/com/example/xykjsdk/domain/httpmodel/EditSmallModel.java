/*
 * Carries the string parameters of one request and implements LiteHttp's HttpParamModel so it can
 * serve as that request's parameter object. Each value can be set through its public field or its
 * setter, which write the same storage.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class EditSmallModel implements HttpParamModel {
	/**
	 * Each field starts as null; nothing here validates or derives one value from another.
	 */
	public String pid, gid, type, account, muid, time, token, sign;

	public String getAccount() {
		return account;
	}

	public String getGid() {
		return gid;
	}

	public String getMuid() {
		return muid;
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

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public void setAccount(String account) {
		this.account = account;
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
