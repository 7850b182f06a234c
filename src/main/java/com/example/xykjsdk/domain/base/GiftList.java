/*
 * Holds one gift pack's values as strings, reachable both as public fields and through getters and
 * setters. GiftListAdapter reads pack_type to choose between the draw and copy states and hides
 * the vip, role and integral icons when those strings are null or empty.
 */
package com.example.xykjsdk.domain.base;

public class GiftList {
	public String pack_id;
	public String pack_name;
	public String pack_introduce;
	public String pack_number;
	public String pack_integral;
	public String pack_vip;
	public String pack_role;
	/**
	 * Defaults to "1", so a new instance shows the draw button and introduction until another type
	 * is set.
	 */
	public String pack_type = "1";

	public String getPack_id() {
		return pack_id;
	}

	public String getPack_integral() {
		return pack_integral;
	}

	public String getPack_introduce() {
		return pack_introduce;
	}

	public String getPack_name() {
		return pack_name;
	}

	public String getPack_number() {
		return pack_number;
	}

	public String getPack_role() {
		return pack_role;
	}

	public String getPack_type() {
		return pack_type;
	}

	public String getPack_vip() {
		return pack_vip;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public void setPack_integral(String pack_integral) {
		this.pack_integral = pack_integral;
	}

	public void setPack_introduce(String pack_introduce) {
		this.pack_introduce = pack_introduce;
	}

	public void setPack_name(String pack_name) {
		this.pack_name = pack_name;
	}

	public void setPack_number(String pack_number) {
		this.pack_number = pack_number;
	}

	public void setPack_role(String pack_role) {
		this.pack_role = pack_role;
	}

	public void setPack_type(String pack_type) {
		this.pack_type = pack_type;
	}

	public void setPack_vip(String pack_vip) {
		this.pack_vip = pack_vip;
	}
}
