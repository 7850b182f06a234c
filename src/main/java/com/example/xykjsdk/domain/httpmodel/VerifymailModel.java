package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for verifying the account uname by the code mailcode sent to the mail address
 * mail.
 */
public class VerifymailModel implements HttpParamModel {
	private String pid, type, uname, mail, mailcode, time, sign;

	public String getType() {
		return type;
	}

	public String getUname() {
		return uname;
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

	public void setUname(String uname) {
		this.uname = uname;
	}
}
