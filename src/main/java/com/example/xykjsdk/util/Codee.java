/*
 * Turns a server result code into feedback for the user, mostly a short toast on
 * BaseActivity.currentActivity. Code takes the code string and the parsed response. Code 0 shows
 * the response's own data or msg text, code 40 may instead pass the response to
 * PersonalCenterActivity depending on the shared optionType, and every other listed code shows a
 * fixed Chinese message. Codes with no case, such as 1, 32 or 33, produce nothing.
 */
package com.example.xykjsdk.util;

import android.widget.Toast;

import com.example.xykjsdk.BaseActivity;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class Codee {
    /**
     * Shared by all callers and read only by case 40, so whatever value was last assigned decides
     * whether a 40 is a payment-password query result or an error. It starts as an empty string,
     * so case 40 shows the toast until it is set.
     */
    public static String optionType = "";
    public static void Code(String code, JSONObject jo) {
        // A switch on a String throws NullPointerException when code is null.
        switch (code) {
            case "0":
                try {
                    // optString returns an empty string for a missing key, so these checks reject
                    // absent, empty and literal null data; in those cases the msg field is shown
                    // instead.
                    if (jo.optString("data") != null && jo.optString("data").length() > 0 && !"null".equals(jo.optString("data").trim())) {
                        Toast.makeText(BaseActivity.currentActivity, jo.optString("data"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BaseActivity.currentActivity, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Codes 2 to 13 report request problems: pid, paused cooperation, game or server id,
            // user id, time, duplicate order, amount, request type, sign, ip whitelist and payment
            // method.
            case "2":
                Toast.makeText(BaseActivity.currentActivity, "pid异常", Toast.LENGTH_SHORT).show();
                break;
            case "3":
                Toast.makeText(BaseActivity.currentActivity, "合作暂停", Toast.LENGTH_SHORT).show();
                break;
            case "4":
                Toast.makeText(BaseActivity.currentActivity, "游戏id异常", Toast.LENGTH_SHORT).show();
                break;
            case "5":
                Toast.makeText(BaseActivity.currentActivity, "游戏服id异常或未到开服时间", Toast.LENGTH_SHORT).show();
                break;
            case "6":
                Toast.makeText(BaseActivity.currentActivity, "用户id异常", Toast.LENGTH_SHORT).show();
                break;
            case "7":
                Toast.makeText(BaseActivity.currentActivity, "time参数异常", Toast.LENGTH_SHORT).show();
                break;
            case "8":
                Toast.makeText(BaseActivity.currentActivity, "订单号已存在", Toast.LENGTH_SHORT).show();
                break;
            case "9":
                Toast.makeText(BaseActivity.currentActivity, "充值金额异常", Toast.LENGTH_SHORT).show();
                break;
            case "10":
                Toast.makeText(BaseActivity.currentActivity, "请求类型异常", Toast.LENGTH_SHORT).show();
                break;
            case "11":
                Toast.makeText(BaseActivity.currentActivity, "sign错误", Toast.LENGTH_SHORT).show();
                break;
            case "12":
                Toast.makeText(BaseActivity.currentActivity, "ip不在白名单", Toast.LENGTH_SHORT).show();
                break;
            case "13":
                Toast.makeText(BaseActivity.currentActivity, "支付方式异常", Toast.LENGTH_SHORT).show();
                break;
            // Codes 14 to 31 cover account rules: registration, existing or missing accounts,
            // password, phone, email, real name, id card, bindings, login, security questions,
            // source and verification code.
            case "14":
                Toast.makeText(BaseActivity.currentActivity, "注册账号不合法", Toast.LENGTH_SHORT).show();
                break;
            case "15":
                Toast.makeText(BaseActivity.currentActivity, "账号已存在", Toast.LENGTH_SHORT).show();
                break;
            case "16":
                Toast.makeText(BaseActivity.currentActivity, "密码不符合要求", Toast.LENGTH_SHORT).show();
                break;
            case "17":
                Toast.makeText(BaseActivity.currentActivity, "手机号不正确", Toast.LENGTH_SHORT).show();
                break;
            case "18":
                Toast.makeText(BaseActivity.currentActivity, "邮箱不正确", Toast.LENGTH_SHORT).show();
                break;
            case "19":
                Toast.makeText(BaseActivity.currentActivity, "真实姓名错误", Toast.LENGTH_SHORT).show();
                break;
            case "20":
                Toast.makeText(BaseActivity.currentActivity, "身份证号错误", Toast.LENGTH_SHORT).show();
                break;
            case "21":
                Toast.makeText(BaseActivity.currentActivity, "手机号已被绑定", Toast.LENGTH_SHORT).show();
                break;
            case "22":
                Toast.makeText(BaseActivity.currentActivity, "邮箱已被绑定", Toast.LENGTH_SHORT).show();
                break;
            case "23":
                Toast.makeText(BaseActivity.currentActivity, "账号不存在", Toast.LENGTH_SHORT).show();
                break;
            case "24":
                Toast.makeText(BaseActivity.currentActivity, "绑定手机号不存在", Toast.LENGTH_SHORT).show();
                break;
            case "25":
                Toast.makeText(BaseActivity.currentActivity, "绑定邮箱不存在", Toast.LENGTH_SHORT).show();
                break;
            case "26":
                Toast.makeText(BaseActivity.currentActivity, "登陆密码错误", Toast.LENGTH_SHORT).show();
                break;
            case "27":
                Toast.makeText(BaseActivity.currentActivity, "登陆受限", Toast.LENGTH_SHORT).show();
                break;
            case "28":
                Toast.makeText(BaseActivity.currentActivity, "密保问题不存在", Toast.LENGTH_SHORT).show();
                break;
            case "29":
                Toast.makeText(BaseActivity.currentActivity, "密保答案不存在", Toast.LENGTH_SHORT).show();
                break;
            case "30":
                Toast.makeText(BaseActivity.currentActivity, "来源异常", Toast.LENGTH_SHORT).show();
                break;
            case "31":
                Toast.makeText(BaseActivity.currentActivity, "验证码错误", Toast.LENGTH_SHORT).show();
                break;
            // No case exists for 32 or 33; codes 34 to 44 cover timeout, platform coins, gift
            // packs, coupons, vip level, points, game interface, site login and permission.
            case "34":
                Toast.makeText(BaseActivity.currentActivity, "请求超时", Toast.LENGTH_SHORT).show();
                break;
            case "35":
                Toast.makeText(BaseActivity.currentActivity, "平台币数量异常", Toast.LENGTH_SHORT).show();
                break;
            case "36":
                Toast.makeText(BaseActivity.currentActivity, "礼包编号异常或者礼包不存在", Toast.LENGTH_SHORT).show();
                break;
            case "37":
                Toast.makeText(BaseActivity.currentActivity, "礼包已领取完", Toast.LENGTH_SHORT).show();
                break;
            case "38":
                Toast.makeText(BaseActivity.currentActivity, "优惠券码错误", Toast.LENGTH_SHORT).show();
                break;
            case "39":
                Toast.makeText(BaseActivity.currentActivity, "vip等级不满足要求", Toast.LENGTH_SHORT).show();
                break;
            case "40":
                // For the payment-password query a 40 is an expected answer, so it goes to
                // doSelectPaypwdSuccess instead of a toast; if that activity is not the current
                // one, nothing happens at all.
                if (optionType.equals("xy.vip.query.paypassword")) {
                    if (BaseActivity.currentActivity instanceof PersonalCenterActivity) {
                        PersonalCenterActivity activity = (PersonalCenterActivity) BaseActivity.currentActivity;
                        activity.doSelectPaypwdSuccess(jo);
                    }
                } else {
                    Toast.makeText(BaseActivity.currentActivity, "支付密码未设置或错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case "41":
                Toast.makeText(BaseActivity.currentActivity, "积分不足,扣除失败", Toast.LENGTH_SHORT).show();
                break;
            case "42":
                Toast.makeText(BaseActivity.currentActivity, "游戏接口不存在或异常", Toast.LENGTH_SHORT).show();
                break;
            case "43":
                Toast.makeText(BaseActivity.currentActivity, "未登录站点", Toast.LENGTH_SHORT).show();
                break;
            case "44":
                Toast.makeText(BaseActivity.currentActivity, "没有此操作的权限", Toast.LENGTH_SHORT).show();
                break;
            // Codes 121 to 123 describe the session state: device logged out, empty token and
            // expired token. Only the message is shown; no re-login starts here.
            case "121":
                Toast.makeText(BaseActivity.currentActivity, "设备已下线，请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case "122":
                Toast.makeText(BaseActivity.currentActivity, "token为空", Toast.LENGTH_SHORT).show();
                break;
            case "123":
                Toast.makeText(BaseActivity.currentActivity, "令牌失效", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
