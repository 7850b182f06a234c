/*
 * Runs the SDK's login screen: account and password login, QQ and WeChat sign-in, and links to
 * registration and password recovery. On start it reads any remembered credentials and sends four
 * signed setup requests; the matching success methods store the third-party app ids, the
 * sub-account flag and the real-name setting in fields. A password login signs and sends the
 * credentials through HttpService, passes the returned token to doToken, and doTokenSuccess saves
 * the session to preferences. After that come the floating-window permission check and then either
 * the sub-account screen or the login callback and the real-name dialog. QQ sign-in hashes the
 * openid into a user name, asks the server whether it exists, and logs in with it.
 */
package com.example.xykjsdk.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.ConfigUtils;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.TimeUtil;
import com.example.xykjsdk.domain.httpmodel.GametoolModel;
import com.example.xykjsdk.domain.httpmodel.LoginModel;
import com.example.xykjsdk.domain.httpmodel.ThirdloginModel;
import com.example.xykjsdk.domain.httpmodel.TongbuAdress;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.RealNameAuthDialog;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.ui.ball.ui.SmallNumberActivity;
import com.example.xykjsdk.util.DialogThridUtils;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.util.ShebeiUtil;
import com.example.xykjsdk.util.ValueUtil;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面，注册，忘记密码在此页面
 */
public class XinyouLoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "XinyouLoginActivity";
    private ImageView xykjsdk_login_back;
    private EditText xykjsdk_login_account;
    private EditText xykjsdk_login_password;
    private TextView xykjsdk_login_register;
    private TextView xykjsdk_login_forget_password;
    private ImageView xykjsdk_login_save_password;
    private ImageView xykjsdk_login_btn;
    private ImageView xykjsdk_qqLogin;
    private ImageView xykjsdk_weChatLogin;
    private ImageView xykjsdk_weiBoLogin;
    private String getproperty = "";
    /**
     * Starts true. The save-password icon toggles it, and doTokenSuccess reads it to decide
     * whether the password is kept in preferences.
     */
    private boolean isSavePassword = true;
    /**
     * Holds the credentials of the current attempt. doTokenSuccess saves this password field, not
     * the text in the input box.
     */
    private String account;
    private String password;
    /**
     * Filled by doGameToolSuccess. The value "1" makes toOpenSmall open SmallNumberActivity
     * instead of finishing the login here.
     */
    private String XH_show;
    /**
     * Set from the login response in doLoginSuccess and saved to preferences in doTokenSuccess.
     */
    private String token;
    private String uid;
    private String uname;


    /**
     * Static and public, so they can be read without an instance. Each stays null until
     * doThirdLoginSuccess has parsed the third-party config.
     */
    public static String qqappid;
    public static String qqsecret;
    public static String wxappid;
    public static String wxsecret;
    /**
     * A state of "on" shows the matching login button; any other value hides it.
     */
    private String qqstate;
    private String wechatstate;
    private String sinastate;
    /**
     * 分包id
     */
    private String pid;

    /**
     * 游戏id
     */
    private String gid;

    /**
     * 验证 on 锁 off
     */
    private String validate;
    /**
     * A value of 1 makes isShowDialog skip the real-name dialog altogether.
     */
    private int isFcm;

    /**
     * Handles the result of the QQ authorization and turns the openid into a user name checked by
     * doCheck.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            Toast.makeText(XinyouLoginActivity.this, "授权成功", Toast.LENGTH_SHORT).show();
            // The cast expects the response to be a JSONObject. A missing openid throws
            // JSONException, which is only printed, so no account check is sent.
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.getString("openid");
                doComplete(obj);
                Log.e("QQ的openID", openID);
                String result = MD5Tools.MD516("qq" + openID);
                doCheck(result,"qq");
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        /**
         * Empty hook, called with the full response before the account check.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            Toast.makeText(XinyouLoginActivity.this, "授权失败," + e.errorMessage, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(XinyouLoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }

    private Tencent mTencent;
    private IWXAPI mWxApi;
    //mIUiListener是QQ登录的回调函数
    private BaseUiListener mIUiListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns null until it is.
        setContentView(MResource.getIdByName(mContext, "layout", "xykjsdk_activity_login"));
        ConfigUtils.getPropertyAddress(mContext);
        ConfigUtils.getComment(mContext);
        initView();
        initData();


    }

    private void initView() {
        // View ids are resolved by name through MResource at runtime instead of through R
        // constants, and onClick matches against the same lookups.
        xykjsdk_login_back = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_back"));
        xykjsdk_login_account = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_account"));
        xykjsdk_login_password = (EditText) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_password"));
        xykjsdk_login_register = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_register"));
        xykjsdk_login_forget_password = (TextView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_forget_password"));
        xykjsdk_login_save_password = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_save_password"));
        xykjsdk_login_btn = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_login_btn"));
        xykjsdk_qqLogin = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_qqLogin"));
        xykjsdk_weChatLogin = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_weChatLogin"));
        xykjsdk_weiBoLogin = (ImageView) findViewById(MResource.getIdByName(mContext, "id", "xykjsdk_weiBoLogin"));

        xykjsdk_login_back.setOnClickListener(this);
        xykjsdk_login_register.setOnClickListener(this);
        xykjsdk_login_forget_password.setOnClickListener(this);
        xykjsdk_login_save_password.setOnClickListener(this);
        xykjsdk_login_btn.setOnClickListener(this);
        xykjsdk_qqLogin.setOnClickListener(this);
        xykjsdk_weChatLogin.setOnClickListener(this);
        xykjsdk_weiBoLogin.setOnClickListener(this);
    }

    /**
     * Reads the package and game ids passed in the Intent, then fires the setup requests. Each
     * request is asynchronous, so the third-party buttons and the XH_show and validate fields stay
     * unset until their responses arrive.
     */
    private void initData() {
        pid = getIntent().getStringExtra("pid");
        gid = getIntent().getStringExtra("gid");
        String rememberPwd = PreferenceUtil.getString(this, "remberpwd");
        // These locals shadow the account and password fields, which stay null until the user
        // starts a login.
        String account = PreferenceUtil.getString(this, "account");
        String password = PreferenceUtil.getString(this, "password");
        // Fills the inputs only when remberpwd is "1" and all three stored values are non-null.
        if (rememberPwd != null && account != null && password != null && "1".equals(rememberPwd)) {
            xykjsdk_login_account.setText(account);
            xykjsdk_login_password.setText(password);
        }
        dotbadress();
        doGameTool();
        doThirdlogin();
        doLock();


    }

    /**
     * 获取第三方登录配置
     */
    public void doThirdlogin() {
        String time = TimeUtil.getNowTimeStamp();
        ThirdloginModel thirdloginModel = new ThirdloginModel();
        thirdloginModel.setPid(HttpInterface.URL_Pid);
        thirdloginModel.setType("thirdlogin");
        thirdloginModel.setTime(time);
        thirdloginModel.setGid(gid);
        //sign=md5(pid#key#time#thirdlogin)
        String result = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#thirdlogin");
        thirdloginModel.setSign(result);
        HttpService.dothirdlogin(thirdloginModel);
    }


    /**
     * Expects data.qq, data.wechat and data.sina, each with the keys read below. A missing key
     * throws JSONException part-way, which leaves later fields and the button visibility
     * unchanged.
     */
    public void doThirdLoginSuccess(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject qq = data.getJSONObject("qq");
            qqappid = qq.getString("appid");
            qqsecret = qq.getString("appsecret");
            qqstate = qq.getString("state");

            JSONObject wechat = data.getJSONObject("wechat");
            wxappid = wechat.getString("appid");
            wxsecret = wechat.getString("appsecret");
            wechatstate = wechat.getString("state");

            JSONObject sina = data.getJSONObject("sina");
            sinastate = sina.getString("state");

            // The WeChat API is created and registered here, so the WeChat click only needs to
            // create it when this response never came.
            mWxApi = WXAPIFactory.createWXAPI(this, wxappid, true);
            mWxApi.registerApp(wxappid);
            mTencent = Tencent.createInstance(qqappid, this);

            if (qqstate.equals("on")) {
                xykjsdk_qqLogin.setVisibility(View.VISIBLE);
            } else {
                xykjsdk_qqLogin.setVisibility(View.GONE);
            }
            if (wechatstate.equals("on")) {
                xykjsdk_weChatLogin.setVisibility(View.VISIBLE);
                // The WeChat id and secret go to preferences only when WeChat login is "on".
                PreferenceUtil.putString(this, "wxappid", wxappid);
                PreferenceUtil.putString(this, "wxsecret", wxsecret);
            } else {
                xykjsdk_weChatLogin.setVisibility(View.GONE);
            }
            if (sinastate.equals("on")) {
                xykjsdk_weiBoLogin.setVisibility(View.GONE);
            } else {
                xykjsdk_weiBoLogin.setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取游戏设置
     */
    private void doGameTool() {
        String time = TimeUtil.getNowTimeStamp();
        //sign=md5(pid#key#time#get.game.tool.wap)
        String sign = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#get.game.tool.wap");
        GametoolModel gametoolModel = new GametoolModel();
        gametoolModel.setPid(HttpInterface.URL_Pid);
        gametoolModel.setType("get.game.tool.wap");
        gametoolModel.setTime(time);
        gametoolModel.setSign(sign);
        gametoolModel.setGid(gid);
        HttpService.doGameTool(gametoolModel);
    }

    public void doGameToolSuccess(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            // The data value is fetched as a string and parsed again, so it can arrive either as
            // an object or as a JSON-encoded string.
            JSONObject data = new JSONObject(jsonObject.optString("data"));
            XH_show = data.getString("XH_show");
            String WDKF_show = data.getString("WDKF_show");
            // XH_show is kept only in memory, while WDKF_show is saved to preferences.
            PreferenceUtil.putString(mContext, "WDKF_show", WDKF_show);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void doLockSuccess(Object object) {
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            JSONObject data = jsonObject.getJSONObject("data");
            // Read later by isShowDialog. Other values, including "offed" or null, show no dialog.
            validate = data.getString("validate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测第三方账号是否存在，存在则用该账号登录
     *
     * @param name 第三方账号生成的用户名
     * @param type 第三方类型
     */
    public void doCheck(String name, String type) {
        String time = TimeUtil.getNowTimeStamp();
        String urlPid = HttpInterface.URL_Pid;
        //sign=md5(pid#key#time#query)
        String sign = MD5Tools.MD5(urlPid + "#" + HttpInterface.URL_Key + "#" + time + "#query");
        Log.e("加密后的sign", sign);
        String url = HttpInterface.URL_Base + "?sign=" + sign + "&type=query&pid=" + urlPid + "&uname=" + name + "&time="
                + time;
        Log.e("验证账号是否存在的地址", url);
        HttpService.liteHttp.executeAsync(new StringRequest(url).setHttpListener(new HttpListener<String>() {
            @Override
            public void onSuccess(String data, Response<String> response) {
                response.printInfo();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String code = jsonObject.getString("code");
                    Log.e("验证账号Code", code);
                    if (code.equals("1")) {
                        String username = jsonObject.getJSONObject("data").getString("uname");
                        Log.e("返回的账号", username);
                        account = username;
                        // Third-party accounts log in with the user name as their password. For a
                        // returned uname of "qqabc", doUserLogin("qqabc", "qqabc") is called.
                        password = username;
                        doUserLogin(username, username);
                    } else if (!code.equals("23")) {
                        Toast.makeText(getApplication(), "Code" + code, Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }


    /**
     * 登录功能
     *
     * @param username 用户名
     * @param password 未加密的密码
     */
    public void doUserLogin(String username, String password) {
        /**
         * 检测输入的用户名密码
         */
        Log.e("进入登录", "进入登录");
        // Empty input shows a toast and sends nothing, so no wait dialog is opened.
        if (checkInput(username, password)) {
            DialogThridUtils.showWaitDialog(this, "加载中...", true, true);
            String time = TimeUtil.getNowTimeStamp();
            String session = suiji3();
            String passwordMd5 = MD5Tools.MD5(password);
            // Example: with session "a", the token is MD5("a" + MD5(password)), and the tiket is
            // MD5("xy.user.login#name#a#" + token + "#" + time).
            String loginToken = MD5Tools.MD5(session + passwordMd5);
            //tiket参数使用方法：tiket=md5(type#uname#session#token#time)    //session生成的一个随机数
            String tiketStr = "xy.user.login" + "#" + username + "#" + session + "#" + loginToken + "#" + time;
            String tiket = MD5Tools.MD5(tiketStr);
            //sign=md5(pid#key#time#xy.user.login)
            String signStr = HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#xy.user.login";
            String sign = MD5Tools.MD5(signStr);
            LoginModel loginModel = new LoginModel();
            loginModel.setType("xy.user.login");
            loginModel.setSession(session);
            loginModel.setTiket(tiket);
            loginModel.setToken(loginToken);
            loginModel.setTime(time);
            loginModel.setSign(sign);
            loginModel.setUname(username);
            loginModel.setPid(HttpInterface.URL_Pid);
            loginModel.setGid(gid);
            // Device type: 1 means Android and 2 means iOS.
            loginModel.setDevice("1");//android 1   ios  2
            loginModel.setImei(ShebeiUtil.getDeviceId(this));
            loginModel.setChannelid("sdk_a_s");

            HttpService.doLogin(loginModel);
            //真正登录
        }

    }

    /**
     * Returns a one-character string. Because the index is scaled by 26, it is drawn only from the
     * first 26 characters of the alphabet string, meaning the digits and the letters up to "p".
     */
    public String suiji3() {
        String sRand = "";
        int length = 1;
        char[] chars = "0123456789abcdefghigklmnopqrstuvwxyz".toCharArray();

        for (int i = 0; i < length; i++) {
            int random = (int) (Math.random() * 26);
            sRand = sRand + chars[random];
        }
        return sRand;
    }

    /**
     * 获取同步地址
     */
    public void dotbadress() {
        // Requests the sync address with type "init", signed in the same pid#key#time#type form.
        String time = TimeUtil.getNowTimeStamp();
        TongbuAdress tongbuAdress = new TongbuAdress();
        tongbuAdress.setPid(HttpInterface.URL_Pid);
        tongbuAdress.setType("init");
        tongbuAdress.setTime(time);
        String result = MD5Tools.MD5(HttpInterface.URL_Pid + "#" + HttpInterface.URL_Key + "#" + time + "#init");
        tongbuAdress.setSign(result);
        HttpService.dogettongbuadress(tongbuAdress);
    }


    /**
     * 检测输入的内容
     *
     * @param username 用户民
     * @param password 密码
     * @return
     */
    private boolean checkInput(String username, String password) {
        if (ValueUtil.isStrEmpty(username)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (ValueUtil.isStrEmpty(password)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void doTokenSuccess(String data) {
        super.doTokenSuccess(data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String code = jsonObject.getString("code");
            Log.e("验证tokendata", data);
            if (code.equals("1")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                uid = jsonObject1.getString("Uid");
                uname = jsonObject1.getString("Uname");
                isFcm = jsonObject1.getInt("IsFcm");
                // The stored account is the name returned by the server, not the text typed in.
                PreferenceUtil.putString(mContext, "account", uname);
                //保存账号数据
                PreferenceUtil.putString(mContext, "pid", pid);
                PreferenceUtil.putString(mContext, "uname", uname);
                PreferenceUtil.putString(mContext, "uid", uid);
                PreferenceUtil.putString(mContext, "muid", uid);
                PreferenceUtil.putString(mContext, "token", token);
                PreferenceUtil.putString(mContext, "gid", gid);
                PreferenceUtil.putInt(mContext, "isFcm", isFcm);
                if (isSavePassword) {
                    // For QQ logins this stored password is the hashed user name set in doCheck.
                    PreferenceUtil.putString(mContext, "password", password);
                    PreferenceUtil.putString(mContext, "remberpwd", "1");
                } else {
                    PreferenceUtil.removeKey(mContext, "password");
                    PreferenceUtil.putString(mContext, "remberpwd", "0");
                }

                Intent intent = new Intent(mContext, XinyouFloatService.class);
                intent.putExtra("ontype", "1");
                startService(intent);

                // Below Android M overlays need no runtime grant, so the flow moves straight to
                // toOpenSmall.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(XinyouLoginActivity.this)) {
                        //若没有权限，提示获取.
                        Toast.makeText(mContext, "开启悬浮窗需要获取系统权限，请开启悬浮框权限", Toast.LENGTH_SHORT).show();
                        // Request code 10 resumes in onActivityResult, which continues to
                        // toOpenSmall whether or not the permission was granted.
                        startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName())), 10);
                    } else {
                        //有了权限，具体的动作
                        toOpenSmall();
                    }
                } else {
                    toOpenSmall();
                }
            } else if (code.equals("2")) {
                Toast.makeText(mContext, "pid异常", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, "Code" + code, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 小号弹出页面
     */
    private void toOpenSmall() {
        // On the sub-account path the login callback is not sent from here, and a result of 1000
        // only shows the dialog and finishes. Otherwise the game listener receives CallBack_Login
        // with uid and uname before the activity closes.
        if ("1".equals(XH_show)) {
            Intent intent = new Intent(mContext, SmallNumberActivity.class);
            intent.putExtra("isFromLogin", true);
            startActivityForResult(intent, 1000);
        } else {
            XinyouManagerListener.getInstance().statusCode(XinyouCallBackNumber.CallBack_Login, uid, uname);
            isShowDialog();
            finish();
        }
    }

    private void isShowDialog() {
        // "on" opens the dialog with isShow false, "off" opens it with isShow true, and "offed" or
        // an unset value opens nothing.
        if (isFcm != 1) {
            if ("on".equals(validate)) {
                Intent intent = new Intent(this, RealNameAuthDialog.class);
                intent.putExtra("isShow", false);
                startActivity(intent);
            } else if ("off".equals(validate)) {
                Intent intent = new Intent(this, RealNameAuthDialog.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
            } else if ("offed".equals(validate)) {

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ登录回调的请求码
        if (requestCode == 11101) {
            // Routes the QQ result to the listener set at click time. If no QQ login was started,
            // mIUiListener is null.
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        }

        // Request 10 is only ever sent on Android M and later, so the version check here matches
        // that.
        if (requestCode == 10) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(XinyouLoginActivity.this)) {
                    //若没有权限，提示获取.
                    Toast.makeText(mContext, "权限授予失败，无法开启悬浮窗", Toast.LENGTH_SHORT).show();
                }
                // Runs even when the permission was refused; only the toast reports the refusal.
                toOpenSmall();
            }
        } else if (requestCode == 1000 && resultCode == 1000) {
            isShowDialog();
            finish();
        } else if (requestCode == 102 && resultCode == 101) {
            // Result code 101 from the register screen carries the new credentials, which are put
            // into the inputs and logged in at once.
            String username = data.getStringExtra("username");
            String password = data.getStringExtra("password");
            account = username;
            this.password = password;
            xykjsdk_login_account.setText(username);
            xykjsdk_login_password.setText(password);
            doUserLogin(account, this.password);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == MResource.getIdByName(mContext, "id", "xykjsdk_login_back")) {
            finish();
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_login_register")) {
            Intent intent = new Intent(mContext, XinyouRegisterActivity.class);
            intent.putExtra("gid", gid);
            // Request code 102 lets onActivityResult log in straight after a successful
            // registration.
            startActivityForResult(intent, 102);
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_login_forget_password")) {
            Intent intent = new Intent(mContext, XinyouForgetActivity.class);
            intent.putExtra("title", "忘记密码");
            intent.putExtra("uname", "");
            startActivity(intent);
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_login_save_password")) {
            if (isSavePassword) {
                // The icon shows the state after the toggle: turning saving off shows the "no
                // save" picture.
                xykjsdk_login_save_password.setImageResource(
                        MResource.getIdByName(mContext, "drawable", "xykjsdk_icon_login_no_save_password"));
            } else {
                xykjsdk_login_save_password.setImageResource(
                        MResource.getIdByName(mContext, "drawable", "xykjsdk_icon_login_save_password"));
            }
            isSavePassword = !isSavePassword;
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_login_btn")) {
            account = xykjsdk_login_account.getText().toString();
            password = xykjsdk_login_password.getText().toString();
            doUserLogin(account, password);
        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_qqLogin")) {
            // mTencent is still null when the third-party config has not arrived, and then qqappid
            // may be null as well.
            if (mTencent == null) {
                mTencent = Tencent.createInstance(qqappid, this);
            }
            // The listener is stored in a field so the result with request code 11101 can be
            // delivered to it.
            mIUiListener = new BaseUiListener();
            mTencent.login(this, "all", mIUiListener);

        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_weChatLogin")) {
            // An empty or null WeChat app id shows a toast and sends no request.
            if (!TextUtils.isEmpty(wxappid)) {
                if (mWxApi == null) {
                    mWxApi = WXAPIFactory.createWXAPI(getApplication(), wxappid, true);
                    // 将该app注册到微信
                    mWxApi.registerApp(wxappid);
                }
                // Authorization is requested only when the WeChat client is installed, with a
                // fixed state string.
                if (!mWxApi.isWXAppInstalled()) {
                    Toast.makeText(getApplication(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    mWxApi.sendReq(req);
                }
            } else {
                Toast.makeText(mContext, "appId为空", Toast.LENGTH_SHORT).show();
            }


        } else if (id == MResource.getIdByName(mContext, "id", "xykjsdk_weiBoLogin")) {

        }

    }

    @Override
    public void doLoginSuccess(JSONObject data) {
        super.doLoginSuccess(data);
        DialogThridUtils.closeDialog();
        try {
            // If "data" is missing, token keeps its previous value, which is null on the first
            // attempt, and doToken still receives it.
            token = data.getString("data");

        } catch (JSONException e) {

            e.printStackTrace();
        }
        doToken(token);

    }

    @Override
    public void doLoginFail() {
        super.doLoginFail();
        DialogThridUtils.closeDialog();
    }


}
