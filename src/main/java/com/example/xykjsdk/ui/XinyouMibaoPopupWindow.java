/*
 * Shows a full-width popup at the bottom of the screen, with six choice buttons and a cancel
 * button, inflated from a layout that is looked up by name at runtime. The constructor wraps that
 * view in an inner PopupWindow and dims the host activity, and show places the popup over the
 * activity's content view. Every button click closes the popup. Each choice except cancel is then
 * passed to the listener given to the constructor, which must tell the buttons apart by view id.
 */
package com.example.xykjsdk.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.example.xykjsdk.MResource;

public class XinyouMibaoPopupWindow extends PopupWindow implements View.OnClickListener {

    private Button sdk_wenti_btn1, sdk_wenti_btn2, sdk_wenti_btn3, sdk_wenti_btn4, sdk_wenti_btn5, sdk_wenti_btn6, sdk_wenti_btncancel;
    private View.OnClickListener itemsOnClick;
    /**
     * This is the popup that is actually shown and dismissed; show and onClick act on this field,
     * not on this instance.
     */
    private PopupWindow popupWindow;
    private Activity mContext;


    public XinyouMibaoPopupWindow(Activity context, View.OnClickListener onClickListener) {
        super();
        itemsOnClick = onClickListener;
        mContext = context;
        // Each resource id is found by name through MResource, so the layout and every button id
        // must exist under these exact names, or findViewById returns null and the
        // setOnClickListener calls below throw a NullPointerException.
        View view = LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_mibaoitem"), null);
        sdk_wenti_btn1 = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btn1"));
        sdk_wenti_btn2 = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btn2"));
        sdk_wenti_btn3 = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btn3"));
        sdk_wenti_btn4 = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btn4"));
        sdk_wenti_btn5 = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btn5"));
        sdk_wenti_btn6 = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btn6"));
        sdk_wenti_btncancel = (Button) view.findViewById(MResource.getIdByName(mContext, "id", "sdk_wenti_btncancel"));

        sdk_wenti_btncancel.setOnClickListener(this);
        sdk_wenti_btn1.setOnClickListener(this);
        sdk_wenti_btn2.setOnClickListener(this);
        sdk_wenti_btn3.setOnClickListener(this);
        sdk_wenti_btn4.setOnClickListener(this);
        sdk_wenti_btn5.setOnClickListener(this);
        sdk_wenti_btn6.setOnClickListener(this);

        // Passing true makes the popup focusable, and with the background drawable and
        // outsideTouchable set, a tap outside closes it and fires the dismiss listener.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(MResource.getIdByName(mContext, "style", "PopWindowAnimStyle"));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33333333));
        popupWindow.setOutsideTouchable(true);
        //当弹出Popupwindow时，背景变半透明
        final WindowManager.LayoutParams params = mContext.getWindow()
                .getAttributes();
        // The dimming happens when the popup is built, not in show; only the dismiss listener
        // below sets alpha back to 1.
        params.alpha = 0.5f;
        mContext.getWindow().setAttributes(params);
        //设置Popupwindow关闭监听，当Popupwindow关闭，背景恢复1f
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow()
                        .getAttributes();
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        // The cancel id is resolved by name again on each click; a click on cancel only closes the
        // popup.
        if (v.getId() != MResource.getIdByName(mContext, "id", "sdk_wenti_btncancel")) {
            itemsOnClick.onClick(v);
        }
    }

    public void show() {
        ViewGroup container = (ViewGroup) mContext.findViewById(android.R.id.content);
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
