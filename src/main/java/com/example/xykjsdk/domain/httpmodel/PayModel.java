package com.example.xykjsdk.domain.httpmodel;

import com.litesuits.http.request.param.HttpParamModel;

/**
 * Request values for a payment. Every field is a String, so amounts and ids reach the request in
 * whatever form the caller wrote them. Nothing here parses, rounds or checks them.
 */
public class PayModel implements HttpParamModel {
	/**
	 * money is not converted or range-checked, so a value of "0", an empty string or null is kept
	 * as is. sign is not computed from the other fields, so it must be set after all of them or it
	 * will not match.
	 */
	private String pid, uid, sid, type, other, time, gid, uname, gsid, rolenumber, rolename, curcode, money, playerid, player, sign;

	/**
	 * @return the curcode
	 */
	public String getCurcode() {
		return curcode;
	}

	/**
	 * @return the gid
	 */
	public String getGid() {
		return gid;
	}

	/**
	 * @return the gsid
	 */
	public String getGsid() {
		return gsid;
	}

	/**
	 * @return the money
	 */
	public String getMoney() {
		return money;
	}

	/**
	 * @return the other
	 */
	public String getOther() {
		return other;
	}

	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}

	/**
	 * @return the player
	 */
	public String getPlayer() {
		return player;
	}

	/**
	 * @return the playerid
	 */
	public String getPlayerid() {
		return playerid;
	}

	/**
	 * @return the rolename
	 */
	public String getRolename() {
		return rolename;
	}

	/**
	 * @return the rolenumber
	 */
	public String getRolenumber() {
		return rolenumber;
	}

	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @return the sign
	 */
	public String getSign() {
		return sign;
	}

	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the uid
	 */
	public String getUid() {
		return uid;
	}

	/**
	 * @return the uname
	 */
	public String getUname() {
		return uname;
	}

	/**
	 * @param curcode
	 *            the curcode to set
	 */
	public void setCurcode(String curcode) {
		this.curcode = curcode;
	}

	/**
	 * @param gid
	 *            the gid to set
	 */
	public void setGid(String gid) {
		this.gid = gid;
	}

	/**
	 * @param gsid
	 *            the gsid to set
	 */
	public void setGsid(String gsid) {
		this.gsid = gsid;
	}

	/**
	 * @param money
	 *            the money to set
	 */
	public void setMoney(String money) {
		// Stored as given, with no parsing or rounding.
		this.money = money;
	}

	/**
	 * @param other
	 *            the other to set
	 */
	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * @param pid
	 *            the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}

	/**
	 * @param player
	 *            the player to set
	 */
	public void setPlayer(String player) {
		this.player = player;
	}

	/**
	 * @param playerid
	 *            the playerid to set
	 */
	public void setPlayerid(String playerid) {
		this.playerid = playerid;
	}

	/**
	 * @param rolename
	 *            the rolename to set
	 */
	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	/**
	 * @param rolenumber
	 *            the rolenumber to set
	 */
	public void setRolenumber(String rolenumber) {
		this.rolenumber = rolenumber;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @param sign
	 *            the sign to set
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * @param time
	 *            the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @param uid
	 *            the uid to set
	 */
	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * @param uname
	 *            the uname to set
	 */
	public void setUname(String uname) {
		this.uname = uname;
	}

}
