/*
 * An Activity subclass that fronts the HuoUnion channel SDK for the game. Each public entry point
 * stores the caller's XinyouListener in a static field and then calls HuoUnionHelper, HuoUnionUser
 * or HuoUnionPay. The channel answers later through the callback field, which turns each result
 * into a XinyouCallBackNumber code and hands it to whichever listener was stored last. getInstance
 * must run first so the static context is set, and init needs that context to be an Activity. The
 * login token is kept in preferences under "channel_token".
 */
package com.belvenor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.util.PreferenceUtil;
import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.pay.HuoUnionPay;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
sdk 对外接口
 */
public class belvenor extends BaseActivity{
    /**
     * cxt, currentActivity and mListener are static, so every instance sees the last values written to them.
     */
    private static belvenor singleton;
    /**
     * Each entry point overwrites this before calling the channel, so a late channel result goes
     * to the most recently given listener, not the one of the call that caused it.
     */
    private static XinyouListener mListener;
    /**
     * Written only by getInstance; read for preferences, the toast in stringpreInt, the screen
     * orientation and, cast to Activity, the channel init.
     */
    private static Context cxt;
    /**
     * Assigned in xyLoginoutgame just before the channel exit is requested.
     */
    public static belvenor currentActivity;
    /**
     * Handed to HuoUnionHelper.init in xyInitLoad; every channel result after that arrives through
     * these methods and leaves through onSuccesss or mListener.
     */
    private IHuoUnionSDKCallback callback = new IHuoUnionSDKCallback() {
        @Override
        public void onInitResult(int status, String message) {
            //渠道初始化结果回调回来
            if (status == 1) {
                // Status 1 counts as success; any other status becomes CallBack_StartFail with the
                // channel's message as data.
                onSuccesss(XinyouCallBackNumber.CallBack_Start, "");
            } else {
                onSuccesss(XinyouCallBackNumber.CallBack_StartFail, message);
            }
        }

        @Override
        public void onLoginSuccess(UserToken userToken) {
            //登陆成功回调用户登陆的token
            //将登陆token存进sp里面
            PreferenceUtil.putString(cxt, "channel_token", userToken.cp_user_token);
            Map<String, String> map = new HashMap<>();
            map.clear();
            // The listener receives a map holding the token under "user_token" and the member id
            // under "mem_id".
            map.put("user_token", userToken.cp_user_token);
            map.put("mem_id", userToken.cp_mem_id);
            Log.e("mem_id", userToken.cp_mem_id);
            onSuccesss(XinyouCallBackNumber.CallBack_Login, map);

        }
        @Override
        public void onLoginFail(int status, String message) {
            // The channel's status number is dropped; only its message reaches the listener.
            onSuccesss(XinyouCallBackNumber.CallBack_LoginFail, message);
        }

        @Override
        public void onPaySuccess() {
            //支付成功回调
            onSuccesss(XinyouCallBackNumber.CallBack_PaySuccess, "");
        }

        @Override
        public void onPayFail(int status, String message) {
            onSuccesss(XinyouCallBackNumber.CallBack_PayFail, message);
        }

        @Override
        public void onLogoutFinished(int status) {
            //登出渠道回调回来
            onSuccesss(XinyouCallBackNumber.CallBack_LoginExit, "");
        }

        @Override
        public void onExitGameResult(int status) {
            // As with logout, the status is ignored and the code is always CallBack_LoginExitGame.
            onSuccesss(XinyouCallBackNumber.CallBack_LoginExitGame, "");
        }

        @Override
        public void submitRoleEventResult(int status, String message) {
            //提交角色时候的回调
            Log.e("TAG", "submitRoleEventResult " + status + " s " + message);
            // The channel's message string is passed on as the data. creatRole and upRole both end
            // here, so both report CallBack_CreatRole, or CallBack_CreatRoleFail when the channel refused.
            mListener.onSuccess(status == 1 ? XinyouCallBackNumber.CallBack_CreatRole
                    : XinyouCallBackNumber.CallBack_CreatRoleFail, message);

        }
    };

    /**
     * Every call overwrites cxt and builds a new instance rather than returning a cached one;
     * because listener and context are static, all instances share them.
     */
    public static belvenor getInstance(Context context) {
        cxt = context;
        singleton = new belvenor();
        return singleton;

    }



    /**
     * These lifecycle, intent, result and permission overrides only call through to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取AndroidManifest文件中的字符串数据
    public static String getMetaDataValue(Context context, String name) {
        // Stays null when the package lookup fails, when there is no meta-data, or when the key is
        // missing or not a string, since Bundle.getString returns null in those cases.
        String value = null;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.getString(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    //获取AndroidManifest文件中的数字数据
    public int getMetaDataIntValue(Context context, String name) {
        // Stays 0 in the same cases, because Bundle.getInt also returns 0 for a missing or non-int
        // key.
        int value = 0;
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null && applicationInfo.metaData != null) {
                value = applicationInfo.metaData.getInt(name);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void init(LinkedHashMap<String, String> sendmap, XinyouListener listener) {

        // The listener is stored before the channel init starts, so onInitResult can reach it.
        mListener = listener;
        xyInitLoad(sendmap);
    }

    /**
     * This entry point and the ones below follow one pattern: store the listener, start the
     * channel call, and let the callback report the outcome.
     */
    public void login(XinyouListener listener) {
        mListener = listener;
        xyLogin();
    }

    public void realname(final XinyouListener listener) {
        mListener = listener;
        xyRealname();

    }


    public void loginout(XinyouListener listener) {
        mListener = listener;
        xyLoginout();
    }

    public void loginoutGame(XinyouListener xinyouListener) {
        mListener = xinyouListener;
        xyLoginoutgame();
    }

    /**
     * Shows the channel's floating button; hindFlat below hides it.
     */
    public void showFlat(){
        HuoUnionUser.getInstance().showFloatButton();
       }
    public void hindFlat(){
        HuoUnionUser.getInstance().hideFloatButton();
    }
    public void Pay(LinkedHashMap<String, String> sendmap, XinyouListener listener) {
        mListener = listener;
        xyPay(sendmap);
    }

    /**
     * Reports come back through submitRoleEventResult with the create-role codes.
     */
    public void creatRole(LinkedHashMap<String, String> sendmap, XinyouListener listener) {
        mListener = listener;
        xyCreatrole(sendmap);
    }

    public void upRole(LinkedHashMap<String, String> sendmap, XinyouListener listener) {
        mListener = listener;
        xyUpdaterole(sendmap);
    }

    /**
     * Asks the channel to switch account.
     */
    public void cutLogin(XinyouListener listener) {
        mListener = listener;
        xyCutLogin();
    }

    /**
     * A text that is not an integer, null included, shows a toast and yields 0, for example "12a"
     * gives 0 and "42" gives 42.
     */
    public int stringpreInt(String str) {
        int id = 0;
        try {
            id = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Toast.makeText(cxt, "请输入正确的游戏标识", Toast.LENGTH_SHORT).show();
        }

        return id;
    }

    public void xyInitLoad(LinkedHashMap<String, String> sendmap) {
        // True in portrait, false in landscape.
        boolean isPortrait = cxt.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The cast throws ClassCastException unless getInstance was given an Activity context.
        HuoUnionHelper.getInstance().init((Activity) cxt, callback, isPortrait);
    }

    /**
     * Needs mListener already set by one of the entry points, since it is called without a null
     * check.
     */
    public void onSuccesss(int number, Object data) {
        mListener.onSuccess(number, data);
    }

    public List<String> mapToList(LinkedHashMap<String, String> map) {
        // Values come out in the map's insertion order, for example {a=1, b=2} gives [1, 2].
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            values.add(entry.getValue());
        }
        return values;
    }

    public void xyLogin() {
        HuoUnionUser.getInstance().login();
    }

    private void xyRealname() {

    }

    public void xyLoginout() {
        HuoUnionUser.getInstance().logout();
    }

    public void xyLoginoutgame() {
        // Records this instance before the channel's exit flow starts; the result arrives in
        // onExitGameResult.
        currentActivity = this;
        HuoUnionHelper.getInstance().exitGame();
    }

    public void xyPay(LinkedHashMap<String, String> sendmap) {
        // Missing keys leave their strings null; the setters below take them as they are.
        PreferenceUtil.getString(cxt, "channel_token");
        String cpOrderId = sendmap.get("cp_order_id");
        String price = sendmap.get("product_price");
        String currency = sendmap.get("currency");
        String goodId = sendmap.get("product_id");
        String num = sendmap.get("product_cnt");
        String productName = sendmap.get("product_name");
        String productDesc = sendmap.get("product_desc");
        String isStandard = sendmap.get("is_standard");
        String ext = sendmap.get("ext");
        Order order = new Order();
        order.setExt(ext);
        if (!TextUtils.isEmpty(isStandard)){
            // Numeric fields are parsed only when non-empty; a non-numeric value throws
            // NumberFormatException out of Pay.
            order.setIsStandard(Integer.parseInt(isStandard));
        }
        if (!TextUtils.isEmpty(num)){
            order.setProductCnt(Integer.parseInt(num));
        }
        order.setProductDesc(productDesc);
        order.setProductName(productName);
        order.setProductId(goodId);
        order.setCpOrderId(cpOrderId);
        if (!TextUtils.isEmpty(price))
            order.setProductPrice(Float.parseFloat(price));
        order.setCurrency(currency);
        // The outcome arrives through onPaySuccess or onPayFail.
        HuoUnionPay.getInstance().pay(order);
    }

    public void xyCreatrole(LinkedHashMap<String, String> sendmap) {
        // Each field is read from the caller's map by a fixed key; absent keys give null.
        String roleId = sendmap.get("role_id");
        String roleName = sendmap.get("role_name");
        String roleLevel = sendmap.get("role_level");
        String server_id = sendmap.get("server_id");
        String server_name = sendmap.get("server_name");
        String roleVip = sendmap.get("role_vip");
        String onlineTime = sendmap.get("onlineTime");
        String scene = sendmap.get("scene");
        String axis = sendmap.get("axis");
        String last_operation = sendmap.get("last_operation");
        HuoUnionUserInfo huoUnionUserInfo = new HuoUnionUserInfo();
        //如果渠道有自己的角色创建事件参数，可根据该设置
        huoUnionUserInfo.setEvent("2");
        huoUnionUserInfo.setServerId(server_id);
        if (!TextUtils.isEmpty(roleVip)) {
            huoUnionUserInfo.setRoleVip(Integer.parseInt(roleVip));
        }
        if (!TextUtils.isEmpty(onlineTime)) {
            // An onlineTime that is not a number throws NumberFormatException here, before the
            // role is sent.
            huoUnionUserInfo.setOnlineTime(Long.parseLong(onlineTime));
        }
        if (!TextUtils.isEmpty(scene)) {
            huoUnionUserInfo.setScene(scene);
        }
        huoUnionUserInfo.setAxis(axis);
        huoUnionUserInfo.setLastOperation(last_operation);
        huoUnionUserInfo.setServerName(server_name);
        // Without onlineTime: seconds since the epoch by integer division, so 12,999 ms becomes 12.
        if (TextUtils.isEmpty(onlineTime)) {
            huoUnionUserInfo.setOnlineTime(System.currentTimeMillis()/1000);
        }
        huoUnionUserInfo.setRoleId(roleId);
        huoUnionUserInfo.setRoleName(roleName);
        // An empty or missing level is sent as 0.
        if (!TextUtils.isEmpty(roleLevel)) {
            huoUnionUserInfo.setRoleLevel(Integer.parseInt(roleLevel));
        } else {
            huoUnionUserInfo.setRoleLevel(0);
        }
        // Without role_vip the VIP level defaults to 1, while an explicit "0" is sent as 0.
        if (TextUtils.isEmpty(roleVip)) {
            huoUnionUserInfo.setRoleVip(1);
        }
        // The channel replies through submitRoleEventResult.
        HuoUnionUser.getInstance().submitRoleEvent(huoUnionUserInfo);
    }

    public void xyUpdaterole(LinkedHashMap<String, String> sendmap) {
        // Builds the same record as xyCreatrole, with the level-up event "3" in place of the
        // create event "2".
        String roleId = sendmap.get("role_id");
        String roleName = sendmap.get("role_name");
        String roleLevel = sendmap.get("role_level");
        String server_id = sendmap.get("server_id");
        String server_name = sendmap.get("server_name");
        String roleVip = sendmap.get("role_vip");
        String onlineTime = sendmap.get("onlineTime");
        String scene = sendmap.get("scene");
        String axis = sendmap.get("axis");
        String last_operation = sendmap.get("last_operation");
        HuoUnionUserInfo huoUnionUserInfo = new HuoUnionUserInfo();
        //如果渠道有自己的角色创建事件参数，可根据该设置
        huoUnionUserInfo.setEvent("3");
        huoUnionUserInfo.setServerId(server_id);
        if (!TextUtils.isEmpty(roleVip)) {
            huoUnionUserInfo.setRoleVip(Integer.parseInt(roleVip));
        }
        if (!TextUtils.isEmpty(onlineTime)) {
            huoUnionUserInfo.setOnlineTime(Long.parseLong(onlineTime));
        }
        if (!TextUtils.isEmpty(scene)) {
            huoUnionUserInfo.setScene(scene);
        }
        huoUnionUserInfo.setAxis(axis);
        huoUnionUserInfo.setLastOperation(last_operation);
        huoUnionUserInfo.setServerName(server_name);
        if (TextUtils.isEmpty(onlineTime)) {
            huoUnionUserInfo.setOnlineTime(System.currentTimeMillis()/1000);
        }
        huoUnionUserInfo.setRoleId(roleId);
        huoUnionUserInfo.setRoleName(roleName);
        if (!TextUtils.isEmpty(roleLevel)) {
            huoUnionUserInfo.setRoleLevel(Integer.parseInt(roleLevel));
        } else {
            huoUnionUserInfo.setRoleLevel(0);
        }
        if (TextUtils.isEmpty(roleVip)) {
            huoUnionUserInfo.setRoleVip(1);
        }
        // This reply also reaches submitRoleEventResult, so a level-up is reported with the
        // create-role codes.
        HuoUnionUser.getInstance().submitRoleEvent(huoUnionUserInfo);
    }

    /**
     * The channel runs its own account switch flow.
     */
    public void xyCutLogin() {
        HuoUnionUser.getInstance().switchAccount();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is kept from BaseActivity and answered with false; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {


            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These juheon hooks have empty bodies, so calling them has no effect.
     */
    public void juheonCreate() {
    }

    public void juheonRestart() {
    }

    public void juheonStart() {
    }

    public void juheonResume() {
    }

    public void juheonPause() {
    }

    public void juheonStop() {
    }

    public void juheonDestroy() {
    }


}
