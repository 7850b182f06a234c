package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for drawing the gift cardnumber of the game gid for the user uid, with the pay
 * password that point gifts need.
 */
public class GiftModel implements HttpParamModel {
	private String pid, uid, time, gid, cardnumber, type, paypassword, sign;

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setPaypassword(String paypassword) {
		this.paypassword = paypassword;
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
