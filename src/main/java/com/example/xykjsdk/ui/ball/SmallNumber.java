package com.example.xykjsdk.ui.ball;

/**
 * Plain data holder with a getter and setter for each of its six fields and no other logic.
 */
public class SmallNumber {
	private String uname;
	private String uid;
	private String source;
	private String gid;
	/**
	 * Primitive int, so it reads 0 until set, while the String fields read null.
	 */
	private int isdel;
	private String channel;
	public String getChannel() {
		return channel;
	}

	public String getGid() {
		return gid;
	}

	public int getIsdel() {
		return isdel;
	}

	public String getSource() {
		return source;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setIsdel(int isdel) {
		this.isdel = isdel;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}
}
