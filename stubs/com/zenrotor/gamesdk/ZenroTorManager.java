// Stand-in for the channel SDK: sign-in logs in the account named by the setting System property
// "channel.account" (default "player1") and billing always answers unpaid; nothing is shown.
// A test may swap the singleton (private static field "instance") by reflection for a subclass.
package com.zenrotor.gamesdk;

import android.app.Activity;

import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class ZenroTorManager {

    private static ZenroTorManager instance;

    private OnLoginListener loginListener;
    private OnLogoutListener logoutListener;

    protected ZenroTorManager() {
    }

    public static synchronized ZenroTorManager getInstance() {
        if (instance == null) {
            instance = new ZenroTorManager();
        }
        return instance;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        listener.initSuccess("1", "初始化成功");
    }

    public void addLoginListener(OnLoginListener listener) {
        this.loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    /**
     * mem_id is fixed per account name; user_token is new on every login.
     */
    public void showLogin(boolean auto) {
        String account = System.getProperty("channel.account", "player1");
        LogincallBack callBack = new LogincallBack();
        callBack.mem_id = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        callBack.user_token = UUID.randomUUID().toString().replace("-", "");
        loginListener.loginSuccess(callBack);
    }

    public void logout() {
        logoutListener.logoutSuccess(1, "1", "登出成功");
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        PaymentErrorMsg errorMsg = new PaymentErrorMsg();
        errorMsg.msg = "未支付";
        listener.paymentError(errorMsg);
    }

    public void setRole(RoleInfo roleInfo, SubmitRoleInfoCallBack callBack) {
        callBack.submitSuccess();
    }

    public void setFloatInitXY(int x, int y) {
    }

    public void recycle() {
        loginListener = null;
        logoutListener = null;
    }
}
