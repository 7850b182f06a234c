/*
 * Covers real-name verification from the floating-ball screen and from the dialog shown before
 * payment. One test submits the form and reopens the screen to see the masked binding. Another
 * feeds server replies straight into the screen's success handler to check masking of one, two and
 * four character names. The third walks the dialog's input checks and follows it on to the pay
 * screen with its extras intact.
 */
package com.example.xykjsdk.ui.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.example.xykjsdk.ui.XinyouPayGameActivity;
import com.example.xykjsdk.ui.ball.ui.RealNameAuthActivity;
import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Test;

import java.net.URLEncoder;

public class RealNameScreenTest extends BallTestBase {

    /** Job 23: unbound shows the form and submits; bound shows the masked name and id card. */
    @Test
    public void realNameScreenSubmitsThenShowsMaskedBinding() {
        RealNameAuthActivity form = open(RealNameAuthActivity.class, new Intent());
        // Gives the bind-state request time to return; a fresh user is unbound, so the form stays
        // visible.
        pumpFor(300);
        assertEquals(View.VISIBLE, v(form, "xykjsdk_auth_bind").getVisibility());
        type(form, "xykjsdk_auth_et_name", "王小明");
        type(form, "xykjsdk_auth_et_idcard", "11010519491231002X");
        v(form, "xykjsdk_auth_sure").performClick();
        // A successful submit finishes the screen and stores isFcm as 1.
        pumpUntil(form::isFinishing);
        assertEquals(1, PreferenceUtil.getInt(game, "isFcm"));

        RealNameAuthActivity bound = open(RealNameAuthActivity.class, new Intent());
        pumpUntil(() -> text(bound, "xykjsdk_auth_tv_name").equals("王*明"));
        assertEquals(View.VISIBLE, v(bound, "xykjsdk_auth_binded").getVisibility());
        assertEquals(View.GONE, v(bound, "xykjsdk_auth_bind").getVisibility());
        // The first six and last four characters stay, so "11010519491231002X" shows as "110105",
        // eight stars and "002X".
        assertEquals("110105********002X", text(bound, "xykjsdk_auth_tv_idcard"));
    }

    /** Masking rule: 1 character kept, 2 → first + "*", 3+ → first + "*" + last; id digits 7–14 masked. */
    @Test
    public void realNameMasking() throws Exception {
        RealNameAuthActivity screen = open(RealNameAuthActivity.class, new Intent());
        String[][] cases = {{"李", "李"}, {"李四", "李*"}, {"欧阳小明", "欧*明"}};
        for (String[] c : cases) {
            // Binds the name through the API, then fetches the binding and passes that reply to
            // the success handler without going through the screen's own request.
            api("type=fcm&uid=" + uid + "&realname=" + URLEncoder.encode(c[0], "UTF-8") + "&idcard=110101199003077870");
            screen.doRenzhengGetSuccess(api("type=getfcm&uid=" + uid));
            assertEquals(c[1], text(screen, "xykjsdk_auth_tv_name"));
            assertEquals("110101********7870", text(screen, "xykjsdk_auth_tv_idcard"));
        }
    }

    /** Job 24: the dialog's checks, then fcm and on to the pay screen with the pay extras. */
    @Test
    public void realNameDialogChecksThenContinuesToPay() {
        Intent intent = new Intent().putExtra("isShow", false).putExtra("gameSid", "s1").putExtra("roleName", "r1")
                .putExtra("roleNumber", "n1").putExtra("money", "6").putExtra("other", "o1");
        // The dialog is an activity, so it opens like the screens; the pay extras must be carried
        // on to the pay screen.
        RealNameAuthDialog dialog = open(RealNameAuthDialog.class, intent);
        // Steps are name, id card and expected toast; the third id card differs from the valid one
        // only in its last character, so it fails the check-character rule CheckTest covers.
        String[][] steps = {{"", "", "请输入您的真实姓名"}, {"王小明", "", "请输入您的身份证号"},
                {"王小明", "110105194912310021", "身份证号输入有误"}, {"王小明", "11010519491231002X", "认证成功"}};
        for (String[] s : steps) {
            type(dialog, "xykj_real_name_auth_name", s[0]);
            type(dialog, "xykj_real_name_auth_idCard", s[1]);
            v(dialog, "xykj_real_name_auth_commit").performClick();
            pumpUntilToast(s[2]);
        }
        assertEquals(1, PreferenceUtil.getInt(game, "isFcm"));
        assertTrue(dialog.isFinishing());
        // Success starts the pay screen, whose intent is checked for each pay extra.
        Intent pay = nextStarted();
        assertEquals(XinyouPayGameActivity.class.getName(), pay.getComponent().getClassName());
        String[] keys = {"gameSid", "roleName", "roleNumber", "money", "other"};
        String[] values = {"s1", "r1", "n1", "6", "o1"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(values[i], pay.getStringExtra(keys[i]));
        }
    }
}
