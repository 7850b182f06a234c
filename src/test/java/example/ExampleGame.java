/*
 * Plays a whole game session against a server and prints each callback instead of asserting. The
 * server is either the one named by example.server or a StandInServer started on a free port. Both
 * SDKs' static URL and id settings point at that server before any call. The aggregation SDK then
 * goes through init, login, role, pay, logout and exit-game, each step waiting for its callback.
 * Next, the platform SDK's login screen is driven by hand through registration, followed by the
 * floating tool, a role update and a pay call.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvenor.XinyouManagerListener;
import com.example.xykjsdk.MResource;
import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.ui.XinyouLoginActivity;
import com.example.xykjsdk.ui.XinyouRegisterActivity;
import com.example.xykjsdk.xykjsdk;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import sdk.newsdk.com.juhesdk.Bean;
import sdk.newsdk.com.juhesdk.JuheXinyouListener;
import sdk.newsdk.com.juhesdk.juhexykjsdk;
import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;
import standin.StandInServer;

/**
 * The example game: does the host's part, calling both SDKs in a game's order and printing every
 * callback code with its data. Runs under Robolectric:
 * mvn -B test -Dtest=ExampleGame [-Dexample.server=http://127.0.0.1:8080]
 * Without example.server it starts the stand-in server itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {
    /**
     * Grows by one per callback from either SDK; every waitFor target is a count into this list,
     * so steps must keep their order.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Test
    public void run() {
        String address = System.getProperty("example.server", "");
        StandInServer server = null;
        // An empty property means no outside server: port 0 lets the new server pick a free port,
        // which baseUrl then reports.
        if (address.isEmpty()) {
            server = new StandInServer(0);
            server.start();
            address = server.baseUrl();
        }
        System.out.println("[game] server " + address);
        // Set before the first SDK call so that every request goes to the chosen server.
        HttpInterface.URL_Base = address + "/api/";
        HttpInterface.URL_Pid = "1001";
        HttpInterface.URL_Key = "example-key";
        Bean.BeanURL_Base = address;

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // the player allows phone and storage access, and the floating window
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Allows the overlay that showGameTool needs later.
        ShadowSettings.setCanDrawOverlays(true);

        JuheXinyouListener juhe = (code, data) -> print("juhexykjsdk", code, data);
        juhexykjsdk aggregation = juhexykjsdk.getInstance(game);
        JuheIninModel init = new JuheIninModel();
        // Pid and gid are taken from Bean rather than written as literals here.
        init.setXy_pid(Bean.BeanPid);
        init.setXy_gid(Bean.BeanGid);
        aggregation.init(init, juhe);
        // Each target is the callback count expected so far: one after init, two after login,
        // three after the role, four after pay.
        waitFor(1);
        aggregation.login(juhe);
        waitFor(2);
        JuheCreatRoleModel role = new JuheCreatRoleModel();
        role.setRoleid("r1");
        role.setRolename("勇者");
        role.setLevel("1");
        role.setSid("s1");
        role.setSname("一区");
        aggregation.creatRole(role, juhe);
        waitFor(3);
        JuhePayModel pay = new JuhePayModel();
        pay.setGoodid("g1");
        pay.setGoodname("元宝");
        pay.setMoney("6");
        pay.setRoleid("r1");
        pay.setRolename("勇者");
        pay.setOther("order-1");
        aggregation.Pay(pay, juhe); // the channel's billing answers unpaid: CallBack_PayFail
        waitFor(4);
        aggregation.loginout(juhe);
        // From here the wait is for one more callback than already seen, since the total reached
        // by earlier steps isn't fixed.
        waitFor(codes.size() + 1);
        aggregation.loginoutGame(juhe);
        waitFor(codes.size() + 1);

        // Platform callbacks go through this shared listener holder, so it is set before Login is
        // called.
        XinyouManagerListener.getInstance().setXinyouListener((code, data) -> print("xykjsdk", code, data));
        xykjsdk platform = xykjsdk.getInstance(game);
        platform.Login("1001", "2001");
        // Login only records a started activity; the test builds XinyouLoginActivity from that
        // intent itself.
        Intent loginIntent = shadowOf(game).getNextStartedActivity();
        System.out.println("[game] Login opened " + loginIntent.getComponent().getShortClassName()
                + "; the player registers an account, then logs in with it");
        Activity login = Robolectric.buildActivity(XinyouLoginActivity.class, loginIntent).setup().get();
        // Gives the screen's startup work a second on the main looper before clicking.
        idle(1000);
        login.findViewById(MResource.getIdByName(login, "id", "xykjsdk_login_register")).performClick();
        Intent registerIntent = shadowOf(login).getNextStartedActivity();
        Activity register = Robolectric.buildActivity(XinyouRegisterActivity.class, registerIntent).setup().get();
        idle(1000);
        // Uses the last five digits of the clock, e.g. a clock value ending in 12345 gives
        // player12345, so repeated runs against one server rarely reuse a name.
        String account = "player" + System.currentTimeMillis() % 100000;
        type(register, "xykjsdk_register_account", account);
        type(register, "xykjsdk_register_password", "123456");
        type(register, "xykjsdk_register_twopwd", "123456");
        register.findViewById(MResource.getIdByName(register, "id", "xykjsdk_register_btn")).performClick();
        // Registration counts as done once the register screen is finishing, waited for up to 10
        // s.
        long deadline = System.currentTimeMillis() + 10000;
        while (!register.isFinishing() && System.currentTimeMillis() < deadline) {
            idle(20);
        }
        // Hands the register screen's result back to the login screen by hand, so login can go on
        // and send a callback.
        shadowOf(login).receiveResult(registerIntent, shadowOf(register).getResultCode(),
                shadowOf(register).getResultIntent());
        waitFor(codes.size() + 1);
        platform.showGameTool();
        System.out.println("[game] showGameTool: started " + shadowOf(game).getNextStartedService().getComponent().getShortClassName());
        platform.updateRole("1", "一区", "勇者", "r1", "1", "战士", "0", "100", "0", "男", "0", 0L, "0");
        waitFor(codes.size() + 1);
        platform.pay("1", "勇者", "r1", "6", "order-2");
        idle(1000);
        Intent payIntent = shadowOf(game).getNextStartedActivity();
        // Pay may open no activity, in which case the print says nothing.
        System.out.println("[game] pay opened " + (payIntent == null ? "nothing" : payIntent.getComponent().getShortClassName()));
        if (server != null) {
            server.stop();
        }
    }

    private void type(Activity screen, String id, String text) {
        ((EditText) screen.findViewById(MResource.getIdByName(screen, "id", id))).setText(text);
    }

    /**
     * Records each code, then prints String data as is and anything else as Gson JSON.
     */
    private void print(String sdk, int code, Object data) {
        codes.add(code);
        System.out.println("[" + sdk + "] callback " + code + " " + (data instanceof String ? data : new Gson().toJson(data)));
    }

    /** Runs the main looper until that many callbacks came, or 10 s passed. */
    private void waitFor(int count) {
        // Gives up after 10 s without failing, so a missing callback only shows up as a shorter
        // printout.
        long deadline = System.currentTimeMillis() + 10000;
        while (codes.size() < count && System.currentTimeMillis() < deadline) {
            idle(20);
        }
    }

    /**
     * Idles at least once, sleeping 20 ms between passes so background replies can post to the
     * main looper, until millis have passed.
     */
    private void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }
}
