package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for binding the mail address mail to the user uid, proven by the code mailcode
 * sent to it.
 */
public class BindmailModel implements HttpParamModel {
	private String pid, type, uid, mail, mailcode, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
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

	public void setUid(String uid) {
		this.uid = uid;
	}
}
