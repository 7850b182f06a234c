/*
 * Shows a modal prompt with a title, a message and confirm/cancel buttons, whose layout and view
 * ids are looked up by name through MResource at runtime. Callers store texts and listeners
 * through the setters and then show the dialog. onCreate then inflates the layout, finds the
 * views, copies the stored texts onto them and wires up the buttons. Texts set after onCreate has
 * run stay in the fields and never reach the views.
 */
package com.example.xykjsdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.xykjsdk.MResource;

public class XinyouMyDialog extends Dialog{

    private Context mContext;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private Button yes;
    private Button no;
    private TextView message;
    private TextView titleTV;
    private String titleStr, messageStr, yesStr, noStr;

    public XinyouMyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    //设置确定按钮和取消被点击的接口
    public interface onNoOnclickListener {
        void onNoClick();
    }
    public interface onYesOnclickListener {
        void onYesOnclick();
    }


    private void initData() {
        if (titleStr != null)
            titleTV.setText(titleStr);
        if (messageStr != null)
            message.setText(messageStr);
        if (yesStr != null)
            yes.setText(yesStr);
        // Without a cancel text the cancel button is removed from the layout, so a dialog that
        // only had setYesOnclickListener called shows a single button.
        if (noStr != null)
            no.setText(noStr);
        else
            no.setVisibility(View.GONE);
    }

    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only forwards to the listener; nothing in this class dismisses the
                // dialog, so dismissing is left to the listener.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesOnclick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }


    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = (Button) findViewById(MResource.getIdByName(mContext, "id", "sdk_yes"));
        no = (Button) findViewById(MResource.getIdByName(mContext, "id", "sdk_no"));
        titleTV = (TextView) findViewById(MResource.getIdByName(mContext, "id", "sdk_title"));
        message = (TextView) findViewById(MResource.getIdByName(mContext, "id", "sdk_message"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_alert"));
        //点击窗口外部时不关闭对话框
        setCanceledOnTouchOutside(false);
        // The order matters: initData and initEvent dereference the views that initView finds, and
        // all three need the layout set just above.
        initView();
        initData();
        initEvent();
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }

    /**
     * A null text keeps any earlier text instead of clearing it, so once the button has a label it
     * stays visible.
     */
    public void setNoOnclickListener( String noStr, onNoOnclickListener noOnclickListener) {
        if (noStr != null) {
            this.noStr = noStr;
        }
        this.noOnclickListener = noOnclickListener;
    }

    /**
     * For String arguments, this overload is chosen over Dialog's CharSequence setTitle, and it
     * only stores the text for initData.
     */
    public void setTitle( String titleStr) {
        this.titleStr = titleStr;
    }

    public void setYesOnclickListener(String yesStr, onYesOnclickListener yesOnclickListener) {
        if (yesStr != null) {
            this.yesStr = yesStr;
        }
        this.yesOnclickListener = yesOnclickListener;
    }
}
