package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for setting a security question and answer (bindsecret, by uid) or for checking
 * them (verifysecret, by uname).
 */
public class BindsecretModel implements HttpParamModel {
	private String pid, type, uid, uname, question, answer, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setQuestion(String question) {
		this.question = question;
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

	public void setUname(String uname) {
		this.uname = uname;
	}
}
