/*
 * Converts Unix-second timestamps and the current time to strings.
 */
package com.example.xykjsdk;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	public static String TimeStamp2Date(String timestampString, String format) {
		if (TextUtils.isEmpty(format))
			format = "yyyy-MM-dd HH:mm:ss";
		// Input is in seconds; a non-numeric string throws NumberFormatException.
		long timestamp = Long.parseLong(timestampString) * 1000;
		return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timestamp));
	}
	
	public static String DateNow(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());
	}
	/**
	 * 获取当前时间
	 * @return 时间戳
	 */
	public static String getNowTimeStamp(){
		long time = System.currentTimeMillis();
		// Truncates to whole seconds: 12345678 ms gives "12345".
		return String.valueOf(time/1000);
	}
}
