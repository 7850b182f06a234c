/*
 * Decodes Base64 text into bytes with Android's default flags.
 */
package com.example.xykjsdk.util;

import android.util.Base64;

/**
 * Base64 解码
 */
public class Base64Decoder {

	public static byte[] decodeToBytes(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
