/*
 * Checks xykjsdk.pay as a logged-in player with a saved game server. Depending on the server's
 * real-name switch and the saved isFcm value, pay opens the web pay screen or the real-name
 * dialog, or reports PayFail when the switch can't be read. The pay screen loads the server's pay
 * page with the saved token as ticket, registers itself as the page's JavaScript interface, asks
 * before exiting on Back, and reports each outcome to the game. Amounts under one yuan load
 * nothing.
 */
package com.example.xykjsdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.XinyouPayGameActivity;
import com.example.xykjsdk.ui.ball.RealNameAuthDialog;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.xykjsdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import testsupport.SdkTestBase;

public class PayTest extends SdkTestBase {

    /** The saved login and game server that a login and updateRole leave behind. */
    @Before
    public void loggedIn() {
        XinyouManagerListener.getInstance().setXinyouListener(recorder);
        HttpService.initLiteHttp(); // done by the login screen, which the game always opens first
        // Key and value pairs; the uid value is whatever the server assigned payer01.
        String[] prefs = {"uid", server.addUser("payer01", "secret1"), "uname", "payer01", "pid", "1001",
                "gid", "g1", "sid", "1", "sname", "一区", "token", "tk16"};
        // Steps by two, writing each key with the value after it.
        for (int i = 0; i < prefs.length; i += 2) {
            PreferenceUtil.putString(game, prefs[i], prefs[i + 1]);
        }
    }

    /** Calls pay and returns the screen it opens. */
    private Intent pay() {
        return pay("6");
    }

    private Intent pay(String money) {
        xykjsdk.getInstance(game).pay("s1", "role1", "r1", money, "order-16");
        // The screen is started only after asynchronous work, so the test waits until an activity
        // is recorded.
        pumpUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void payLoadsServerPayPageAndReportsOutcomes() {
        Intent intent = pay();
        assertEquals(XinyouPayGameActivity.class.getName(), intent.getComponent().getClassName());
        XinyouPayGameActivity screen = Robolectric.buildActivity(XinyouPayGameActivity.class, intent).setup().get();
        WebView web = screen.findViewById(MResource.getIdByName(screen, "id", "sdk_pay"));
        pumpUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The order id sits between the prefix and the ticket, which is the saved token tk16.
        assertTrue(url, url.startsWith(server.baseUrl() + "/paypage?order=") && url.endsWith("&ticket=tk16"));
        // The same object as the screen, so page scripts call the screen's methods under the name
        // "xinyou".
        assertSame(screen, shadowOf(web).getJavascriptInterface("xinyou"));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back, down then up, opens the exit dialog instead of finishing.
        assertFalse(screen.isFinishing()); // the exit dialog asks first
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each button reports one outcome; with the PayExit call these give the four codes in the
        // order asserted below.
        for (String button : new String[]{"sdk_pay_btnfail", "sdk_pay_btnreturn", "sdk_txt_exit"}) {
            screen.findViewById(MResource.getIdByName(screen, "id", button)).performClick();
        }
        screen.PayExit();
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_PayFail, XinyouCallBackNumber.CallBack_PayExit,
                XinyouCallBackNumber.CallBack_PayExit, XinyouCallBackNumber.CallBack_PaySuccess), codes);
    }

    @Test
    public void payBelowOneYuanLoadsNothing() {
        XinyouPayGameActivity screen = Robolectric.buildActivity(XinyouPayGameActivity.class, pay("0.5")).setup().get();
        pumpFor(300);
        // 0.5 is under the one-yuan minimum, so only a toast shows and no URL loads.
        assertEquals("充值金额必须大于1元", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) screen.findViewById(MResource.getIdByName(screen, "id", "sdk_pay"))).getLastLoadedUrl());
    }

    @Test
    public void realNameSwitchDecidesBeforePaying() {
        server.validate = "on";
        Intent intent = pay();
        assertEquals(RealNameAuthDialog.class.getName(), intent.getComponent().getClassName());
        // With the switch on, the dialog opens with isShow false and the amount passed as a
        // string.
        assertFalse(intent.getBooleanExtra("isShow", true));
        assertEquals("6", intent.getStringExtra("money"));
        server.validate = "off";
        // With the switch off, the dialog still opens, now with isShow true.
        assertTrue(pay().getBooleanExtra("isShow", false));
        server.validate = "on";
        HttpInterface.URL_Base = "";
        codes.clear();
        xykjsdk.getInstance(game).pay("s1", "role1", "r1", "6", "order-16");
        // Without a server address the switch can't be read, so pay reports PayFail.
        pumpUntil(() -> codes.contains(XinyouCallBackNumber.CallBack_PayFail)); // switch not readable: nothing opens
        assertNull(shadowOf(game).getNextStartedActivity());
        // With isFcm saved as 1 the pay screen opens at once, even while the server address is
        // still empty.
        PreferenceUtil.putInt(game, "isFcm", 1);
        xykjsdk.getInstance(game).pay("s1", "role1", "r1", "6", "order-16");
        assertEquals(XinyouPayGameActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
