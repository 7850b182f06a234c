// Working replacement for the union SDK's dialog helper: a plain AlertDialog with the given message.
package com.zenrotor.huounion.sdk.util;

import android.app.Activity;
import android.app.AlertDialog;

public class MaterialDialogUtil {

    public static void showAppSettingDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }
}
