/*
 * Drives the belvenor adapter against a recording channel installed in place of the real one, then
 * checks what reached the union SDK and the game's listener. The role report and the pay request
 * are built from maps with some empty values, so the test also checks the defaults those values
 * turn into. Callbacks the union SDK would send are injected through its callback object.
 */
package com.belvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zenrotor.huounion.huochannel.RecordingChannel;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.junit.Test;

import java.util.LinkedHashMap;

import testsupport.SdkTestBase;

/** Rules of the adapter: the role and order fields it hands to the union SDK. */
public class BelvenorTest extends SdkTestBase {

    @Test
    public void roleAndOrderFields() throws Exception {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Put back in the finally block, so later tests see the original channel.
        RecordingChannel channel = RecordingChannel.install();
        try {
            belvenor.getInstance(game).init(new LinkedHashMap<>(), (code, data) -> {
            });
            belvenor union = belvenor.getInstance(game); // a later instance: the channel's results reach its listener
            LinkedHashMap<String, String> m = new LinkedHashMap<>();
            m.put("role_id", "r1");
            m.put("role_level", "");
            m.put("role_vip", "5");
            union.upRole(m, recorder);
            HuoUnionUserInfo role = HuoUnionSDK.getInstance().getGameRole();
            // The empty role_level arrives as 0.
            assertEquals(0, role.getRoleLevel());
            // upRole marks its report as event "3"; the role inside the pay request carries event
            // 5 instead.
            assertEquals("3", role.getEvent());
            assertEquals(5, role.getRoleVip());
            assertEquals("r1", role.getRoleId());
            assertTrue(codes.contains(XinyouCallBackNumber.CallBack_CreatRole));
            // A failed submission reported by the union SDK reaches the listener as CreatRoleFail
            // with its message.
            HuoUnionSDK.getInstance().getCallback().submitRoleEventResult(-1, "角色提交失败");
            assertEquals("角色提交失败", datas.get(codes.indexOf(XinyouCallBackNumber.CallBack_CreatRoleFail)));

            m.clear();
            m.put("cp_order_id", "A7");
            m.put("product_price", "");
            m.put("product_cnt", "");
            m.put("is_standard", "");
            m.put("product_id", "p1");
            m.put("product_name", "金币");
            m.put("product_desc", "一袋金币");
            union.Pay(m, recorder);
            // With empty price, count and standard flag, price becomes 0.0; ext repeats
            // cp_order_id, currency is CNY, and the role block has server 1, level 1 and the role
            // id as role name.
            assertEquals("{\"product_price\":0.0,\"cp_order_id\":\"A7\",\"product_id\":\"p1\",\"product_name\":\"金币\","
                    + "\"product_desc\":\"一袋金币\",\"ext\":\"A7\",\"currency\":\"CNY\",\"role\":{\"server_id\":\"1\","
                    + "\"server_name\":\"1\",\"role_id\":\"r1\",\"role_level\":1,\"role_name\":\"r1\",\"role_vip\":5,"
                    + "\"event\":5}}", RecordingChannel.json(channel.pay));
            // The channel's pay outcome reaches the game as PayFail with "未支付".
            assertEquals("未支付", datas.get(codes.indexOf(XinyouCallBackNumber.CallBack_PayFail)));
            HuoUnionSDK.getInstance().getCallback().onLoginFail(-1, "登录失败");
            assertEquals("登录失败", datas.get(codes.indexOf(XinyouCallBackNumber.CallBack_LoginFail)));
        } finally {
            channel.restore();
        }
    }
}
