/*
 * Holds one floating-menu entry's name, image value, numeric type and url. The values are fixed at
 * construction, since only getters exist.
 */
package com.example.xykjsdk.ui.ball;

/**
 * 悬浮菜单项：名称、图标、类型（1礼包，2-13网页，14小号，15客服，16个人中心）、链接
 */
public class FloatBean {
	private String name;
	private int img;
	private int type;
	private String url;

	public FloatBean(String name, int img, int type, String url) {
		this.name = name;
		this.img = img;
		this.type = type;
		this.url = url;
	}

	public int getImg() {
		return img;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}
}
