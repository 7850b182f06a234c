/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, either all 32
 * characters or the middle 16.
 */
package com.example.xykjsdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 签名
 */
public class MD5Tools {

	/**
	 * @return 32位小写十六进制
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0 to 255, so a byte of -1 becomes 255 and prints as "ff", always
				// two digits.
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return 16位：32位结果的第9到24位
	 */
	public static String MD516(String text) {
		// Characters 8 to 23 of the 32-character hex string, 16 in all.
		return MD5(text).substring(8, 24);
	}
}
