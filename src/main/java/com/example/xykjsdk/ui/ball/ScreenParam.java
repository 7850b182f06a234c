/*
 * Captures the system display width and height in pixels into static fields once, when the class
 * initializes and builds its single instance, so later size changes are not reflected.
 */
package com.example.xykjsdk.ui.ball;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕宽高（像素）
 */
public class ScreenParam {
	private static final ScreenParam instance = new ScreenParam();
	public static int width;
	public static int height;

	private ScreenParam() {
		DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	public static ScreenParam getInstance() {
		return instance;
	}
}
