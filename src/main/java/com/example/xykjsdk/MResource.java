package com.example.xykjsdk;

import android.content.Context;

/**
 * 按名称取得应用的资源id
 */
public class MResource {

	/**
	 * @param className 资源类型：layout、id、drawable、style 等
	 * @param name 资源名
	 * @return 资源id，找不到时为 0
	 */
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
