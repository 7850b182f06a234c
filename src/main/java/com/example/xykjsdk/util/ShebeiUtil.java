/*
 * Reads the phone's device identifier and returns an empty string whenever it cannot be obtained.
 */
package com.example.xykjsdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class ShebeiUtil {
    /**获取设备ID**/
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The call without arguments is tried first; if it returns null or empty, API 23 and
            // up retry with slot 0.
            if (telephonyManager.getDeviceId() != null && !telephonyManager.getDeviceId().equals("")) {
                deviceId = telephonyManager.getDeviceId();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceId = telephonyManager.getDeviceId(0);
            }
        } catch (Exception e) {
        }
        // Any exception, such as a missing permission, leaves the empty default, and a null from
        // slot 0 is mapped to empty, so callers never receive null.
        if (deviceId == null) {
            deviceId = "";
        }
        return deviceId;
    }
}
