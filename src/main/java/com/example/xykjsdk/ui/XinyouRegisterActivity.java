/*
 * Registers a new account, either by account name and password or by phone number, code and
 * password, with real-name fields that may be optional or required. onCreate reads gid from the
 * launching intent, then calls doLock and doUserxieyi. doLockSuccess decides whether the real-name
 * section shows and whether it is mandatory, and doUserxieyiSuccess fills in the agreement text.
 * The register button runs checkInput and then doReg, and doRegSuccess returns the user name and
 * the typed password to the caller with result code 101 before closing the page.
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
import com.example.xykjsdk.ConfigUtils;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.RegModel;
import com.example.xykjsdk.domain.httpmodel.UserxieyiModel;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.util.Check;
import com.example.xykjsdk.util.ShebeiUtil;
import com.example.xykjsdk.util.ValueUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面：账号注册或手机注册，成功后把账号密码带回登录页面
 */
public class XinyouRegisterActivity extends BaseActivity implements View.OnClickListener {
    private ImageView xykjsdk_register_back;
    private TextView xykjsdk_register_tab_account;
    private TextView xykjsdk_register_tab_phone;
    private LinearLayout xykjsdk_register_account_layout;
    private LinearLayout xykjsdk_register_phone_layout;
    private LinearLayout xykjsdk_register_realname_layout;
    private EditText xykjsdk_register_account;
    private EditText xykjsdk_register_phone;
    private EditText xykjsdk_register_code;
    private Button xykjsdk_register_getcode;
    private EditText xykjsdk_register_password;
    private EditText xykjsdk_register_twopwd;
    private EditText xykjsdk_register_realname;
    private EditText xykjsdk_register_idcard;
    private TextView xykjsdk_register_xieyi;
    private Button xykjsdk_register_btn;

    /**
     * 注册方式 1 账号 2 手机
     */
    private String regtype = "1";
    /**
     * Taken from the launching intent and sent unchanged with the registration request. It is null
     * if the intent had no gid extra.
     */
    private String gid;
    /**
     * Set in doReg from the active tab's field, then replaced by the server's name in doRegSuccess
     * if the response parses.
     */
    private String uname;
    /**
     * The typed password, kept so doRegSuccess can hand it back to the caller.
     */
    private String password;
    /**
     * 实名开关 on 必须实名，off 可选
     */
    private boolean realnameRequired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_register"));
        xykjsdk_register_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_back"));
        xykjsdk_register_tab_account = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_tab_account"));
        xykjsdk_register_tab_phone = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_tab_phone"));
        xykjsdk_register_account_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_account_layout"));
        xykjsdk_register_phone_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_phone_layout"));
        xykjsdk_register_realname_layout = (LinearLayout) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_realname_layout"));
        xykjsdk_register_account = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_account"));
        xykjsdk_register_phone = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_phone"));
        xykjsdk_register_code = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_code"));
        xykjsdk_register_getcode = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_getcode"));
        xykjsdk_register_password = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_password"));
        xykjsdk_register_twopwd = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_twopwd"));
        xykjsdk_register_realname = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_realname"));
        xykjsdk_register_idcard = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_idcard"));
        xykjsdk_register_xieyi = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_xieyi"));
        xykjsdk_register_btn = (Button) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_register_btn"));

        xykjsdk_register_back.setOnClickListener(this);
        xykjsdk_register_tab_account.setOnClickListener(this);
        xykjsdk_register_tab_phone.setOnClickListener(this);
        xykjsdk_register_getcode.setOnClickListener(this);
        xykjsdk_register_btn.setOnClickListener(this);

        gid = getIntent().getStringExtra("gid");
        // The real-name section keeps the visibility the layout gives it until doLockSuccess runs,
        // and checkInput and doReg read that visibility.
        doLock();
        doUserxieyi();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "xykjsdk_register_back")) {
            finish();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_register_tab_account")) {
            // Account mode shows the account field and the confirm-password field. Phone mode
            // hides both and shows the phone field, so phone registration has no second password
            // check.
            regtype = "1";
            xykjsdk_register_account_layout.setVisibility(View.VISIBLE);
            xykjsdk_register_phone_layout.setVisibility(View.GONE);
            xykjsdk_register_twopwd.setVisibility(View.VISIBLE);
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_register_tab_phone")) {
            regtype = "2";
            xykjsdk_register_account_layout.setVisibility(View.GONE);
            xykjsdk_register_phone_layout.setVisibility(View.VISIBLE);
            xykjsdk_register_twopwd.setVisibility(View.GONE);
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_register_getcode")) {
            String phone = xykjsdk_register_phone.getText().toString();
            if (ValueUtil.isStrEmpty(phone)) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // This only checks that a number is present, and doSend receives it as typed.
                doSend(phone);
            }
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_register_btn")) {
            // Nothing is sent unless every check passes. The first failing check shows one toast
            // and stops.
            if (checkInput()) {
                doReg();
            }
        }
    }

    /**
     * 检测输入的内容
     */
    private boolean checkInput() {
        // Account mode needs an account, a password and a matching confirmation, while phone mode
        // needs a phone, a code and a password. Fields of the hidden mode are not checked.
        if ("1".equals(regtype)) {
            if (ValueUtil.isStrEmpty(xykjsdk_register_account.getText().toString())) {
                Toast.makeText(this, "账号不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ValueUtil.isStrEmpty(xykjsdk_register_password.getText().toString())) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ValueUtil.isStrEmpty(xykjsdk_register_twopwd.getText().toString())) {
                Toast.makeText(this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!xykjsdk_register_password.getText().toString().equals(xykjsdk_register_twopwd.getText().toString())) {
                Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (ValueUtil.isStrEmpty(xykjsdk_register_phone.getText().toString())) {
                Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ValueUtil.isStrEmpty(xykjsdk_register_code.getText().toString())) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ValueUtil.isStrEmpty(xykjsdk_register_password.getText().toString())) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // True when either real-name field has text.
        boolean realnameFilled = !ValueUtil.isStrEmpty(xykjsdk_register_realname.getText().toString())
                || !ValueUtil.isStrEmpty(xykjsdk_register_idcard.getText().toString());
        // Real-name fields are checked only when the section is shown and either the switch is on
        // or the user typed into one of them. Example: with the switch off and only an id number
        // typed, the empty name fails; with the switch off and both fields empty, the checks are
        // skipped.
        if (xykjsdk_register_realname_layout.getVisibility() == View.VISIBLE && (realnameRequired || realnameFilled)) {
            if (ValueUtil.isStrEmpty(xykjsdk_register_realname.getText().toString())) {
                Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (ValueUtil.isStrEmpty(xykjsdk_register_idcard.getText().toString())) {
                Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
                return false;
            } else if (!Check.isIdCardNum(xykjsdk_register_idcard.getText().toString())) {
                Toast.makeText(this, "身份证号格式不正确", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 用户协议
     */
    private void doUserxieyi() {
        String time = TimeUtil.getNowTimeStamp();
        UserxieyiModel userxieyiModel = new UserxieyiModel();
        userxieyiModel.setPid(HttpInterface.URL_Pid);
        userxieyiModel.setType("xy.get.config");
        userxieyiModel.setTime(time);
        userxieyiModel.setSign(sign(time, "xy.get.config"));
        HttpService.douserxieyi(userxieyiModel);
    }

    /**
     * 注册
     */
    private void doReg() {
        // The user name is the account field in mode 1 and the phone number in mode 2.
        if ("1".equals(regtype)) {
            uname = xykjsdk_register_account.getText().toString();
        } else {
            uname = xykjsdk_register_phone.getText().toString();
        }
        password = xykjsdk_register_password.getText().toString();
        String time = TimeUtil.getNowTimeStamp();
        RegModel regModel = new RegModel();
        regModel.setPid(HttpInterface.URL_Pid);
        regModel.setType("xy.user.reg");
        regModel.setTime(time);
        regModel.setRegtype(regtype);
        regModel.setUname(uname);
        regModel.setPassword(password);
        // The code is attached only for phone registration.
        if ("2".equals(regtype)) {
            regModel.setSmccode(xykjsdk_register_code.getText().toString());
        }
        // Name and id are sent together only when the section is shown and a name was typed.
        // checkInput has then already required a valid id number, so the pair is complete.
        if (xykjsdk_register_realname_layout.getVisibility() == View.VISIBLE
                && !ValueUtil.isStrEmpty(xykjsdk_register_realname.getText().toString())) {
            regModel.setRealname(xykjsdk_register_realname.getText().toString());
            regModel.setIdcard(xykjsdk_register_idcard.getText().toString());
        }
        // gid may be null here if the launching intent had no gid extra.
        regModel.setGid(gid);
        regModel.setUsersource(ConfigUtils.getProperty(this));
        regModel.setDevice("1");//android 1   ios  2
        regModel.setImei(ShebeiUtil.getDeviceId(this));
        regModel.setChannelid("sdk_a_s");
        //sign=md5(pid#key#time#xy.user.reg)
        regModel.setSign(sign(time, "xy.user.reg"));
        HttpService.doReg(regModel);
    }

    public void doLockSuccess(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            // validate on makes real name visible and mandatory, off shows it as optional, and any
            // other value hides it so checkInput and doReg skip it. A missing key throws before
            // realnameRequired is assigned, leaving both the flag and the visibility unchanged.
            String validate = jsonObject.getJSONObject("data").getString("validate");
            realnameRequired = "on".equals(validate);
            if ("on".equals(validate) || "off".equals(validate)) {
                xykjsdk_register_realname_layout.setVisibility(View.VISIBLE);
            } else {
                xykjsdk_register_realname_layout.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doUserxieyiSuccess(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            // Shows the data.xieyi string as the agreement text. If parsing fails, the text view
            // is left as it was.
            xykjsdk_register_xieyi.setText(jsonObject.getJSONObject("data").getString("xieyi"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doRegSuccess(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            // Uses the name returned by the server. If parsing fails, the name typed in doReg is
            // kept and registration still counts as successful.
            uname = jsonObject.getJSONObject("data").getString("uname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        // The caller gets username and password extras with result code 101. The password is the
        // locally typed value, not one from the response.
        intent.putExtra("username", uname);
        intent.putExtra("password", password);
        setResult(101, intent);
        finish();
    }
}
