/*
 * Reads encrypted configuration packed into the installed APK and applies it. getComment takes the
 * text stored at the very end of the package file, while getProperty and getPropertyAddress read
 * META-INF entries. Each source is Base64-decoded, decrypted with AES/CBC using a key padded by
 * getKey that also serves as the IV, and parsed as JSON. Server url, pid and pkey are written both
 * to preferences and to the static HttpInterface fields that BaseActivity's signing reads;
 * usersource is returned to the caller.
 */
package com.example.xykjsdk;

import android.content.Context;

import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.util.Base64Decoder;
import com.example.xykjsdk.util.PreferenceUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUtils {

	/**
	 * Rebuilt from the key text by each call to the string decrypt before it is used.
	 */
	private static SecretKeySpec skforAES = null;
	private static final String CIPHERMODEPADDING = "AES/CBC/PKCS7Padding";

	/**
	 * The key text is converted to bytes as ASCII and the IV text in the platform default charset.
	 * Returns null when decryption fails or yields no bytes, because the byte-level decrypt
	 * catches every exception.
	 */
	private static String decrypt(String text, String keyText, String ivText) {
		String plainText = null;
		byte[] iv = ivText.getBytes();
		try {
			byte[] key = keyText.getBytes("ASCII");
			skforAES = new SecretKeySpec(key, "AES");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		IvParameterSpec ivp = new IvParameterSpec(iv);
		byte[] encryptedBytes = Base64Decoder.decodeToBytes(text);// 先用base64解密
		byte[] original = decrypt(CIPHERMODEPADDING, skforAES, ivp, encryptedBytes);

		if (original != null && original.length > 0) {
			plainText = new String(original);
		}

		return plainText;
	}

	/**
	 * AES解密
	 */
	private static byte[] decrypt(String mode, SecretKey sk, IvParameterSpec iv, byte[] encryptedBytes) {
		byte[] original = null;
		Cipher cipher;
		try {
			cipher = Cipher.getInstance(mode);
			cipher.init(Cipher.DECRYPT_MODE, sk, iv);
			// Any exception, such as an unknown mode, a bad key or IV length, or wrong padding, is
			// caught and leaves original null.
			original = cipher.doFinal(encryptedBytes);
		} catch (Exception e) {
		}
		return original;
	}

	/**
	 * Returns usersource, or "" when the package path or its trailing comment is empty or the JSON
	 * cannot be read. As side effects it stores url, pid and pkey, each one only if non-empty.
	 */
	public static String getComment(Context context) {
		String strUserSource = "";
		String strEnc = "";
		String strPath = context.getPackageResourcePath();
		if (strPath != null && strPath.length() > 0) {
			strEnc = getZipComment(strPath);
			if (strEnc.length() > 0) {
				try {
					String key = getKey("AES_KEY_HERE");
					// For a raw key of at most 16 characters, getKey yields exactly 16 characters,
					// which fits both an AES-128 key and the 16-byte CBC IV.
					String json = decrypt(strEnc, key, key);
					JSONObject objectBase = new JSONObject(json);
					// All four fields are read before any is applied, and getString throws
					// JSONException for a missing key, so one absent field leaves every setting
					// unchanged.
					String userSource = objectBase.getString("usersource");
					String url = objectBase.getString("url");
					String pid = objectBase.getString("pid");
					String pkey = objectBase.getString("pkey");
					if (userSource != null && userSource.length() > 0) {
						strUserSource = userSource;
					}

					if (url != null && url.length() > 0) {
						PreferenceUtil.putString(context, "urlbase", url);
						HttpInterface.URL_Base = url;
					}

					if (pid != null && pid.length() > 0) {
						PreferenceUtil.putString(context, "urlpid", pid);
						HttpInterface.URL_Pid = pid;
					}

					if (pkey != null && pkey.length() > 0) {
						PreferenceUtil.putString(context, "urlkey", pkey);
						HttpInterface.URL_Key = pkey;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return strUserSource;
	}

	/**
	 * Left-pads with '0' up to 16 characters. A 12-character raw key gives padLength 4, and
	 * replace(4, 16, raw) produces "0000" followed by the key. A raw key longer than 16 makes
	 * padLength negative, and replace throws StringIndexOutOfBoundsException.
	 */
	private static String getKey(String rawKey) {
		int length = rawKey.length();
		int padLength = 16 - length;
		StringBuilder builder = new StringBuilder("0000000000000000");
		return builder.replace(padLength, 16, rawKey).toString();
	}

	/**
	 * Stops at the first entry whose name starts with META-INF/xinyou.properties and returns its
	 * usersource, or "" if there is none. An entry with size 0 or unknown size (-1) is not read
	 * but still ends the scan.
	 */
	public static String getProperty(Context context) {
		String str = "";
		String extraStr = "";
		String sourceDir = context.getApplicationInfo().sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
		} catch (IOException e) {
			e.printStackTrace();
			// 找不到相关资源文件
			return extraStr;
		}

		try {
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();

				// 读取我们的配置
				if (entryName.startsWith("META-INF/xinyou.properties")) {
					if (entry.getSize() > 0) {
						BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(zipfile.getInputStream(entry)));
						String line;
						while ((line = bufferedReader.readLine()) != null) {
							// Lines are joined without separators, so a Base64 body split over
							// several lines is rebuilt into one string.
							str += line;
						}
						bufferedReader.close();
					}
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 解析数据
		if (str.length() > 0) {
			try {
				String key = getKey("AES_KEY_HERE");
				String json = decrypt(str, key, key);
				JSONObject objectBase = new JSONObject(json);
				String userSource = objectBase.getString("usersource");
				if (userSource != null && userSource.length() > 0) {
					extraStr = userSource;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return extraStr;
	}

	/**
	 * Reads META-INF/adress.properties in the same way as getProperty. Unlike getComment, pid and
	 * pkey are stored together with url only when url is non-empty, and they are stored even if
	 * they are themselves empty.
	 */
	public static void getPropertyAddress(Context context) {
		String str = "";
		String sourceDir = context.getApplicationInfo().sourceDir;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
		} catch (IOException e) {
			e.printStackTrace();
			// 找不到相关资源文件
			return;
		}

		try {
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				String entryName = entry.getName();
				// 读取我们的配置
				if (entryName.startsWith("META-INF/adress.properties")) {
					if (entry.getSize() > 0) {
						BufferedReader bufferedReader = new BufferedReader(
								new InputStreamReader(zipfile.getInputStream(entry)));
						String line;
						while ((line = bufferedReader.readLine()) != null) {
							str += line;
						}
						bufferedReader.close();
					}
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 解析数据
		if (str.length() > 0) {
			try {
				String key = getKey("AES_KEY_HERE");
				String json = decrypt(str, key, key);
				JSONObject objectBase = new JSONObject(json);
				String url = objectBase.getString("url");
				String pid = objectBase.getString("pid");
				String pkey = objectBase.getString("pkey");

				if (url != null && url.length() > 0) {
					PreferenceUtil.putString(context, "urlbase", url);
					PreferenceUtil.putString(context, "urlpid", pid);
					PreferenceUtil.putString(context, "urlkey", pkey);
					HttpInterface.URL_Base = url;
					HttpInterface.URL_Pid = pid;
					HttpInterface.URL_Key = pkey;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Expects the file to end with the comment bytes followed by a two-byte little-endian length.
	 * If the trailing bytes are 0x2C 0x01, they give 300, and the 300 bytes before them are
	 * decoded as UTF-8. Any I/O failure returns "".
	 */
	private static String getZipComment(String strPath) {
		String strComment = "";
		File zipFile = new File(strPath);
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(zipFile, "r");
			long size = randomAccessFile.length();

			// 文件的最后两位记录了comment的长度，comment内容紧挨在这两位之前
			byte[] lengthBytes = new byte[2];
			randomAccessFile.seek(size - lengthBytes.length);
			randomAccessFile.readFully(lengthBytes);
			int length = stream2Short(lengthBytes, 0);
			// byte转int,高位byte转换大于128时为负数
			byte[] commentBytes = new byte[length];
			randomAccessFile.seek(size - lengthBytes.length - commentBytes.length);
			randomAccessFile.readFully(commentBytes);
			strComment = new String(commentBytes, "utf-8");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != randomAccessFile) {
				try {
					randomAccessFile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return strComment;
	}

	// 两个字节按小端序利用ByteBuffer转short
	private static short stream2Short(byte[] bs, int index) {
		ByteBuffer buffer = ByteBuffer.allocate(2);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		buffer.put(bs[index]);
		buffer.put(bs[index + 1]);
		// Absolute read at index 0, so the buffer position left by the two puts does not matter.
		return buffer.getShort(0);
	}

}
