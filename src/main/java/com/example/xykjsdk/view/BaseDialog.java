/*
 * A Dialog that takes its theme from the "dialogstyle" style resource and shows the given layout.
 */
package com.example.xykjsdk.view;

import android.app.Dialog;
import android.content.Context;

import com.example.xykjsdk.MResource;

/**
 * 显示指定布局的对话框
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context, int layoutId) {
		// The style id is looked up by name at runtime.
		super(context, MResource.getIdByName(context, "style", "dialogstyle"));
		setContentView(layoutId);
	}
}
