/*
 * Opens the login screen, then the register screen above it, and checks that HTTP replies go only
 * to the screen in front. A game-tool reply, which only the login screen handles by saving
 * WDKF_show, is requested while the register screen shows, and must not be saved. A failed
 * registration must toast on the register screen and leave it open. After going back, the same
 * request is saved again.
 */
package com.example.xykjsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.example.xykjsdk.MResource;
import com.example.xykjsdk.domain.httpmodel.GametoolModel;
import com.example.xykjsdk.ui.XinyouLoginActivity;
import com.example.xykjsdk.ui.XinyouRegisterActivity;
import com.example.xykjsdk.util.Codee;
import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import testsupport.SdkTestBase;

public class HttpServiceRoutingTest extends SdkTestBase {

    private static View view(Activity a, String id) {
        return a.findViewById(MResource.getIdByName(a, "id", id));
    }

    /** A reply that only the login screen handles (it saves WDKF_show). */
    private static void askGameTool() {
        GametoolModel model = new GametoolModel();
        model.setType("get.game.tool.wap");
        model.setGid("g1");
        HttpService.doGameTool(model);
    }

    @Test
    public void repliesReachOnlyTheShowingScreenAndFailuresToastThere() {
        // With the switch on, the register screen shows its real-name fields.
        server.validate = "on";
        server.addUser("taken01", "secret1");
        XinyouLoginActivity login = Robolectric.buildActivity(XinyouLoginActivity.class,
                new Intent().putExtra("gid", "g1")).setup().get();
        // The login screen's own game-tool request on start-up sets WDKF_show to 1.
        pumpUntil(() -> "1".equals(PreferenceUtil.getString(login, "WDKF_show")));
        view(login, "xykjsdk_login_register").performClick();
        XinyouRegisterActivity reg = Robolectric.buildActivity(XinyouRegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        pumpUntil(() -> view(reg, "xykjsdk_register_realname_layout").getVisibility() == View.VISIBLE);

        // Removed so that a later write can only come from the next reply.
        PreferenceUtil.removeKey(login, "WDKF_show");
        askGameTool();
        String[][] input = {{"account", "taken01"}, {"password", "secret1"}, {"twopwd", "secret1"},
                {"realname", "张三"}, {"idcard", "11010519491231002X"}};
        for (String[] field : input) {
            ((EditText) view(reg, "xykjsdk_register_" + field[0])).setText(field[1]);
        }
        view(reg, "xykjsdk_register_btn").performClick();
        // The account already exists, so registration fails with this toast.
        pumpUntil(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Extra time for the game-tool reply to land, had it been routed to the login screen.
        pumpFor(300);
        // The last request type recorded is the registration's.
        assertEquals("xy.user.reg", Codee.optionType);
        assertFalse(reg.isFinishing());
        assertEquals("", PreferenceUtil.getString(login, "WDKF_show"));

        view(reg, "xykjsdk_register_back").performClick();
        // With the login screen in front again, its handler saves the reply.
        askGameTool();
        pumpUntil(() -> "1".equals(PreferenceUtil.getString(login, "WDKF_show")));
    }
}
