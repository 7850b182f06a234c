/*
 * Sends SDK server calls through one shared LiteHttp client and routes each reply back to
 * whichever SDK screen is current. Each public wrapper builds a StringRequest to
 * HttpInterface.URL_Base from its model and passes it to doRequest with an option-type string.
 * That string is never added to the request; it is used only to pick which callback of
 * BaseActivity.currentActivity receives a successful reply. A reply whose "code" is "1" goes to
 * the matching screen callback, while any other code, a JSON error or a transport failure calls
 * doLoginFail on the current screen. initLiteHttp must run before any wrapper, and replies are
 * dropped when no screen is current.
 */
package com.example.xykjsdk.http;

import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.domain.httpmodel.ActivityLoginModel;
import com.example.xykjsdk.domain.httpmodel.BindModel;
import com.example.xykjsdk.domain.httpmodel.BindSmallModel;
import com.example.xykjsdk.domain.httpmodel.BindmailModel;
import com.example.xykjsdk.domain.httpmodel.BindphoneModel;
import com.example.xykjsdk.domain.httpmodel.BindsecretModel;
import com.example.xykjsdk.domain.httpmodel.CodeModel;
import com.example.xykjsdk.domain.httpmodel.CustomerModel;
import com.example.xykjsdk.domain.httpmodel.EditSmallModel;
import com.example.xykjsdk.domain.httpmodel.GametoolModel;
import com.example.xykjsdk.domain.httpmodel.GiftListModel;
import com.example.xykjsdk.domain.httpmodel.GiftModel;
import com.example.xykjsdk.domain.httpmodel.LockModel;
import com.example.xykjsdk.domain.httpmodel.LoginModel;
import com.example.xykjsdk.domain.httpmodel.MailcodeModel;
import com.example.xykjsdk.domain.httpmodel.MsccodeModel;
import com.example.xykjsdk.domain.httpmodel.OrdercheckModel;
import com.example.xykjsdk.domain.httpmodel.PayModel;
import com.example.xykjsdk.domain.httpmodel.PaypwdModel;
import com.example.xykjsdk.domain.httpmodel.PlayModel;
import com.example.xykjsdk.domain.httpmodel.RegModel;
import com.example.xykjsdk.domain.httpmodel.RenzhengModel;
import com.example.xykjsdk.domain.httpmodel.RenzhengSelectModel;
import com.example.xykjsdk.domain.httpmodel.ResetmailModel;
import com.example.xykjsdk.domain.httpmodel.ResetpassModel;
import com.example.xykjsdk.domain.httpmodel.ResetphoneModel;
import com.example.xykjsdk.domain.httpmodel.ResetsecretModel;
import com.example.xykjsdk.domain.httpmodel.RoleModel;
import com.example.xykjsdk.domain.httpmodel.SelectPaypwdModel;
import com.example.xykjsdk.domain.httpmodel.SendModel;
import com.example.xykjsdk.domain.httpmodel.ThirdloginModel;
import com.example.xykjsdk.domain.httpmodel.TongbuAdress;
import com.example.xykjsdk.domain.httpmodel.UnBindSmallModel;
import com.example.xykjsdk.domain.httpmodel.UpdatePwdModel;
import com.example.xykjsdk.domain.httpmodel.UserInfoModel;
import com.example.xykjsdk.domain.httpmodel.UserVipModel;
import com.example.xykjsdk.domain.httpmodel.UserxieyiModel;
import com.example.xykjsdk.domain.httpmodel.VerifymailModel;
import com.example.xykjsdk.domain.httpmodel.VerifyphoneModel;
import com.example.xykjsdk.ui.XinyouForgetActivity;
import com.example.xykjsdk.ui.XinyouLoginActivity;
import com.example.xykjsdk.ui.XinyouMibaoActivity;
import com.example.xykjsdk.ui.XinyouPayGameActivity;
import com.example.xykjsdk.ui.XinyouRegisterActivity;
import com.example.xykjsdk.ui.ball.RealNameAuthDialog;
import com.example.xykjsdk.ui.ball.ui.ChangePasswordActivity;
import com.example.xykjsdk.ui.ball.ui.CustomerActivity;
import com.example.xykjsdk.ui.ball.ui.GiftPackActivity;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;
import com.example.xykjsdk.ui.ball.ui.RealNameAuthActivity;
import com.example.xykjsdk.ui.ball.ui.SmallNumberActivity;
import com.example.xykjsdk.util.Codee;
import com.litesuits.http.LiteHttp;
import com.litesuits.http.exception.HttpException;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.request.AbstractRequest;
import com.litesuits.http.request.StringRequest;
import com.litesuits.http.response.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the only shared state is liteHttp; the link between a request and its
 * reply exists only in the optionType captured by that request's listener.
 */
public class HttpService {
    /**
     * Shared client, set by initLiteHttp. doRequest calls executeAsync on it with no null check,
     * so initLiteHttp must run before the first request.
     */
    public static LiteHttp liteHttp;

    /**
     * Builds a fresh listener for each request that closes over optionType, then starts the
     * request and returns before any reply arrives. For a successful reply to reach a screen,
     * optionType must equal a case label in onSuccess exactly; an unmatched string falls to
     * default and is ignored, though failure handling still applies. The server sees only the
     * model's fields, because optionType is never attached to the request.
     */
    private static void doRequest(StringRequest stringRequest, final String optionType) {
        stringRequest.setHttpListener(new HttpListener(true, false, true) {
            @Override
            public void onStart(AbstractRequest request) {
                super.onStart(request);
            }

            // Left empty, like onUploading below, so nothing is reset when a request ends; any
            // busy state a screen sets must be cleared by that screen's own success or fail
            // callback.
            @Override
            public void onEnd(Response response) {

            }

            @Override
            public void onSuccess(Object data, Response response) {
                // The SDK screen that sent the request may have closed before the reply came.
                if (BaseActivity.currentActivity == null) {
                    return;
                }
                // An absent body only shows a toast; unlike the other error paths it does not call
                // doLoginFail, so the screen's fail handling does not run.
                if (null == data) {
                    Toast.makeText(BaseActivity.currentActivity, "请求发生异常：服务器未返回数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A body that is not JSON, or that has no "code" key, throws JSONException; like a
                // transport error it calls doLoginFail and shows the exception text.
                try {
                    // On Android, getString also accepts a numeric code and returns its text, so
                    // both "code": 1 and "code": "1" reach the comparison below.
                    JSONObject jsonObject = new JSONObject(data.toString());
                    String code = jsonObject.getString("code");
                    // Only the exact text "1" counts as success; a code such as "01" or a number
                    // stored as 1.0 (text "1.0") takes the else branch.
                    if (code.equals("1")) {
                        // Each case delivers the reply only if the current screen is of the
                        // expected type when the reply arrives. If the user has moved to another
                        // screen, the reply is dropped with no message. Where a case has several
                        // checks, each is tried in turn.
                        switch (optionType) {
                            // The registration-switch reply goes to the login or register screen,
                            // whichever one is current.
                            case "xy.user.reg.switch":
                                if (BaseActivity.currentActivity instanceof XinyouLoginActivity) {
                                    ((XinyouLoginActivity) BaseActivity.currentActivity).doLockSuccess(data);
                                }
                                if (BaseActivity.currentActivity instanceof XinyouRegisterActivity) {
                                    ((XinyouRegisterActivity) BaseActivity.currentActivity).doLockSuccess(data);
                                }
                                break;
                            case "xy.user.reg"://注册
                                if (BaseActivity.currentActivity instanceof XinyouRegisterActivity) {
                                    ((XinyouRegisterActivity) BaseActivity.currentActivity).doRegSuccess(data);
                                }
                                break;
                            // The config reply is only delivered to the register screen, even
                            // though douserxieyi could be called from elsewhere.
                            case "xy.get.config":
                                if (BaseActivity.currentActivity instanceof XinyouRegisterActivity) {
                                    ((XinyouRegisterActivity) BaseActivity.currentActivity).doUserxieyiSuccess(data);
                                }
                                break;
                            // Login is the one case with no screen check, so any current
                            // BaseActivity gets doLoginSuccess. It receives the parsed JSONObject,
                            // as do the pay-password query and both password-change cases; the
                            // other cases pass the raw data object.
                            case "xy.user.login"://登陆
                                BaseActivity.currentActivity.doLoginSuccess(jsonObject);
                                break;
                            case "send":
                                // doSendSuccess is declared on BaseActivity, so no cast is needed;
                                // the instanceof test only limits delivery to these three screen
                                // types.
                                if (BaseActivity.currentActivity instanceof XinyouRegisterActivity
                                        || BaseActivity.currentActivity instanceof XinyouMibaoActivity
                                        || BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    BaseActivity.currentActivity.doSendSuccess(data);
                                }
                                break;
                            case "xy.vip.set.paypassword":
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity)BaseActivity.currentActivity).doPaypwdSuccess(data);
                                }
                                break;
                            case "xy.vip.query.user"://查询用户信息
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity) BaseActivity.currentActivity).doUserInfoSuccess(data);
                                }
                                break;
                            case "xy.vip.query.paypassword"://查询支付密码
                                if (BaseActivity.currentActivity instanceof PersonalCenterActivity){
                                    ((PersonalCenterActivity) BaseActivity.currentActivity).doSelectPaypwdSuccess(jsonObject);
                                }
                                break;
                            // resetpass and cgpass both end in a method named doUpdatePwdSuccess,
                            // but on different classes: XinyouForgetActivity here,
                            // ChangePasswordActivity below.
                            case "resetpass":
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity) BaseActivity.currentActivity).doUpdatePwdSuccess(jsonObject);
                                }
                                break;
                            case "cgpass":
                                if (BaseActivity.currentActivity instanceof ChangePasswordActivity){
                                    ((ChangePasswordActivity) BaseActivity.currentActivity).doUpdatePwdSuccess(jsonObject);
                                }
                                break;
                            // Both checks are tried, so the reply reaches whichever of the two
                            // screens is current.
                            case "verifymail":
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity) BaseActivity.currentActivity).doVerifymailSuccess(data);
                                }
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doVerifymailSuccess(data);
                                }
                                break;
                            case "verifyphone":
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity) BaseActivity.currentActivity).doVerifyphoneSuccess(data);
                                }
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doVerifyphoneSuccess(data);
                                }
                                break;
                            case "verifysecret":
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity) BaseActivity.currentActivity).doVerifysecretSuccess(data);
                                }
                                break;
                            case "msccode":
                                // doMsccodeSuccess, like doMailcodeSuccess below, is declared on
                                // BaseActivity and needs no cast; the test only restricts which
                                // screens receive it.
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity
                                        || BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    BaseActivity.currentActivity.doMsccodeSuccess(data);
                                }
                                break;
                            case "mailcode":
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity
                                        || BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    BaseActivity.currentActivity.doMailcodeSuccess(data);
                                }
                                break;
                            case "resetphone":
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doResetphoneSuccess(data);
                                }
                                break;
                            case "bindphone":
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doBindphoneSuccess(data);
                                }
                                break;
                            case "resetmail":
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doResetmailSuccess(data);
                                }
                                break;
                            case "bindmail":
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doBindmailSuccess(data);
                                }
                                break;
                            case "resetsecret":
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doResetsecretSuccess(data);
                                }
                                break;
                            case "bindsecret":
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doBindsecretSuccess(data);
                                }
                                break;
                            // bind is shared by three screens with different callbacks;
                            // RealNameAuthActivity gets doRenzhengBindSuccess, while the other two
                            // get doBindSuccess.
                            case "bind":
                                if (BaseActivity.currentActivity instanceof RealNameAuthActivity){
                                    ((RealNameAuthActivity) BaseActivity.currentActivity).doRenzhengBindSuccess(data);
                                }
                                if (BaseActivity.currentActivity instanceof XinyouMibaoActivity) {
                                    ((XinyouMibaoActivity) BaseActivity.currentActivity).doBindSuccess(data);
                                }
                                if (BaseActivity.currentActivity instanceof XinyouForgetActivity) {
                                    ((XinyouForgetActivity) BaseActivity.currentActivity).doBindSuccess(data);
                                }
                                break;
                            // The dialog is matched through currentActivity like the screens, so
                            // it gets the reply only while it is the current activity.
                            case "fcm":
                                if (BaseActivity.currentActivity instanceof RealNameAuthActivity){
                                    ((RealNameAuthActivity) BaseActivity.currentActivity).doRenzhengSuccess(data);
                                }
                                if (BaseActivity.currentActivity instanceof RealNameAuthDialog){
                                    ((RealNameAuthDialog) BaseActivity.currentActivity).doRenzhengSuccess(data);
                                }
                                break;
                            case "getfcm":
                                if (BaseActivity.currentActivity instanceof RealNameAuthActivity){
                                    ((RealNameAuthActivity) BaseActivity.currentActivity).doRenzhengGetSuccess(data);
                                }
                                break;
                            case "get.game.tool.wap":
                                if (BaseActivity.currentActivity instanceof XinyouLoginActivity){
                                    ((XinyouLoginActivity) BaseActivity.currentActivity).doGameToolSuccess(data);
                                }
                                break;
                            case "card":
                                if (BaseActivity.currentActivity instanceof GiftPackActivity){
                                    ((GiftPackActivity) BaseActivity.currentActivity).doGetGiftSuccess(data);
                                }
                                break;
                            case "giftlist":
                                if (BaseActivity.currentActivity instanceof GiftPackActivity){
                                    ((GiftPackActivity) BaseActivity.currentActivity).doGiftListSuccess(data);
                                }
                                break;
                            // Only a successful pay request reaches XinyouPayGameActivity; the
                            // order-check option type from doOrderCheck has no case here.
                            case "pay":
                                if (BaseActivity.currentActivity instanceof XinyouPayGameActivity){
                                    ((XinyouPayGameActivity) BaseActivity.currentActivity).doPaySuccess(data);
                                }
                                break;

                            //绑定小号
                            case "xy.user.add.min.user":
                                if (BaseActivity.currentActivity instanceof SmallNumberActivity){
                                    ((SmallNumberActivity) BaseActivity.currentActivity).bindSmallSuccess(data);
                                }
                                break;

                            //编辑小号
                            case "xy.user.update.min.user":
                                if (BaseActivity.currentActivity instanceof SmallNumberActivity){
                                    ((SmallNumberActivity) BaseActivity.currentActivity).editSmallSuccess(data);
                                }
                                break;

                            //取消绑定小号
                            case "xy.user.del.min.user":
                                if (BaseActivity.currentActivity instanceof SmallNumberActivity){
                                    ((SmallNumberActivity) BaseActivity.currentActivity).unBindSmallSuccess(data);
                                }
                                break;

                            //获取用户vip信息
                            case "xy.user.get.vip.privilege":
                                if (BaseActivity.currentActivity instanceof SmallNumberActivity){
                                    ((SmallNumberActivity) BaseActivity.currentActivity).getUserVipSuccess(data);
                                }
                                break;

                            //获取用户客服信息
                            case "xy.user.get.vip.customer":
                                if (BaseActivity.currentActivity instanceof CustomerActivity){
                                    ((CustomerActivity) BaseActivity.currentActivity).getCustomerInfoSuccess(data);
                                }
                                break;

                            case "thirdlogin"://第三方登陆
                                if (BaseActivity.currentActivity instanceof XinyouLoginActivity){
                                    ((XinyouLoginActivity) BaseActivity.currentActivity).doThirdLoginSuccess(data);
                                }
                                break;
                            // Option types with no case end here, so their successful replies are
                            // discarded: xy.report.user.active, get.spread.code, get.pay.order.h5,
                            // update_role, init and played.
                            default:
                                break;
                        }
                    } else {
                        // Any code other than "1" calls doLoginFail on the current screen whatever
                        // the request was, so a rejected gift-list or bind request also runs that
                        // screen's fail handler.
                        BaseActivity.currentActivity.doLoginFail();
                        // optionType is stored on Codee before Codee.Code runs, so anything Code
                        // reads from that field refers to this request. The field keeps the type
                        // of the last rejected request; JSON errors and transport failures do not
                        // update it.
                        Codee.optionType = optionType;
                        Codee.Code(code, jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    BaseActivity.currentActivity.doLoginFail();
                    Toast.makeText(BaseActivity.currentActivity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, Response response) {
                // super.onFailure runs before the null check, so it runs even when no screen is
                // current.
                super.onFailure(e, response);
                if (BaseActivity.currentActivity == null) {
                    return;
                }
                // Transport errors, timeouts included, take almost the same path as a rejected
                // code: doLoginFail, then a toast of the exception text. Codee is not consulted
                // here, so there is no code-specific handling.
                BaseActivity.currentActivity.doLoginFail();
                Toast.makeText(BaseActivity.currentActivity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUploading(AbstractRequest request, long fileSize, long uploaded) {

            }
        });
        // The listener must be set before this call, because the request starts here. executeAsync
        // returns at once and the callbacks above run later, so callers get no result on return.
        liteHttp.executeAsync(stringRequest);
    }

    /**
     * This option type has no case in doRequest, so a successful report produces no callback.
     * Only failure codes have a visible effect.
     */
    public static void doActivityLogin(ActivityLoginModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.report.user.active");
    }

    /**
     * On success the reply goes to RealNameAuthActivity, XinyouMibaoActivity or
     * XinyouForgetActivity, depending on which is current.
     */
    public static void doBind(BindModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "bind");
    }

    public static void doBindmail(BindmailModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "bindmail");
    }

    public static void doBindphone(BindphoneModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "bindphone");
    }

    public static void doBindsecret(BindsecretModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "bindsecret");
    }

    /**
     * get.spread.code has no success case, so a successful reply is dropped; only a rejected code
     * or an error is visible.
     */
    public static void doCode(CodeModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "get.spread.code");
    }

    public static void doGameTool(GametoolModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "get.game.tool.wap");
    }

    /**
     * The card reply and the giftlist reply from dogift both go to GiftPackActivity, through
     * different callbacks.
     */
    public static void doGetGift(GiftModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "card");
    }

    /**
     * Routed as xy.user.reg.switch, so either the login or the register screen may receive the
     * result.
     */
    public static void doLock(LockModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.user.reg.switch");
    }

    /**
     * On success, any current screen gets doLoginSuccess with the parsed JSON, because the login
     * case has no screen check.
     */
    public static void doLogin(LoginModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.user.login");
    }

    public static void doMailcode(MailcodeModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "mailcode");
    }

    public static void doMsccode(MsccodeModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "msccode");
    }

    /**
     * get.pay.order.h5 has no success case, so an accepted order check produces no callback.
     */
    public static void doOrderCheck(OrdercheckModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "get.pay.order.h5");
    }

    /**
     * Only XinyouPayGameActivity is notified on success; if the user leaves that screen first, the
     * result is dropped.
     */
    public static void doPay(PayModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "pay");
    }

    public static void doPayPwd(PaypwdModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.vip.set.paypassword");
    }

    public static void doReg(RegModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.user.reg");
    }

    //实名认证
    public static void doRenzheng(RenzhengModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // fcm replies reach RealNameAuthActivity or RealNameAuthDialog, whichever is current,
        // through doRenzhengSuccess on each.
        doRequest(request, "fcm");
    }

    //获取认证信息
    public static void doRenzhengGet(RenzhengSelectModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // getfcm replies are delivered only to RealNameAuthActivity.
        doRequest(request, "getfcm");
    }

    public static void doResetPwd(ResetpassModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // resetpass replies go only to XinyouForgetActivity.doUpdatePwdSuccess with the parsed
        // JSON object.
        doRequest(request, "resetpass");
    }

    public static void doResetmail(ResetmailModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "resetmail");
    }

    public static void doResetphone(ResetphoneModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "resetphone");
    }

    public static void doResetsecret(ResetsecretModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "resetsecret");
    }

    /**
     * update_role has no success case, so a successful role report produces no callback.
     */
    public static void doRole(RoleModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "update_role");
    }

    public static void doSelectPaypwd(SelectPaypwdModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // The pay-password query result is delivered only to PersonalCenterActivity, as a parsed
        // JSONObject.
        doRequest(request, "xy.vip.query.paypassword");
    }

    public static void doSend(SendModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // send replies reach only the register, security-info or forgot-password screen.
        doRequest(request, "send");
    }

    /**
     * Uses the cgpass option type, which routes to ChangePasswordActivity, not to the
     * forgot-password screen that resetpass uses.
     */
    public static void doUpdatePwd(UpdatePwdModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "cgpass");
    }

    public static void doUserInfo(UserInfoModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // xy.vip.query.user replies go only to XinyouForgetActivity.
        doRequest(request, "xy.vip.query.user");
    }

    public static void doVerifymail(VerifymailModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "verifymail");
    }

    public static void doVerifyphone(VerifyphoneModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "verifyphone");
    }

    /**
     * Takes a BindsecretModel, the same model type as doBindsecret; only the option type differs,
     * and the reply goes only to the forgot-password screen.
     */
    public static void doVerifysecret(BindsecretModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "verifysecret");
    }

    //获取同步的地址
    public static void dogettongbuadress(TongbuAdress address) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, address);
        // "init" has no success case, so the address this returns is not delivered to any screen
        // by doRequest.
        doRequest(request, "init");
    }

    //礼包列表
    public static void dogift(GiftListModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // giftlist replies are delivered only to GiftPackActivity.
        doRequest(request, "giftlist");
    }

    //调用已打过游戏
    public static void doplayed(PlayModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // played has no success case, so nothing reaches a screen on success.
        doRequest(request, "played");
    }

    //第三方登陆
    public static void dothirdlogin(ThirdloginModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // thirdlogin replies go only to XinyouLoginActivity, unlike the normal login case, which
        // accepts any screen.
        doRequest(request, "thirdlogin");
    }

    //用户协议
    public static void douserxieyi(UserxieyiModel model) {
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.get.config");
    }

    //编辑小号
    public static void editSmall(EditSmallModel model){
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // Edit, bind and unbind of small accounts all report to SmallNumberActivity through
        // separate callbacks.
        doRequest(request, "xy.user.update.min.user");
    }

    //绑定小号
    public static void bindSmall(BindSmallModel model){
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.user.add.min.user");
    }

    //取消绑定小号
    public static void unBindSmall(UnBindSmallModel model){
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.user.del.min.user");
    }

    //获取用户vip信息
    public static void getUserVip(UserVipModel model){
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        doRequest(request, "xy.user.get.vip.privilege");
    }

    //获取用户客服信息
    public static void getCustomerInfo(CustomerModel model){
        StringRequest request = new StringRequest(HttpInterface.URL_Base, model);
        // Customer-info replies are delivered only to CustomerActivity.
        doRequest(request, "xy.user.get.vip.customer");
    }

    /**
     * The first call builds the client from BaseActivity.currentActivity, so a screen should be
     * current at that point. Later calls keep the same client and apply the same settings to its
     * config again, so the two branches hold identical values and must be edited together.
     */
    public static void initLiteHttp() {
        // Socket and connect timeouts are 5 * 1000 = 5000 ms each, and the retry count is 0. A
        // request that times out therefore reaches onFailure after a single attempt.
        if (liteHttp == null)
            liteHttp = LiteHttp.build(BaseActivity.currentActivity)
                    .setDebugged(true)             //log 调试模式开关
                    .setDetectNetwork(true)        //请求前网络检测
                    .setDoStatistics(true)         //开启内部流量统计
                    .setUserAgent("Mozilla/5.0 (...)")
                    .setSocketTimeout(5 * 1000)
                    .setConnectTimeout(5 * 1000)
                    .setDefaultMaxRetryTimes(0)
                    .create();
        else
            liteHttp.getConfig().setDebugged(true)             //log 调试模式开关
                    .setDetectNetwork(true)        //请求前网络检测
                    .setDoStatistics(true)         //开启内部流量统计
                    .setUserAgent("Mozilla/5.0 (...)")
                    .setSocketTimeout(5 * 1000)
                    .setConnectTimeout(5 * 1000)
                    .setDefaultMaxRetryTimes(0);
    }

}
