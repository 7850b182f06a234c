/*
 * Static input checks: an 18-character id number with a weighted checksum, and a one-second click
 * gate that shares one static timestamp across all callers.
 */
package com.example.xykjsdk.util;

/**
 * 输入校验
 */
public class Check {

	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CODES = "10X98765432";
	private static final int MIN_CLICK_DELAY_TIME = 1000;
	private static long lastClickTime;

	/**
	 * 18位身份证号：前17位数字，末位校验码（数字或X）
	 */
	public static boolean isIdCardNum(String idCard) {
		if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		// Example: seventeen 1s give a sum of 100, and 100 % 11 = 1, so the last character must be
		// CHECK_CODES[1], that is 0.
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES.charAt(sum % 11);
	}

	/**
	 * @return 距上次点击已满1秒时为 true
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		long curClickTime = System.currentTimeMillis();
		if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
			flag = true;
		}
		// Updated even when the result is false, so taps every 500 ms never pass.
		lastClickTime = curClickTime;
		return flag;
	}
}
