package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for reporting the role of the user uid on the server sid of the game gid.
 */
public class RoleModel implements HttpParamModel {
	private String pid, type, uid, gid, sid, rolename, level, time, sign;

	public String getGid() {
		return gid;
	}

	public String getLevel() {
		return level;
	}

	public String getPid() {
		return pid;
	}

	public String getRolename() {
		return rolename;
	}

	public String getSid() {
		return sid;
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

	public String getUid() {
		return uid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setSid(String sid) {
		this.sid = sid;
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
