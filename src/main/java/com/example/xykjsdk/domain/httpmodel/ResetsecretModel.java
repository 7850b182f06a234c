/*
 * Plain holder for eight request strings, set one by one with no checks. It carries the old answer
 * together with the new question and answer and names the account by uid; only type and uid have
 * getters, so the answers and sign are write-only, and the caller supplies sign.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for replacing the security question of the user uid, proven by the old answer
 * oldanswer.
 */
public class ResetsecretModel implements HttpParamModel {
	private String pid, type, uid, oldanswer, question, answer, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setOldanswer(String oldanswer) {
		this.oldanswer = oldanswer;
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
}
