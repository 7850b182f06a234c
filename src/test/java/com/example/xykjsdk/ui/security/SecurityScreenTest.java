/*
 * Tests the security centre and the pay password flow for the logged-in player. Codes come from
 * the test server's record of the last code sent to a phone or mail, so no code is guessed. The
 * security test binds and then changes the phone and the mail, each change first verifying the old
 * target by code, and sets the secret question twice through the popup. The pay password test
 * binds a phone through the API, goes from the personal centre to the forget-password screen and
 * sets the password after a phone code check.
 */
package com.example.xykjsdk.ui.security;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.example.xykjsdk.ui.XinyouForgetActivity;
import com.example.xykjsdk.ui.XinyouMibaoActivity;
import com.example.xykjsdk.ui.ball.BallTestBase;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class SecurityScreenTest extends BallTestBase {

    private static View popup() {
        // Content of the newest popup window, such as the question picker or the verification
        // target picker.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Gets a code for the target shown (typed in first when given) and sends it with the sure button. */
    private void withCode(XinyouMibaoActivity m, String target) {
        if (target != null) {
            type(m, "xykjsdk_mibao_target", target);
        }
        // Toasts are reset so the wait below sees this send's toast, not one left by an earlier
        // send with the same text.
        ShadowToast.reset();
        v(m, "xykjsdk_mibao_getcode").performClick();
        pumpUntilToast("验证码已发送");
        // The code is looked up for the target text on screen, which is the typed value or the one
        // the screen already shows.
        type(m, "xykjsdk_mibao_code", StandInServer.lastCode(text(m, "xykjsdk_mibao_target")));
        v(m, "xykjsdk_mibao_code_sure").performClick();
    }

    /** Binds the phone or mail, then changes it: old one verified by code, new one by its own code. */
    private void bindThenChange(XinyouMibaoActivity m, String what, String label, String first, String second) {
        v(m, "xykjsdk_mibao_" + what + "_btn").performClick();
        withCode(m, first);
        // Binding is done once the label shows the prefix plus the new value.
        pumpUntil(() -> text(m, "xykjsdk_mibao_" + what).equals(label + first));
        v(m, "xykjsdk_mibao_" + what + "_btn").performClick();
        withCode(m, null);
        // The target field becomes editable once the old value is verified, ready for the new one.
        pumpUntil(() -> v(m, "xykjsdk_mibao_target").isEnabled());
        withCode(m, second);
        pumpUntil(() -> text(m, "xykjsdk_mibao_" + what).equals(label + second));
    }

    /** Job 27. */
    @Test
    public void securityCentreBindsAndChangesPhoneMailAndQuestion() {
        XinyouMibaoActivity m = open(XinyouMibaoActivity.class, new Intent());
        pumpUntil(() -> text(m, "xykjsdk_mibao_phone").equals("绑定手机：未绑定"));
        bindThenChange(m, "phone", "绑定手机：", "13800000001", "13800000002");
        bindThenChange(m, "mail", "绑定邮箱：", "a@test.cn", "b@test.cn");
        // Each round types answer1 as the old answer, which matches what round 1 set, then picks
        // question i from the popup and answers it with answer i.
        for (int i = 1; i <= 2; i++) {
            v(m, "xykjsdk_mibao_question_btn").performClick();
            type(m, "xykjsdk_mibao_oldanswer", "answer1");
            v(m, "xykjsdk_mibao_newquestion").performClick();
            Button question = v(popup(), "sdk_wenti_btn" + i);
            question.performClick();
            type(m, "xykjsdk_mibao_answer", "answer" + i);
            v(m, "xykjsdk_mibao_secret_sure").performClick();
            // The label must show the text of the picked popup button.
            pumpUntil(() -> text(m, "xykjsdk_mibao_question").equals("密保问题：" + question.getText()));
        }
    }

    /** Job 28: pay password set after a phone-code check; the personal centre then shows it set. */
    @Test
    public void payPasswordIsSetAfterPhoneVerification() throws Exception {
        // Binds a phone directly: send a code, then bind with the code the server recorded.
        api("type=send&account=13900000001");
        api("type=bindphone&uid=" + uid + "&phone=13900000001&smscode=" + StandInServer.lastCode("13900000001"));
        PersonalCenterActivity me = open(PersonalCenterActivity.class, new Intent());
        pumpUntil(() -> "未设置".equals(text(me, "xykjsdk_mine_isSetPassword")));
        v(me, "xykjsdk_mine_rlpaypwd").performClick();
        // The intent started by the pay password row is opened as a real screen.
        XinyouForgetActivity pay = open(XinyouForgetActivity.class, nextStarted());
        assertEquals("支付密码", text(pay, "xykjsdk_forget_title"));
        v(pay, "xykjsdk_forget_next").performClick();
        // The next button shows a popup of verification targets; entry 0 is the bound phone.
        pumpUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        v(popup(), "sdk_forget_btn0").performClick();
        pumpUntilToast("验证码已发送");
        type(pay, "xykjsdk_forget_code", StandInServer.lastCode("13900000001"));
        v(pay, "xykjsdk_forget_verify").performClick();
        // The new password fields appear only after the code checks out.
        pumpUntil(() -> v(pay, "xykjsdk_forget_pwd_layout").getVisibility() == View.VISIBLE);
        type(pay, "xykjsdk_forget_newpwd", "666666");
        type(pay, "xykjsdk_forget_twopwd", "666666");
        v(pay, "xykjsdk_forget_sure").performClick();
        pumpUntilToast("支付密码设置成功");
        // A reopened personal centre shows the set state.
        PersonalCenterActivity after = open(PersonalCenterActivity.class, new Intent());
        pumpUntil(() -> "已设置".equals(text(after, "xykjsdk_mine_isSetPassword")));
    }
}
