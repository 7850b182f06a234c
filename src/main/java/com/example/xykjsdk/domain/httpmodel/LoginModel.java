/*
 * Carries the string parameters of one request and implements LiteHttp's HttpParamModel so an
 * instance can be used as that request's parameter object. Its thirteen private fields each have a
 * plain getter and setter with no checks, so the object only holds whatever the caller stored.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class LoginModel implements HttpParamModel {
	/**
	 * Each field stays null until its setter runs, and no setter derives or changes another field;
	 * for example, setting uname and password leaves sign untouched, so any dependent value has to
	 * be set separately by the caller.
	 */
	private String pid, session, token, tiket, gid, type, time, uname, password, sign, imei, channelid, device;

	public String getChannelid() {
		return channelid;
	}

	public String getDevice() {
		return device;
	}

	public String getGid() {
		return gid;
	}

	public String getImei() {
		return imei;
	}

	public String getPassword() {
		return password;
	}

	public String getPid() {
		return pid;
	}

	public String getSession() {
		return session;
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

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	public String getUname() {
		return uname;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setSession(String session) {
		this.session = session;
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

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

}
