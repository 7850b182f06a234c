/*
 * Shows a bottom-anchored popup with four choice buttons and a cancel button, built from a layout
 * found by name through MResource. It displays an inner PopupWindow rather than itself, dims the
 * host activity when constructed and restores full opacity when that popup is dismissed. Every
 * button click closes the popup, and only non-cancel clicks reach the caller's listener.
 */
package com.example.xykjsdk.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.xykjsdk.MResource;

public class XinyouForgetPopupWindow extends PopupWindow implements
		OnClickListener {

	private OnClickListener itemsOnClick;
	private Activity mContext;

	private Button sdk_forget_btn0;
	private Button sdk_forget_btn1;
	private Button sdk_forget_btn2;
	private Button sdk_forget_btn3;
	private Button sdk_forget_btncancel;

	/**
	 * The window that show() and onClick() actually use, not the inherited one.
	 */
	private PopupWindow popupWindow;

	public XinyouForgetPopupWindow(Activity context,
			OnClickListener itemsOnClick) {
		this.itemsOnClick = itemsOnClick;
		mContext = context;
		View view = LayoutInflater.from(mContext).inflate(
				MResource.getIdByName(mContext, "layout", "xykjsdk_activity_forgetitem"), null);

		sdk_forget_btn0 = (Button) view
				.findViewById(MResource.getIdByName(mContext, "id", "sdk_forget_btn0"));
		sdk_forget_btn1 = (Button) view
				.findViewById(MResource.getIdByName(mContext, "id", "sdk_forget_btn1"));
		sdk_forget_btn2 = (Button) view
				.findViewById(MResource.getIdByName(mContext, "id", "sdk_forget_btn2"));
		sdk_forget_btn3 = (Button) view
				.findViewById(MResource.getIdByName(mContext, "id", "sdk_forget_btn3"));
		sdk_forget_btncancel = (Button) view
				.findViewById(MResource.getIdByName(mContext, "id", "sdk_forget_btncancel"));

		sdk_forget_btncancel.setOnClickListener(this);
		sdk_forget_btn0.setOnClickListener(this);
		sdk_forget_btn1.setOnClickListener(this);
		sdk_forget_btn2.setOnClickListener(this);
		sdk_forget_btn3.setOnClickListener(this);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(MResource.getIdByName(mContext, "style", "PopWindowAnimStyle"));
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x33333333));
		popupWindow.setOutsideTouchable(true);

		// Dimming happens here at construction, and only the dismiss listener below sets alpha
		// back to 1.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = 0.5f;
		mContext.getWindow().setAttributes(lp);
		popupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mContext.getWindow()
						.getAttributes();
				lp.alpha = 1f;
				mContext.getWindow().setAttributes(lp);
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Dismissing first fires the listener that restores the activity's alpha before the caller
		// sees the click.
		popupWindow.dismiss();
		// Cancel only closes the popup, while each other button passes its view to itemsOnClick.
		if (v.getId() != MResource.getIdByName(mContext, "id", "sdk_forget_btncancel")) {
			itemsOnClick.onClick(v);
		}

	}

	public void show() {
		ViewGroup parent = (ViewGroup) mContext
				.findViewById(android.R.id.content);
		// Shown against the activity's content root, at the bottom edge, with no offset.
		popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
