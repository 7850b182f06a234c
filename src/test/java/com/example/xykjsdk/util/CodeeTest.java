/*
 * Checks that Codee.Code turns a server reply code into the right feedback, running under
 * Robolectric with a PersonalCenterActivity created first. Each code/message pair in a table is
 * fed in turn, and each must leave its message as the latest toast. Code "0" shows the reply's
 * data, or its msg when data is empty. Codee.optionType is static state that Code reads, so the
 * test sets it before each phase. Under the pay-password query option, code 40 raises no toast and
 * instead sets the personal-center password label.
 */
package com.example.xykjsdk.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.example.xykjsdk.MResource;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.SdkTestBase;

public class CodeeTest extends SdkTestBase {

    /**
     * Builds a reply shaped like the server's JSON, with code, data and msg all as strings; the
     * test passes the same code both here and as Code's first argument.
     */
    private static JSONObject reply(String code, String data, String msg) throws Exception {
        return new JSONObject().put("code", code).put("data", data).put("msg", msg);
    }

    @Test
    public void everyServerCodeShowsItsMessage() throws Exception {
        // Created up front because the last phase reads a label from this screen's views.
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).create().get();
        // Flat pairs: each even index holds a code and the next index holds its expected toast
        // text.
        String[] table = {"2", "pid异常", "3", "合作暂停", "4", "游戏id异常", "5", "游戏服id异常或未到开服时间",
                "6", "用户id异常", "7", "time参数异常", "8", "订单号已存在", "9", "充值金额异常", "10", "请求类型异常",
                "11", "sign错误", "12", "ip不在白名单", "13", "支付方式异常", "14", "注册账号不合法", "15", "账号已存在",
                "16", "密码不符合要求", "17", "手机号不正确", "18", "邮箱不正确", "19", "真实姓名错误", "20", "身份证号错误",
                "21", "手机号已被绑定", "22", "邮箱已被绑定", "23", "账号不存在", "24", "绑定手机号不存在",
                "25", "绑定邮箱不存在", "26", "登陆密码错误", "27", "登陆受限", "28", "密保问题不存在",
                "29", "密保答案不存在", "30", "来源异常", "31", "验证码错误", "34", "请求超时", "35", "平台币数量异常",
                "36", "礼包编号异常或者礼包不存在", "37", "礼包已领取完", "38", "优惠券码错误", "39", "vip等级不满足要求",
                "40", "支付密码未设置或错误", "41", "积分不足,扣除失败", "42", "游戏接口不存在或异常", "43", "未登录站点",
                "44", "没有此操作的权限", "121", "设备已下线，请重新登录", "122", "token为空", "123", "令牌失效"};
        Codee.optionType = "card";
        for (int i = 0; i < table.length; i += 2) {
            Codee.Code(table[i], reply(table[i], "", ""));
            // The code doubles as the assertion message, so a failure names the entry that broke.
            assertEquals(table[i], table[i + 1], ShadowToast.getTextOfLatestToast());
        }
        Codee.Code("0", reply("0", "服务器说明", "消息"));
        assertEquals("服务器说明", ShadowToast.getTextOfLatestToast());
        Codee.Code("0", reply("0", "", "消息"));
        assertEquals("消息", ShadowToast.getTextOfLatestToast());

        // The count proves code 40 raised no toast, since the latest-toast text alone would still
        // hold the previous message.
        int toasts = ShadowToast.shownToastCount();
        Codee.optionType = "xy.vip.query.paypassword";
        Codee.Code("40", reply("40", "", ""));
        assertEquals(toasts, ShadowToast.shownToastCount());
        TextView state = screen.findViewById(MResource.getIdByName(screen, "id", "xykjsdk_mine_isSetPassword"));
        assertEquals("未设置", state.getText().toString());
    }
}
