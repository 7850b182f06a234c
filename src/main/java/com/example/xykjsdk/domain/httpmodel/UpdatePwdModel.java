/*
 * Plain holder for eight request strings that can name the user by uid and by uname, with getters
 * only for type, uid and uname. oldpass and newpass are stored exactly as set, so any check that
 * they differ or follow a rule lies with the caller.
 */
package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for changing the password of the user uid from oldpass to newpass.
 */
public class UpdatePwdModel implements HttpParamModel {
	private String type, pid, uname, uid, oldpass, newpass, time, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public void setNewpass(String newpass) {
		this.newpass = newpass;
	}

	public void setOldpass(String oldpass) {
		this.oldpass = oldpass;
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

	public void setUname(String uname) {
		this.uname = uname;
	}
}
