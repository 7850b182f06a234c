/*
 * Drives password recovery in stages inside one layout. The account entered is looked up to get
 * its uid, its bound phone, mail and security question are fetched and offered in a popup, the
 * chosen method is verified, and then a new password is submitted. Network results arrive through
 * the public do...Success methods, which store state in fields and reveal the next panel. The
 * title extra picks the target: the pay password title sets a pay password by uid, and any other
 * title resets the login password by uname.
 */
package com.example.xykjsdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.BindsecretModel;
import com.example.xykjsdk.domain.httpmodel.PaypwdModel;
import com.example.xykjsdk.domain.httpmodel.ResetpassModel;
import com.example.xykjsdk.domain.httpmodel.UserInfoModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.ui.CustomerActivity;
import com.example.xykjsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码 / 支付密码：查账号 → 选验证方式（手机、邮箱、密保）→ 验证 → 设置新密码
 */
public class XinyouForgetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView xykjsdk_forget_back;
    private TextView xykjsdk_forget_title;
    private LinearLayout xykjsdk_forget_account_layout;
    private EditText xykjsdk_forget_account;
    private Button xykjsdk_forget_next;
    private LinearLayout xykjsdk_forget_code_layout;
    private TextView xykjsdk_forget_target;
    private EditText xykjsdk_forget_code;
    private Button xykjsdk_forget_resend;
    private Button xykjsdk_forget_verify;
    private LinearLayout xykjsdk_forget_pwd_layout;
    private EditText xykjsdk_forget_newpwd;
    private EditText xykjsdk_forget_twopwd;
    private Button xykjsdk_forget_sure;

    /**
     * Shown as the heading, and also checked in onCreate and on the sure button to choose between
     * pay password and login password.
     */
    private String title;
    /**
     * Taken from the account field when next is pressed, not from the intent extra; later requests
     * name the account by it.
     */
    private String uname;
    /**
     * Filled by doUserInfoSuccess; only the pay password request sends it.
     */
    private String uid;
    /**
     * phone, mail and question are filled by doBindSuccess; an empty value means that method is
     * not available for this account.
     */
    private String phone;
    private String mail;
    private String question;
    /**
     * 验证方式 0 手机 1 邮箱 2 密保
     */
    private int way;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are resolved by name at run time through MResource, so each name
        // must exist in the app's package or the lookup yields 0.
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_forget"));
        xykjsdk_forget_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_back"));
        xykjsdk_forget_title = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_title"));
        xykjsdk_forget_account_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_account_layout"));
        xykjsdk_forget_account = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_account"));
        xykjsdk_forget_next = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_next"));
        xykjsdk_forget_code_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_code_layout"));
        xykjsdk_forget_target = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_target"));
        xykjsdk_forget_code = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_code"));
        xykjsdk_forget_resend = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_resend"));
        xykjsdk_forget_verify = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_verify"));
        xykjsdk_forget_pwd_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_pwd_layout"));
        xykjsdk_forget_newpwd = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_newpwd"));
        xykjsdk_forget_twopwd = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_twopwd"));
        xykjsdk_forget_sure = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_forget_sure"));

        // Only these five views are wired here; the sdk_forget_btn ids handled in onClick do not
        // belong to any of them.
        xykjsdk_forget_back.setOnClickListener(this);
        xykjsdk_forget_next.setOnClickListener(this);
        xykjsdk_forget_resend.setOnClickListener(this);
        xykjsdk_forget_verify.setOnClickListener(this);
        xykjsdk_forget_sure.setOnClickListener(this);

        title = getIntent().getStringExtra("title");
        xykjsdk_forget_title.setText(title);
        xykjsdk_forget_account.setText(getIntent().getStringExtra("uname"));
        // For a pay password the account stays fixed to the passed uname and cannot be edited.
        if ("支付密码".equals(title)) {
            xykjsdk_forget_account.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on every click and compared in turn; the first match handles
        // the click.
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "xykjsdk_forget_back")) {
            finish();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_forget_next")) {
            uname = xykjsdk_forget_account.getText().toString();
            if (ValueUtil.isStrEmpty(uname)) {
                Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                doUserInfo();
            }
        } else if (id == MResource.getIdByName(mContext, "id", "sdk_forget_btn0")) {
            if (ValueUtil.isStrEmpty(phone)) {
                Toast.makeText(this, "该账号未绑定手机", Toast.LENGTH_SHORT).show();
            } else {
                way = 0;
                showCode("验证码将发送至手机：" + phone, "请输入验证码");
                // The code request is made by uname, not by the phone string shown.
                doMsccode(uname);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "sdk_forget_btn1")) {
            if (ValueUtil.isStrEmpty(mail)) {
                Toast.makeText(this, "该账号未绑定邮箱", Toast.LENGTH_SHORT).show();
            } else {
                way = 1;
                showCode("验证码将发送至邮箱：" + mail, "请输入验证码");
                doMailcode(mail);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "sdk_forget_btn2")) {
            if (ValueUtil.isStrEmpty(question)) {
                Toast.makeText(this, "该账号未设置密保问题", Toast.LENGTH_SHORT).show();
            } else {
                way = 2;
                showCode("密保问题：" + question, "请输入密保答案");
                // This must follow showCode, which always makes resend visible, because a security
                // answer has nothing to resend.
                xykjsdk_forget_resend.setVisibility(View.GONE);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "sdk_forget_btn3")) {
            Intent intent = new Intent(mContext, CustomerActivity.class);
            intent.putExtra("isShow", false);
            startActivity(intent);
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_forget_resend")) {
            // Any way other than 0 resends by mail; while way is 2 the resend button is hidden.
            if (way == 0) {
                doSend(phone);
            } else {
                doMailcode(mail);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_forget_verify")) {
            String code = xykjsdk_forget_code.getText().toString();
            if (ValueUtil.isStrEmpty(code)) {
                // For way 2 the empty-input message asks for an answer; otherwise it asks for a
                // code.
                Toast.makeText(this, way == 2 ? "密保答案不能为空" : "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else if (way == 0) {
                doVerifyphone(uname, phone, code);
            } else if (way == 1) {
                doVerifymail(uname, mail, code);
            } else {
                // way 2, and any value other than 0 or 1, goes to the security answer check.
                doVerifysecret(code);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_forget_sure")) {
            // Both fields must be non-empty and equal before anything is sent; for example, abc
            // and abd stop at the mismatch toast.
            String newpwd = xykjsdk_forget_newpwd.getText().toString();
            if (ValueUtil.isStrEmpty(newpwd)) {
                Toast.makeText(this, "新密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (ValueUtil.isStrEmpty(xykjsdk_forget_twopwd.getText().toString())) {
                Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (!newpwd.equals(xykjsdk_forget_twopwd.getText().toString())) {
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else if ("支付密码".equals(title)) {
                doPaypwd(newpwd);
            } else {
                doResetpass(newpwd);
            }
        }
    }

    /**
     * 显示验证码（或密保答案）输入
     */
    private void showCode(String target, String hint) {
        // showCode also runs when the method is switched, and clearing the code field keeps input
        // typed for one method from being sent for another.
        xykjsdk_forget_code_layout.setVisibility(View.VISIBLE);
        xykjsdk_forget_resend.setVisibility(View.VISIBLE);
        xykjsdk_forget_target.setText(target);
        xykjsdk_forget_code.setText("");
        xykjsdk_forget_code.setHint(hint);
    }

    private void doUserInfo() {
        // One timestamp feeds both the time field and sign, so the two always agree.
        String time = TimeUtil.getNowTimeStamp();
        UserInfoModel model = new UserInfoModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("xy.vip.query.user");
        model.setTime(time);
        model.setUname(uname);
        // The lookup goes by uname only; uid stays null in this request.
        model.setSign(sign(time, "xy.vip.query.user"));
        HttpService.doUserInfo(model);
    }

    private void doVerifysecret(String answer) {
        String time = TimeUtil.getNowTimeStamp();
        BindsecretModel model = new BindsecretModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("verifysecret");
        model.setTime(time);
        model.setUname(uname);
        // question comes from doBindSuccess and is sent back with the typed answer, naming the
        // account by uname.
        model.setQuestion(question);
        model.setAnswer(answer);
        model.setSign(sign(time, "verifysecret"));
        HttpService.doVerifysecret(model);
    }

    private void doResetpass(String password) {
        String time = TimeUtil.getNowTimeStamp();
        ResetpassModel model = new ResetpassModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("resetpass");
        model.setTime(time);
        model.setUname(uname);
        model.setPassword(password);
        model.setSign(sign(time, "resetpass"));
        HttpService.doResetPwd(model);
    }

    private void doPaypwd(String paypassword) {
        String time = TimeUtil.getNowTimeStamp();
        PaypwdModel model = new PaypwdModel();
        model.setPid(HttpInterface.URL_Pid);
        model.setType("xy.vip.set.paypassword");
        model.setTime(time);
        // uid is set by doUserInfoSuccess, so this request depends on the earlier account lookup
        // having succeeded.
        model.setUid(uid);
        model.setPaypassword(paypassword);
        model.setSign(sign(time, "xy.vip.set.paypassword"));
        HttpService.doPayPwd(model);
    }

    public void doUserInfoSuccess(Object object) {
        try {
            // The reply is parsed from its string form; a missing data object or uid throws, the
            // error is printed, and the flow stops without any message.
            JSONObject jsonObject = new JSONObject(object.toString());
            uid = jsonObject.getJSONObject("data").getString("uid");
            // The uid goes straight into the bind query, chaining the second request.
            doBind(uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doBindSuccess(Object object) {
        try {
            JSONObject data = new JSONObject(object.toString()).getJSONObject("data");
            // getString throws if any of the three keys is absent, and then the popup is not
            // shown.
            phone = data.getString("phone");
            mail = data.getString("mail");
            question = data.getString("question");
            // The popup appears only after all three values are stored, so the onClick checks on
            // them see this account's data.
            new XinyouForgetPopupWindow(this, this).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three verify results open the same panel, and none of them reads the response.
     */
    public void doVerifyphoneSuccess(Object object) {
        showPwd();
    }

    public void doVerifymailSuccess(Object object) {
        showPwd();
    }

    public void doVerifysecretSuccess(Object object) {
        showPwd();
    }

    /**
     * 验证通过，显示新密码输入
     */
    private void showPwd() {
        // The account and code panels are hidden so the verified inputs cannot be changed before
        // the new password is sent.
        xykjsdk_forget_account_layout.setVisibility(View.GONE);
        xykjsdk_forget_code_layout.setVisibility(View.GONE);
        xykjsdk_forget_pwd_layout.setVisibility(View.VISIBLE);
    }

    /**
     * The passed JSON is not read; the screen closes after the toast.
     */
    public void doUpdatePwdSuccess(JSONObject jsonObject) {
        Toast.makeText(this, "密码重置成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    public void doPaypwdSuccess(Object object) {
        Toast.makeText(this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
