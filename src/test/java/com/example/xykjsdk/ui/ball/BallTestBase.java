/*
 * Sets up the floating-ball screen tests: before each test it registers the recording listener,
 * allows overlay windows, creates player1 with pass123 on the test server and logs in through the
 * real login screen, then clears the recorded callbacks. The helpers open activities with
 * Robolectric, look views up by resource name, type and read text, wait for a given toast and hand
 * out the next started activity intent.
 */
package com.example.xykjsdk.ui.ball;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.ui.XinyouLoginActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import testsupport.SdkTestBase;

/** A platform user logged in through the login screen, and helpers to drive the screens. */
public abstract class BallTestBase extends SdkTestBase {
    /**
     * uid the server gave player1; tests compare it with callback data and send it in direct API
     * calls.
     */
    protected String uid;

    @Before
    public void logIn() {
        XinyouManagerListener.getInstance().setXinyouListener(recorder);
        // Overlay permission is granted so screens that add floating windows may do so.
        ShadowSettings.setCanDrawOverlays(true);
        uid = server.addUser("player1", "pass123");
        Activity login = open(XinyouLoginActivity.class, new Intent().putExtra("pid", "1001").putExtra("gid", "g1"));
        type(login, "xykjsdk_login_account", "player1");
        type(login, "xykjsdk_login_password", "pass123");
        v(login, "xykjsdk_login_btn").performClick();
        // Waits for the login callback, then clears codes and data so each test asserts only on
        // its own callbacks.
        pumpUntil(() -> codes.contains(XinyouCallBackNumber.CallBack_Login));
        codes.clear();
        datas.clear();
    }

    /** One platform request sent straight to the server, for state no screen under test sets. */
    protected String api(String query) throws Exception {
        // The query is appended as given, so values must already be URL-encoded, as the real-name
        // masking test does for names.
        try (InputStream in = new URL(server.platformUrl() + "?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Sets the component on the caller's intent and runs the activity through create, start,
        // resume and visible with setup.
        return Robolectric.buildActivity(screen, intent.setClass(game, screen)).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> T v(View root, String id) {
        // The id is resolved by name in the root view's context, so the same helper works for
        // activities, dialogs, popups and adapter rows.
        return (T) root.findViewById(MResource.getIdByName(root.getContext(), "id", id));
    }

    protected static <T extends View> T v(Activity a, String id) {
        return v(a.getWindow().getDecorView(), id);
    }

    protected static void type(Activity a, String id, String text) {
        ((TextView) v(a, id)).setText(text);
    }

    protected static String text(Activity a, String id) {
        return ((TextView) v(a, id)).getText().toString();
    }

    protected void pumpUntilToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text already
        // satisfies the wait; tests reset toasts first where a text repeats.
        pumpUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Intent nextStarted() {
        // Takes the next started activity intent off the queue, so each call consumes one start,
        // in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
