/*
 * Keeps at most one progress dialog open at a time: showing a new one first dismisses the previous
 * one, and closeDialog dismisses it and forgets it.
 */
package com.example.xykjsdk.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public class DialogThridUtils {

	/**
	 * The dialog last shown, or null after closeDialog.
	 */
	private static Dialog waitDialog;

	public static Dialog showWaitDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
		closeDialog();
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(isCancelable);
		dialog.show();
		waitDialog = dialog;
		return dialog;
	}

	public static void closeDialog() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		// The reference is cleared even when the dialog was no longer showing.
		waitDialog = null;
	}
}
