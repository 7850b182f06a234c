/*
 * Carries the six string parameters of one request as an HttpParamModel for LiteHttp, with a plain
 * getter and setter for each.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

public class MailcodeModel implements HttpParamModel {
	/**
	 * Private and null until set; the setters store values unchanged and none affects another
	 * field.
	 */
	private String pid, type, mailcode, mail, time, sign;

	public String getMail() {
		return mail;
	}

	public String getMailcode() {
		return mailcode;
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

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMailcode(String mailcode) {
		this.mailcode = mailcode;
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
