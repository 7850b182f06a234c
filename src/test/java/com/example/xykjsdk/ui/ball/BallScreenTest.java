/*
 * Drives the floating-ball screens as a logged-in user: the gift pack list, the personal centre,
 * password change, customer service and the web page screen. Each test opens its screen with the
 * inherited open helper, finds views by resource name, clicks them and waits for the server reply
 * to show up as a list refresh, a toast or a started activity. The assertions then read the
 * clipboard, the callback codes collected since login, the preferences store or the URL the
 * WebView loaded.
 */
package com.example.xykjsdk.ui.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenor.XinyouCallBackNumber;
import com.example.xykjsdk.domain.base.GiftList;
import com.example.xykjsdk.ui.XinyouForgetActivity;
import com.example.xykjsdk.ui.XinyouMibaoActivity;
import com.example.xykjsdk.ui.ball.ui.ChangePasswordActivity;
import com.example.xykjsdk.ui.ball.ui.CustomerActivity;
import com.example.xykjsdk.ui.ball.ui.GiftPackActivity;
import com.example.xykjsdk.ui.ball.ui.PersonalCenterActivity;
import com.example.xykjsdk.ui.ball.ui.RealNameAuthActivity;
import com.example.xykjsdk.ui.ball.ui.WebActivity;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.view.BaseDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class BallScreenTest extends BallTestBase {

    /**
     * Reads the text of the first item of the primary clip; it throws if nothing was copied yet,
     * so call it only after a copy click.
     */
    private String clipboard() {
        return ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Passing null as the recycled view asks the adapter for a new row on each call, so the test
     * reads state that the adapter's data drives rather than an earlier row instance.
     */
    private static View row(ListView list, int position, String id) {
        return v(list.getAdapter().getView(position, null, list), id);
    }

    /** Job 19. */
    @Test
    public void giftPackDrawsCopiesAndChecksVipAndPayPassword() {
        // vipLevel is passed as the string "0", the same form the float menu sends when it opens
        // this screen.
        GiftPackActivity gifts = open(GiftPackActivity.class, new Intent().putExtra("vipLevel", "0"));
        ListView list = v(gifts, "xykjsdk_gift_listView");
        // Waits for the server's two gift entries: row 0 is drawn and copied, row 1 is used for
        // the VIP and pay password checks.
        pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        row(list, 0, "xykjsdk_gift_item_draw").performClick();
        // The copy button appears once the draw reply has updated the item, so the condition is
        // re-checked on freshly built rows.
        pumpUntil(() -> row(list, 0, "xykjsdk_gift_item_copy").getVisibility() == View.VISIBLE);
        String code = ((TextView) row(list, 0, "xykjsdk_gift_icon_giftContent")).getText().toString();
        assertFalse(code.isEmpty());
        assertEquals(((GiftList) list.getAdapter().getItem(0)).getPack_number(), code); // the code the server drew
        row(list, 0, "xykjsdk_gift_item_copy").performClick();
        assertEquals(code, clipboard());

        // The item is edited in place, so the next draw sees a VIP requirement of 1 against the
        // vipLevel 0 given in the intent.
        GiftList pointGift = (GiftList) list.getAdapter().getItem(1);
        pointGift.pack_vip = "1";
        pumpFor(1000); // draws less than 1 s apart are ignored
        row(list, 1, "xykjsdk_gift_item_draw").performClick();
        assertEquals("vip等级不满足要求", ShadowToast.getTextOfLatestToast());
        // With the requirement back at 0, the draw goes on to the pay password dialog instead of
        // the VIP toast.
        pointGift.pack_vip = "0";
        pumpFor(1000);
        row(list, 1, "xykjsdk_gift_item_draw").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BaseDialog && dialog.isShowing());
        ((TextView) v(dialog.getWindow().getDecorView(), "xykjsdk_gift_pack_dialog_input_password")).setText("none");
        v(dialog.getWindow().getDecorView(), "xykjsdk_gift_pack_dialog_sure").performClick();
        pumpUntilToast("支付密码未设置或错误");
    }

    /** Job 20. */
    @Test
    public void personalCenterShowsPayPasswordStateOpensRowsAndExits() {
        PersonalCenterActivity me = open(PersonalCenterActivity.class, new Intent());
        // A new account has no pay password, so the state label shows the unset text once the
        // server reply arrives.
        pumpUntil(() -> "未设置".equals(text(me, "xykjsdk_mine_isSetPassword")));
        // Rows and expected screens are parallel arrays: each click must start the activity at the
        // same index, and next keeps the last intent, the one from the pay password row.
        String[] rows = {"rlpwd", "rlmibao", "rlrenzheng", "rlpaypwd"};
        Class<?>[] screens = {ChangePasswordActivity.class, XinyouMibaoActivity.class, RealNameAuthActivity.class,
                XinyouForgetActivity.class};
        Intent next = null;
        for (int i = 0; i < rows.length; i++) {
            v(me, "xykjsdk_mine_" + rows[i]).performClick();
            next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        // The pay password row reuses the forget-password screen, which is told apart by its title
        // extra and carries the logged-in user's name.
        assertEquals("支付密码", next.getStringExtra("title"));
        assertEquals("player1", next.getStringExtra("uname"));
        // Exit reports the logout callback, clears the stored uid to an empty string and finishes
        // the screen.
        v(me, "xykjsdk_mine_btnExit").performClick();
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_LoginExit), codes);
        assertEquals("", PreferenceUtil.getString(game, "uid"));
        assertTrue(me.isFinishing());
    }

    /** Job 21, with the input checks and the wrong old password (Codee 26). */
    @Test
    public void changePasswordChecksInputAndUpdates() {
        ChangePasswordActivity cp = open(ChangePasswordActivity.class, new Intent());
        // Each step is old, new and confirm password plus the expected toast; each step fills one
        // more field or fixes one mistake, ending with a wrong old password that the server
        // rejects and then a good change.
        String[][] steps = {{"", "", "", "原密码不能为空"}, {"pass123", "", "", "新密码不能为空"},
                {"pass123", "newpass1", "", "确认密码不能为空"}, {"pass123", "newpass1", "other1", "两次密码不一致"},
                {"wrong1", "newpass1", "newpass1", "登陆密码错误"}, {"pass123", "newpass1", "newpass1", "修改成功"}};
        for (String[] s : steps) {
            type(cp, "xykjsdk_change_password_oldpwd", s[0]);
            type(cp, "xykjsdk_change_password_newpwd", s[1]);
            type(cp, "xykjsdk_change_password_twopwd", s[2]);
            v(cp, "xykjsdk_change_password_btnpwd").performClick();
            pumpUntilToast(s[3]);
        }
        // Only the final successful change reports a callback; the failed steps add none.
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_UpdatePwd), codes);
        // A successful change clears both the saved password and the token to empty strings.
        assertEquals("", PreferenceUtil.getString(game, "password"));
        assertEquals("", PreferenceUtil.getString(game, "token"));
        assertTrue(cp.isFinishing());
    }

    /** Job 22. */
    @Test
    public void customerServiceShowsContactsAndCopies() {
        CustomerActivity cs = open(CustomerActivity.class, new Intent().putExtra("isShow", true));
        // The QQ, WeChat and phone values asserted here are the ones the test server returns for
        // customer service.
        pumpUntil(() -> "10000".equals(text(cs, "xykjsdk_customer_qq_account_first")));
        assertEquals("kefu-standin", text(cs, "xykjsdk_customer_wechat_account_first"));
        assertEquals("400-000-0000", text(cs, "xykjsdk_customer_tel_account_first"));
        // Clicking a contact row copies its text to the clipboard.
        v(cs, "xykjsdk_customer_qq_account_first").performClick();
        assertEquals("10000", clipboard());
    }

    /** Job 26: live token loads at once; a dead one logs in again first. */
    @Test
    public void webScreenLoadsWithTicketAndReLogsInOnDeadToken() {
        // The page URL points at the test server, so the load and its query can be observed.
        String url = server.baseUrl() + "/page/yqs";
        Intent intent = new Intent().putExtra("url", url).putExtra("name", "摇钱树");
        // Token saved at login; a live token is appended to the URL as the ticket query parameter.
        String token = PreferenceUtil.getString(game, "token");
        Activity web = open(WebActivity.class, intent);
        assertEquals("摇钱树", text(web, "xykjsdk_web_title"));
        WebView view = v(web, "xykjsdk_webView");
        // The WebView is set to refuse mixed http/https content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        pumpUntil(() -> shadowOf(view).getLastLoadedUrl() != null);
        assertEquals(url + "?ticket=" + token, shadowOf(view).getLastLoadedUrl());

        // An invalid token makes the screen log in again before loading, so the saved token must
        // change and the loaded URL must carry the new one.
        PreferenceUtil.putString(game, "token", "dead");
        WebView view2 = v(open(WebActivity.class, intent), "xykjsdk_webView");
        pumpUntil(() -> shadowOf(view2).getLastLoadedUrl() != null);
        String fresh = PreferenceUtil.getString(game, "token");
        assertNotEquals("dead", fresh);
        assertEquals(url + "?ticket=" + fresh, shadowOf(view2).getLastLoadedUrl());
    }
}
