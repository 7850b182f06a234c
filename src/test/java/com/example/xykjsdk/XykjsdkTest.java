/*
 * Checks two entry points of xykjsdk against the test server: logout and role reporting. Logout is
 * tried directly and through a confirmation dialog, and either way must clear the saved login,
 * send LoginExit exactly once and stop the floating-ball service. A role report must store the
 * role on the server and set up the game server again only when the game server id differs from
 * the one saved under gSid. A failed setup is reported as RoleFail and tried again on the next
 * report.
 */
package com.example.xykjsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.http.HttpService;
import com.example.xykjsdk.ui.ball.XinyouFloatService;
import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import testsupport.SdkTestBase;

public class XykjsdkTest extends SdkTestBase {
    /**
     * Keys a login leaves saved; logout must empty each of them.
     */
    private final String[] saved = {"uid", "uname", "pid", "gid", "sid"};

    @Before
    public void listen() {
        XinyouManagerListener.getInstance().setXinyouListener(recorder);
        HttpService.initLiteHttp(); // done by the login screen, which the game always opens first
    }

    private void saveLogin() {
        for (String key : saved) {
            // Any non-empty value will do, since the logout check only looks for empty strings.
            PreferenceUtil.putString(game, key, key + "-1");
        }
    }

    /** The saved login is gone, the game heard LoginExit once and the floating ball was stopped. */
    private void assertLoggedOut() {
        for (String key : saved) {
            assertEquals(key, "", PreferenceUtil.getString(game, key));
        }
        // Exactly one callback, LoginExit; the list is then cleared for the next half.
        assertEquals(Collections.singletonList(XinyouCallBackNumber.CallBack_LoginExit), codes);
        assertEquals(XinyouFloatService.class.getName(),
                shadowOf(game).getNextStoppedService().getComponent().getClassName());
        codes.clear();
    }

    @Test
    public void logoutAndConfirmedLogoutClearTheLogin() {
        saveLogin();
        xykjsdk.getInstance(game).LogoutLogin();
        assertLoggedOut();

        saveLogin();
        // This variant only opens a confirmation dialog; nothing is reported until its exit button
        // is clicked.
        xykjsdk.getInstance(game).Logoutlogin();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(codes.isEmpty());
        Button yes = dialog.findViewById(MResource.getIdByName(game, "id", "sdk_yes"));
        assertEquals("退出", yes.getText().toString());
        yes.performClick();
        assertLoggedOut();
        assertFalse(dialog.isShowing());
    }

    private void updateRole(String gameSid) {
        codes.clear();
        xykjsdk.getInstance(game).updateRole(gameSid, "一区", "role1", "r1", "10", "战士", "0", "100", "0", "男",
                "0", 0L, "1700000000");
        // Role arrives only after the request completes, so the test waits for it.
        pumpUntil(() -> codes.contains(XinyouCallBackNumber.CallBack_Role));
    }

    @Test
    public void updateRoleInitsTheGameServerOnlyWhenItChanges() {
        String uid = server.addUser("roler01", "secret1");
        PreferenceUtil.putString(game, "uid", uid);
        PreferenceUtil.putString(game, "gid", "g1");
        updateRole("s1");
        assertEquals("role1", server.role(uid).get("rolename"));
        assertEquals("s1", server.role(uid).get("gsid"));
        // The server's sid for game server s1 is 1; s2 and s3 later get 2 and 3.
        assertEquals("1", PreferenceUtil.getString(game, "sid"));
        assertEquals("一区", PreferenceUtil.getString(game, "sname"));
        assertEquals("s1", PreferenceUtil.getString(game, "gSid"));
        // Cleared so the next report shows whether a setup wrote it.
        PreferenceUtil.removeKey(game, "add");
        updateRole("s1");
        // Same game server as saved: no setup, so "add" stays empty.
        assertEquals("", PreferenceUtil.getString(game, "add"));
        updateRole("s2");
        assertEquals("2", PreferenceUtil.getString(game, "sid"));
        // A new game server: the setup ran and saved "add" as 1.
        assertEquals("1", PreferenceUtil.getString(game, "add"));
        String url = HttpInterface.URL_Base;
        HttpInterface.URL_Base = ""; // the new server's init fails: the game hears it, and the next report inits again
        xykjsdk.getInstance(game).updateRole("s3", "一区", "role1", "r1", "10", "战士", "0", "100", "0", "男",
                "0", 0L, "1700000000");
        pumpUntil(() -> codes.contains(XinyouCallBackNumber.CallBack_RoleFail));
        HttpInterface.URL_Base = url;
        updateRole("s3");
        // The retry after the failure reaches the server with s3.
        assertEquals("s3", server.role(uid).get("gsid"));
        assertEquals("3", PreferenceUtil.getString(game, "sid"));
    }
}
