/*
 * Carries the parameters of one request as plain string fields; because it implements LiteHttp's
 * HttpParamModel, an instance can be given to that library as a request's parameter object. The
 * fields are public and also have getters and setters, and both routes read and write the same
 * value.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class BindSmallModel implements HttpParamModel {
	/**
	 * Each field is null until set; the class does no checking, trimming or formatting of its own.
	 */
	public String pid, token, type, account, gid, source, time, isdefault, sign;

	public String getAccount() {
		return account;
	}

	public String getGid() {
		return gid;
	}

	public String getIsdefault() {
		return isdefault;
	}

	public String getPid() {
		return pid;
	}

	public String getSign() {
		return sign;
	}

	public String getSource() {
		return source;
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

	public void setIsdefault(String isdefault) {
		this.isdefault = isdefault;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSource(String source) {
		this.source = source;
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
