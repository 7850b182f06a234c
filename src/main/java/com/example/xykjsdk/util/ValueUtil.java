/*
 * Tests strings for being null or of zero length.
 */
package com.example.xykjsdk.util;

/**
 * 字符串判空
 */
public class ValueUtil {

	public static boolean isStrEmpty(String value) {
		// Only null or length 0 counts as empty; " " is not empty.
		return value == null || value.length() == 0;
	}

	public static boolean isStrNotEmpty(String value) {
		return !isStrEmpty(value);
	}
}
