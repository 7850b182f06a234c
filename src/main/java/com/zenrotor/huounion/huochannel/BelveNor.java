/*
 * Connects a channel game SDK (ZenroTorManager) to the union platform: it checks runtime
 * permissions, initialises the channel SDK, registers its login and logout listeners, launches
 * payments and uploads role data. Results go back through HuoUnionAppFetcher for init,
 * HuoUnionUserFetcher for account and role events, and HuoUnionPayFetcher for payments. One shared
 * instance holds the channel manager stored during init and the switch-account flag that the login
 * failure reports read. sdkInit must have run before uploadRoleInfo, because only sdkInit sets
 * sdkManager. A channel login only becomes a union account through the login listener that sdkInit
 * registers.
 */
package com.zenrotor.huounion.huochannel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.NotProguard;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;
import com.zenrotor.huounion.sdk.util.MaterialDialogUtil;
import com.zenrotor.huounion.sdk.util.PermissionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 描述：渠道SDK由渠道开发，平台调用
 */
@NotProguard
public class BelveNor implements IActivityListener {

    private static final String TAG = BelveNor.class.getSimpleName();
    /**
     * Message passed with every permission failure result and shown in the app-settings dialog.
     */
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";
    // Android 13 and later never grant the storage permission to an app targeting them, so there only the phone state is asked.
    private static String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{Manifest.permission.READ_PHONE_STATE}
            : new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Holder idiom: instance is created when getInstance first touches this class, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    public static class InstanceHolder {
        public static BelveNor instance = new BelveNor();
    }

    public static BelveNor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Set only in sdkInit and null before it runs; uploadRoleInfo and the type-3 logout path call
     * it directly.
     */
    private ZenroTorManager sdkManager;

    /**
     * Registers this object for activity callbacks, then gates sdkInit behind the permission
     * check. It may call itself again from the permission callbacks until the permissions are
     * granted or permanently denied.
     */
    public void sdkInitWrapper(Activity context) {
        HuoUnionSDK.getInstance().setActivityListener(this);
        // The argument is replaced by the union SDK's stored activity, so the dialogs, toast and
        // recursive calls below all use that activity.
        context = HuoUnionSDK.getInstance().getContext();

        //判断是否存在权限
        if (!PermissionUtils.isGranted(permissions)) {
            //Android 6系统以下，直接弹框提示请手动勾选权限
            if (Build.VERSION.SDK_INT < 23) {
                // Below API 23 permissions cannot be requested at runtime, so init is reported
                // failed (-1) and the user is pointed to app settings instead.
                HuoUnionAppFetcher.onResult(-1, hint);
                MaterialDialogUtil.showAppSettingDialog(context, hint);
                return;
            }
            //Android 6系统及以上，先申请权限
            LogUtils.e("开始申请权限");
            // A final copy is needed because context was reassigned above and the anonymous
            // callback can only capture an effectively final variable.
            final Activity finalContext = context;
            PermissionUtils.permission(permissions)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Re-entering sdkInitWrapper finds isGranted true this time and falls
                            // through to sdkInit.
                            LogUtils.i("所有权限均已获得");
                            //所有权限均已获得时，调起初始化
                            sdkInitWrapper(finalContext);
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever,
                                             List<String> permissionsDenied) {
                            // A permanent denial ends init as failed (-1) and sends the user to app
                            // settings, as below API 23.
                            if (!permissionsDeniedForever.isEmpty()) {
                                HuoUnionAppFetcher.onResult(-1, hint);
                                MaterialDialogUtil.showAppSettingDialog(finalContext, hint);
                                return;
                            }
                            LogUtils.i("部分权限未获得，重新调起初始化获取授权");
                            Toast.makeText(finalContext,"部分权限未获得，重新调起初始化获取授权",Toast.LENGTH_SHORT).show();
                            // Any other denial re-enters this method and requests again, so init does
                            // not go ahead until both permissions are granted.
                            sdkInitWrapper(finalContext);
                        }
                    }).request();

        } else {
            //所有权限均已获得时，执行正常的初始化流程
            sdkInit();
        }
    }

    /**
     * Init success (1) or failure (-1) is reported later by the init listener, while a missing
     * activity or a thrown exception reports -1 at once. The login and logout listeners are
     * registered in the same call, right after initSdk returns.
     */
    private void sdkInit() {
        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }
        try {
            // Stored in the field so uploadRoleInfo and the logout listener can reach the same
            // manager.
            sdkManager = ZenroTorManager.getInstance();
            sdkManager.initSdk(context, new OnInitSdkListener() {
                @Override
                public void initSuccess(String code, String message) {
                    LogUtils.e(TAG, "initSdk=" + message);
                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                }

                @Override
                public void initError(String code, String message) {
                    LogUtils.e(TAG, "initSdk=" + message);
                    HuoUnionAppFetcher.onResult(-1, "初始化失败");
                }
            });

            sdkManager.addLoginListener(new OnLoginListener() {
                @Override
                public void loginSuccess(LogincallBack loginCallBack) {
                    // The Gson round trip copies the channel callback into HuoLogincallBack by
                    // matching JSON field names; any field without a match keeps its default
                    // value.
                    Gson gson = new Gson();
                    String json = gson.toJson(loginCallBack);
                    HuoLogincallBack callBack = gson.fromJson(json, HuoLogincallBack.class);
                    //将渠道登录结果转换为联运帐号，返回UID和Token
                    Mem mem = new Mem(callBack.mem_id, callBack.user_token);
                    if (callBack.authInfo != null) {
                        // 身份证实名认证回调，isAuthentication标识是否认证成功，realname为认证的真实姓名，idNumber为身份证号
                        mem.setIs_auth(callBack.authInfo.isAuthentication ? 2 : 1); //认证的状态,  1=未认证 2=已认证
                        mem.setReal_name(callBack.authInfo.realname);
                        mem.setId_card(callBack.authInfo.idNumber);
                    }
                    // The union account is built from the channel's mem_id and user_token, plus
                    // real-name data only when authInfo is present.
                    HuoUnionUserFetcher.accountSuccess(mem);
                }

                @Override
                public void loginError(LoginErrorMsg loginErrorMsg) {
                    // Carries the isSwitchAccount flag last set through setSwitchAccount, so the
                    // same failure report serves plain login and account switch.
                    HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
                    LogUtils.e(TAG, " code=" + loginErrorMsg.code + "  msg=" + loginErrorMsg.msg);
                }

            });
            sdkManager.addLogoutListener(new OnLogoutListener() {
                @Override
                public void logoutSuccess(int type, String code, String message) {
                    LogUtils.e(TAG, "登出成功，类型type=" + type + " code=" + code + " msg=" + message);
                    // Maps the channel logout type to the union result: type 1 gives 0, type 2
                    // gives 1, type 3 gives -1 and reopens the login screen. Any other type
                    // reports nothing.
                    if (type == 1) {
                        HuoUnionUserFetcher.onLogoutFinished(0);
                    }
                    if (type == 2) {
                        HuoUnionUserFetcher.onLogoutFinished(1);
                    }
                    if (type == 3) {
                        HuoUnionUserFetcher.onLogoutFinished(-1);
                        sdkManager.showLogin(true);
                    }
                }

                @Override
                public void logoutError(int type, String code, String message) {
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                    LogUtils.e(TAG, "登出失败，类型type=" + type + " code=" + code + " msg=" + message);
                }
            });
            sdkManager.setFloatInitXY(200, 700);//浮标初始位置设置
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    /**
     * Builds CustomPayParam from the game's PayInfo and the order's ext JSON, launches the channel
     * payment, and reports success with the union order id or failure with the channel's message.
     */
    public void showPay(PayInfoWrapper payInfoWrapper, UserToken userToken) {
        final CustomPayParam payParam = new CustomPayParam();//支付参数对象
        PayInfo payInfo = payInfoWrapper.payInfo;//原始支付参数对象
        final OrderInfo orderInfo = payInfoWrapper.orderInfo;//原始订单参数对象
        String extendDic = orderInfo.getExt();//透传过来的扩展数据(JSON)
        // This stays 0 when ext is empty.
        float productPrice = 0; //道具价格
        String cpOrderId = payInfo.getCpOrderId();//游戏订单号
        String productName = payInfo.getProductName();//产品名称
        String productId = payInfo.getProductId();//道具id
        String productDesc = payInfo.getProductDesc();//道具说明
        payInfo.getProductCnt();//购买道具数量
        // Defaults keep required fields non-empty: an empty name becomes "无", an empty description
        // takes the name, and an empty product id becomes "1".
        if (TextUtils.isEmpty(productName)) {
            productName = "无";  //防空数据
        }
        if (TextUtils.isEmpty(productDesc)) {
            productDesc = productName;  //防空数据
        }
        if (TextUtils.isEmpty(productId)) {
            productId = "1"; //防空数据
        }
        if (!TextUtils.isEmpty(extendDic)) {
            try {
                JSONObject jo = new JSONObject(extendDic);
                // The pre-order id from ext replaces the game's own order id. If ext is not valid
                // JSON or game_price is missing or invalid, the payment is not launched and fails.
                cpOrderId = jo.optString("ext"); //前置订单号，使用此字段发起支付
                // optString returns an empty string for a missing key, and parseFloat of it
                // throws. For example, ext {"ext":"P123","game_price":"6.00"} gives cpOrderId
                // "P123" and price 6.0, while {"ext":"P123"} ends in the catch below.
                productPrice = Float.parseFloat(jo.optString("game_price"));
            } catch (Exception e) {
                e.printStackTrace();
                HuoUnionPayFetcher.onChannelPayResult(-1, "支付失败");
                return;
            }
        }

        payParam.setProduct_price(productPrice);
        payParam.setCp_order_id(cpOrderId);
        payParam.setProduct_id(productId);
        payParam.setProduct_name(productName);
        payParam.setProduct_desc(productDesc);
        // The same order id goes into both cp_order_id and ext.
        payParam.setExt(cpOrderId);
        payParam.setCurrency("CNY");

        //设置角色信息
        RoleInfo roleInfo = initRoleInfo(5, HuoUnionSDK.getInstance().getGameRole());
        payParam.setRole(roleInfo);

        ZenroTorManager.getInstance().showPay(payParam, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // Success is reported with the union order id from orderInfo, not with the
                // channel-side cpOrderId.
                HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                LogUtils.e("error msg", paymentErrorMsg);
                HuoUnionPayFetcher.onChannelPayResult(-1, paymentErrorMsg.msg);
            }
        });
    }

    /**
     * Turns union role data into a channel RoleInfo with a given event code. A null input becomes
     * an empty object, and empty fields get fallbacks.
     */
    private RoleInfo initRoleInfo(int event, HuoUnionUserInfo unionUserInfo) {
        LogUtils.d("initRoleInfo unionUserInfo:" + new Gson().toJson(unionUserInfo));
        // Logging runs before this replacement, so a null input logs as "null".
        unionUserInfo = unionUserInfo == null ? new HuoUnionUserInfo() : unionUserInfo;

        String serverId = unionUserInfo.getServerId();
        String serverName = unionUserInfo.getServerName();
        String roleId = unionUserInfo.getRoleId();
        int roleLevel = unionUserInfo.getRoleLevel();
        String roleName = unionUserInfo.getRoleName();
        int roleVip = unionUserInfo.getRoleVip();

        // Worked case: empty serverId and serverName become "1" and "1"; roleId "88" with an empty
        // name gives roleName "88"; level 0 or less becomes 1. VIP level is passed on unchanged.
        if (TextUtils.isEmpty(serverId)) serverId = "1";
        if (TextUtils.isEmpty(serverName)) serverName = serverId;
        if (TextUtils.isEmpty(roleId)) roleId = "1";
        if (TextUtils.isEmpty(roleName)) roleName = roleId;
        if (roleLevel <= 0) roleLevel = 1;

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setServer_id(serverId);  //*服务器唯一id
        roleInfo.setServer_name(serverName);  //*服务器名字
        roleInfo.setRole_id(roleId); //*角色唯一id
        roleInfo.setRole_level(roleLevel);  //*角色等级
        roleInfo.setRole_name(roleName);  //*角色名字
        roleInfo.setRole_vip(roleVip); //*vip等级

        roleInfo.setEvent(event); //事件

        LogUtils.d("initRoleInfo roleInfo:" + new Gson().toJson(roleInfo));
        return roleInfo;
    }

    /**
     * 玩家角色信息数据上传接口
     */
    void uploadRoleInfo(HuoUnionUserInfo huoUnionUserInfo) {
        // Event defaults to 1 and keeps that value when getEvent is not a number, including null,
        // since parseInt throws in both cases.
        int event = 1;
        try {
            event = Integer.parseInt(huoUnionUserInfo.getEvent());
        } catch (Exception e) {
            LogUtils.e("角色上传类型接续错误:" + e);
        }
        RoleInfo roleInfo = initRoleInfo(event, huoUnionUserInfo);
        // Needs sdkInit to have run, because sdkManager is only assigned there.
        sdkManager.setRole(roleInfo, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                LogUtils.d("submit role", "提交成功");
                HuoUnionUserFetcher.onSubmitRoleEventResult(1, "提交成功");
            }

            @Override
            public void submitFail(String message) {
                LogUtils.d("submit role", message);
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1, message);
            }
        });
    }

    public void showFloatView() {
        //渠道SDK无单独的显示浮标方法，不用实现。
    }

    public void hideFloatView() {
        //渠道SDK无单独的隐藏浮标方法,不用实现。
    }

    /**
     * Read by every login failure report; this class only changes it through setSwitchAccount and
     * never resets it.
     */
    private boolean isSwitchAccount = false;

    //切换+登录
    public void setSwitchAccount(boolean isSwitch) {
        this.isSwitchAccount = isSwitch;
    }


    /**
     * Only a missing activity or an exception is reported from here. A successful or failed
     * channel login arrives through the listener registered in sdkInit.
     */
    public void sdkLogin() {
        final Activity context = HuoUnionSDK.getInstance().getContext();
        if (context == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
            return;
        }
        try {
            ZenroTorManager.getInstance().showLogin(true);
        } catch (Exception e) {
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败", isSwitchAccount);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Releases the channel manager when the platform forwards the activity's destroy event.
        ZenroTorManager.getInstance().recycle();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press and takes no other action.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * The logout result arrives through the logout listener registered in sdkInit, not from this
     * call.
     */
    public void sdkLogout() {
        ZenroTorManager.getInstance().logout();
    }

    /**
     * Logout and the new login screen are started one after the other, without waiting for the
     * logout callback.
     */
    public void switchAccount() {
        //登出
        sdkLogout();
        //登录
        ZenroTorManager.getInstance().showLogin(false);
    }

}
