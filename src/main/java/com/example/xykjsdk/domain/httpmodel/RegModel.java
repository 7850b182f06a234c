/*
 * Carries the string parameters of one request and implements LiteHttp's HttpParamModel so an
 * instance can be used as that request's parameter object. It has twenty private fields, each with
 * a plain getter and setter, so callers fill in only the values a given request needs and leave
 * the rest null.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class RegModel implements HttpParamModel {
	/**
	 * No field has a default or a check, so an unset value such as idcard or mailcode stays null,
	 * and an empty string stays empty.
	 */
	private String pid, smccode, session, tiket, gid, type, time, regtype, uname, password, usersource, regip, source, sign, mailcode, realname, idcard, imei, channelid, device;

	public String getChannelid() {
		return channelid;
	}

	public String getDevice() {
		return device;
	}

	public String getGid() {
		return gid;
	}

	public String getIdcard() {
		return idcard;
	}

	public String getImei() {
		return imei;
	}

	public String getMailcode() {
		return mailcode;
	}

	public String getPassword() {
		return password;
	}

	public String getPid() {
		return pid;
	}

	public String getRealname() {
		return realname;
	}

	public String getRegip() {
		return regip;
	}

	public String getRegtype() {
		return regtype;
	}

	public String getSession() {
		return session;
	}

	public String getSign() {
		return sign;
	}

	public String getSmccode() {
		return smccode;
	}

	public String getSource() {
		return source;
	}

	public String getTiket() {
		return tiket;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getUname() {
		return uname;
	}

	public String getUsersource() {
		return usersource;
	}

	/**
	 * Like every setter here, this only stores its argument; it does not trim, validate or update
	 * any related field.
	 */
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMailcode(String mailcode) {
		this.mailcode = mailcode;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public void setRegtype(String regtype) {
		this.regtype = regtype;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSmccode(String smccode) {
		this.smccode = smccode;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTiket(String tiket) {
		this.tiket = tiket;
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

	public void setUsersource(String usersource) {
		this.usersource = usersource;
	}

}
