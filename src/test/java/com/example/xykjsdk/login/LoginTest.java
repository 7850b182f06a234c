/*
 * Runs the login screen end to end against the test server: password login, input checks, the
 * save-password and small-account settings, registering from the login screen, resetting a
 * forgotten password by phone code, and QQ login. Results are read from the callback codes and
 * data the game's listener records, from saved preferences, and from the activities, services,
 * dialogs and toasts Robolectric records. Most tests open the login screen through the game's
 * Login call and wait for both of its start-up settings to be saved before typing.
 */
package com.example.xykjsdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.ui.XinyouForgetActivity;
import com.example.xykjsdk.ui.XinyouLoginActivity;
import com.example.xykjsdk.ui.XinyouRegisterActivity;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.ui.ball.ui.SmallNumberActivity;
import com.example.xykjsdk.util.MD5Tools;
import com.example.xykjsdk.util.PreferenceUtil;
import com.example.xykjsdk.xykjsdk;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import standin.StandInServer;
import testsupport.SdkTestBase;

public class LoginTest extends SdkTestBase {
    /**
     * Set by openLogin; tests that skip it build their own screen.
     */
    private XinyouLoginActivity login;

    @Before
    public void listen() {
        XinyouManagerListener.getInstance().setXinyouListener(recorder);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The game opens the login screen; waits for its game-tool and third-party login settings. */
    private void openLogin() {
        xykjsdk.getInstance(game).Login("1001", "g1");
        // Built from the intent that Login started, as the game's own launch would build it.
        login = Robolectric.buildActivity(XinyouLoginActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get();
        // Both values are written by replies to requests the screen sends on start-up.
        pumpUntil(() -> !PreferenceUtil.getString(login, "WDKF_show").isEmpty()
                && !PreferenceUtil.getString(login, "wxappid").isEmpty());
    }

    private static View view(Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "id", id));
    }

    private static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    private void loginAs(String uname, String password) {
        type(login, "xykjsdk_login_account", uname);
        type(login, "xykjsdk_login_password", password);
        // Fills both fields and taps login; an empty string leaves a field blank.
        view(login, "xykjsdk_login_btn").performClick();
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> loggedIn() {
        // Waits for the first Login callback and returns the data recorded with it, a map holding
        // uid and uname.
        pumpUntil(() -> codes.contains(XinyouCallBackNumber.CallBack_Login));
        return (Map<String, String>) datas.get(codes.indexOf(XinyouCallBackNumber.CallBack_Login));
    }

    @Test
    public void loginWithPasswordReportsUidAndName() {
        String uid = server.addUser("player01", "secret1");
        openLogin();
        loginAs("player01", "secret1");
        Map<String, String> user = loggedIn();
        assertEquals(uid, user.get("uid"));
        assertEquals("player01", user.get("uname"));
        assertEquals(uid, PreferenceUtil.getString(login, "uid"));
        // Save password is on by default, so a plain login stores remberpwd as 1.
        assertEquals("1", PreferenceUtil.getString(login, "remberpwd"));
        assertFalse(PreferenceUtil.getString(login, "token").isEmpty());
        // A successful login starts the floating-ball service and closes the screen.
        assertEquals(XinyouFloatService.class.getName(),
                shadowOf(login).getNextStartedService().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginRefusesBadInputAndHonoursSaveAndSmallAccountSettings() {
        server.addUser("player02", "secret2");
        // With XH_show set, a good login opens the small-account screen instead of reporting
        // Login.
        server.XH_show = "1";
        openLogin();
        // An empty name is refused before the password is looked at.
        loginAs("", "");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        loginAs("player02", "");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        loginAs("player02", "wrong");
        // The wait dialog is up while the request is out; the wrong-password reply closes it and
        // toasts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        pumpUntil(() -> "登陆密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        HttpInterface.URL_Base = ""; // server address not set: the failure path closes the wait dialog too
        loginAs("player02", "secret2");
        pumpUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        HttpInterface.URL_Base = server.platformUrl();
        ImageView save = (ImageView) view(login, "xykjsdk_login_save_password");
        // One tap turns save-password off, and the icon switches to the not-saved drawable.
        save.performClick();
        assertEquals(MResource.getIdByName(login, "drawable", "xykjsdk_icon_login_no_save_password"),
                shadowOf(save.getDrawable()).getCreatedFromResId());
        loginAs("player02", "secret2");
        pumpUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(SmallNumberActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // With saving off, remberpwd is 0 and the stored password is cleared.
        assertEquals("0", PreferenceUtil.getString(login, "remberpwd"));
        assertEquals("", PreferenceUtil.getString(login, "password"));
        loginAs("player02", "secret2");
        login.finish(); // closed before the reply came
        pumpFor(500);
        // The late reply must not reach the game once the screen is gone.
        assertFalse(codes.contains(XinyouCallBackNumber.CallBack_Login));
    }

    @Test
    public void registerLinkRegistersThenLogsIn() {
        server.validate = "off"; // real name offered, may be left empty
        openLogin();
        view(login, "xykjsdk_login_register").performClick();
        IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // Register is opened for a result with request code 102; success returns 101.
        assertEquals(102, request.requestCode);
        XinyouRegisterActivity reg = Robolectric.buildActivity(XinyouRegisterActivity.class, request.intent)
                .setup().get();
        // The real-name fields appear once the server's switch value arrives.
        pumpUntil(() -> view(reg, "xykjsdk_register_realname_layout").getVisibility() == View.VISIBLE);
        type(reg, "xykjsdk_register_account", "newbie01");
        type(reg, "xykjsdk_register_password", "secret3");
        type(reg, "xykjsdk_register_twopwd", "secret3");
        view(reg, "xykjsdk_register_btn").performClick();
        pumpUntil(reg::isFinishing);
        assertEquals(101, shadowOf(reg).getResultCode());
        Intent result = shadowOf(reg).getResultIntent();
        // The result carries the password so the login screen can log in with it.
        assertEquals("secret3", result.getStringExtra("password"));
        // Handing the result back makes the login screen log in as the new account.
        shadowOf(login).receiveResult(request.intent, 101, result);
        assertEquals("newbie01", loggedIn().get("uname"));
    }

    @Test
    public void registerRequiresRealNameOnlyWhenSwitchIsOn() {
        server.validate = "on";
        // Built alone, without a login screen below it.
        XinyouRegisterActivity reg = Robolectric.buildActivity(XinyouRegisterActivity.class).setup().get();
        pumpUntil(() -> view(reg, "xykjsdk_register_realname_layout").getVisibility() == View.VISIBLE);
        type(reg, "xykjsdk_register_account", "newbie02");
        type(reg, "xykjsdk_register_password", "secret3");
        type(reg, "xykjsdk_register_twopwd", "secret3");
        view(reg, "xykjsdk_register_btn").performClick();
        // The name check runs before any request, so the screen stays open.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void forgotPasswordIsResetByPhoneCode() throws Exception {
        String uid = server.addUser("player03", "oldpass");
        String phone = "13800000013";
        // Requests a phone code and binds the phone to the account directly on the server, so the
        // reset can go by phone.
        serverCall("send&account=" + phone);
        serverCall("bindphone&uid=" + uid + "&phone=" + phone + "&smscode=" + StandInServer.lastCode(phone));
        openLogin();
        view(login, "xykjsdk_login_forget_password").performClick();
        XinyouForgetActivity forget = Robolectric.buildActivity(XinyouForgetActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, "xykjsdk_forget_account", "player03");
        view(forget, "xykjsdk_forget_next").performClick();
        // Looking up the account opens a popup; its first button requests a code.
        pumpUntil(() -> shadowOf(forget.getApplication()).getLatestPopupWindow() != null);
        shadowOf(forget.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(MResource.getIdByName(forget, "id", "sdk_forget_btn0")).performClick();
        pumpUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, "xykjsdk_forget_code", StandInServer.lastCode(phone));
        view(forget, "xykjsdk_forget_verify").performClick();
        // A verified code reveals the new-password fields.
        pumpUntil(() -> view(forget, "xykjsdk_forget_pwd_layout").getVisibility() == View.VISIBLE);
        type(forget, "xykjsdk_forget_newpwd", "newpass");
        type(forget, "xykjsdk_forget_twopwd", "newpass");
        view(forget, "xykjsdk_forget_sure").performClick();
        pumpUntil(forget::isFinishing);
        // The login screen stayed open below the reset screen, so the new password is typed there.
        loginAs("player03", "newpass");
        assertEquals(uid, loggedIn().get("uid"));
    }

    /** Sets an account up through the stand-in server's own API. */
    private void serverCall(String typeAndArgs) throws Exception {
        // "send&account=X" becomes platformUrl followed by "?type=send&account=X".
        try (InputStream in = new URL(server.platformUrl() + "?type=" + typeAndArgs).openStream()) {
            // Reading the whole body lets the request complete before the test goes on.
            in.readAllBytes();
        }
    }

    @Test
    public void qqLogsInExistingAccountAndWeChatIsNotInstalled() {
        // Sets the QQ openid seen by the login; the expected account name is MD516 of "qq" plus
        // that openid, created beforehand so QQ login finds an existing account.
        System.setProperty("qq.openid", "openid-14");
        try {
            String name = MD5Tools.MD516("qqopenid-14");
            String uid = server.addUser(name, name);
            openLogin();
            view(login, "xykjsdk_weChatLogin").performClick();
            // No WeChat client is installed, so the WeChat button only toasts.
            assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
            view(login, "xykjsdk_qqLogin").performClick();
            Map<String, String> user = loggedIn();
            assertEquals(uid, user.get("uid"));
            assertEquals(name, user.get("uname"));
        } finally {
            // Cleared in finally so other tests never see it.
            System.clearProperty("qq.openid");
        }
    }
}
