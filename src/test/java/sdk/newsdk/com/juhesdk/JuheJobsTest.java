/*
 * Drives each public call of the aggregation SDK after a successful init and checks the codes its
 * listener reports. In every test, init grants permissions, waits for CallBack_Start and then
 * clears the recorded codes and data, so each test sees only its own results. The login helper
 * returns the JuheLoginback that arrives paired with the LOGIN code. Failure paths come from
 * pointing the jh_server_url preference at a closed loopback port and then restoring it. The pay
 * and cutLogin tests also use RecordingChannel and the channel.account system property.
 */
package sdk.newsdk.com.juhesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;

import com.belvenor.belvenor;
import com.example.xykjsdk.util.PreferenceUtil;
import com.zenrotor.huounion.huochannel.RecordingChannel;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.LinkedHashMap;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;
import testsupport.SdkTestBase;

/** Jobs 2-10: the game calls the aggregation SDK after init and waits for its listener. */
public class JuheJobsTest extends SdkTestBase {
    private static final int START = JuheXinyouCallBackNumber.CallBack_Start;
    private static final int LOGIN = JuheXinyouCallBackNumber.CallBack_Login;
    private static final int ROLE = JuheXinyouCallBackNumber.CallBack_CreatRole;
    private static final int PAID = JuheXinyouCallBackNumber.CallBack_PaySuccess;
    private static final int UNPAID = JuheXinyouCallBackNumber.CallBack_PayFail;
    private static final int EXIT = JuheXinyouCallBackNumber.CallBack_LoginExit;
    /**
     * The base recorder is declared as XinyouListener but built as a JuheXinyouListener, so this
     * cast holds.
     */
    private final JuheXinyouListener rec = (JuheXinyouListener) recorder;
    private juhexykjsdk sdk;

    private void init() {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        sdk = juhexykjsdk.getInstance(game);
        sdk.init(new JuheIninModel(), rec);
        pumpUntil(() -> codes.contains(START));
        // Clearing after Start leaves only the results of the test's own calls.
        codes.clear();
        datas.clear();
    }

    private JuheLoginback login() {
        sdk.login(rec);
        pumpUntil(() -> codes.contains(LOGIN));
        // Entries in datas are added in step with codes, so the LOGIN code's index also finds its
        // data.
        return (JuheLoginback) datas.get(codes.indexOf(LOGIN));
    }

    /** Points the aggregation server at a closed port, so requests fail to connect. */
    private String serverDown() throws Exception {
        // Returns the old URL so the caller can restore it; the new port was bound and then
        // closed, so nothing listens there.
        String url = PreferenceUtil.getString(game, "jh_server_url");
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PreferenceUtil.putString(game, "jh_server_url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        return url;
    }

    @Test
    public void loginGivesServerAccount() throws Exception {
        init();
        String url = serverDown();
        sdk.login(rec);
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_LoginFail));
        PreferenceUtil.putString(game, "jh_server_url", url);
        JuheLoginback back = login();
        // Login stores uid, name and token in preferences, and those must match the returned
        // object.
        assertEquals(back.getUid(), PreferenceUtil.getString(game, "xy_uid"));
        assertEquals(back.getUname(), PreferenceUtil.getString(game, "xy_uname"));
        assertEquals(PreferenceUtil.getString(game, "xy_Token"), back.getToken());
        assertFalse(back.getUid().isEmpty() || back.getUname().isEmpty() || back.getToken().isEmpty());
    }

    @Test
    public void roleIsSentOnlyAfterLogin() throws Exception {
        init();
        JuheCreatRoleModel role = new JuheCreatRoleModel();
        role.setRoleid("r1");
        role.setRolename("勇者");
        role.setLevel("3");
        role.setSid("s1");
        role.setSname("一区");
        String url = PreferenceUtil.getString(game, "jh_server_url");
        // A live socket on a fresh port catches any connection: if creatRole sends before login,
        // accept returns and the test fails; a 500 ms timeout means nothing was sent.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            PreferenceUtil.putString(game, "jh_server_url", "http://127.0.0.1:" + probe.getLocalPort());
            sdk.creatRole(role, rec);
            probe.setSoTimeout(500);
            probe.accept();
            fail("role sent without login");
        } catch (SocketTimeoutException expected) {
            PreferenceUtil.putString(game, "jh_server_url", url);
        }
        login();
        url = serverDown();
        sdk.creatRole(role, rec);
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_CreatRoleFail));
        PreferenceUtil.putString(game, "jh_server_url", url);
        codes.clear();
        sdk.creatRole(role, rec);
        // Waiting for exact counts keeps the creatRole and upRole results apart and in order.
        pumpUntil(() -> codes.size() == 1);
        sdk.upRole(role, rec);
        pumpUntil(() -> codes.size() == 2);
        assertEquals(Arrays.asList(ROLE, ROLE), codes);
        // The model's level "3" reaches the union SDK's game role as the integer 3.
        assertEquals("勇者", HuoUnionSDK.getInstance().getGameRole().getRoleName());
        assertEquals(3, HuoUnionSDK.getInstance().getGameRole().getRoleLevel());
        assertFalse(PreferenceUtil.getString(game, "xy_sid").isEmpty());
    }

    @Test
    public void payIsUnpaidUntilTheChannelPays() throws Exception {
        init();
        login();
        // Watches the pay handed to the channel; the finally block puts the earlier manager back.
        RecordingChannel channel = RecordingChannel.install();
        try {
            JuhePayModel pay = new JuhePayModel();
            pay.setMoney("6");
            pay.setGoodid("g1");
            pay.setGoodname("金币");
            // With the server unreachable no order is made, so the channel never receives a pay.
            String url = serverDown();
            sdk.Pay(pay, rec);
            pumpUntil(() -> codes.contains(UNPAID));
            assertNull(channel.pay);
            PreferenceUtil.putString(game, "jh_server_url", url);
            String uid = PreferenceUtil.getString(game, "xy_uid");
            PreferenceUtil.putString(game, "xy_uid", "unknown"); // the server refuses the order
            codes.clear();
            sdk.Pay(pay, rec);
            pumpUntil(() -> codes.contains(UNPAID));
            assertNull(channel.pay);
            PreferenceUtil.putString(game, "xy_uid", uid);
            codes.clear();
            // A valid order reaches the channel at price 6, but without paying set the channel's
            // own billing answers unpaid.
            sdk.Pay(pay, rec);
            pumpUntil(() -> codes.contains(UNPAID));
            assertFalse(codes.contains(PAID));
            assertEquals(6f, channel.pay.getProduct_price(), 0);
            // With paying set, the recorder reports success at once, and that must come out as
            // PaySuccess.
            channel.paying = true;
            sdk.Pay(pay, rec);
            pumpUntil(() -> codes.contains(PAID));
        } finally {
            channel.restore();
        }
    }

    @Test
    public void loginoutReportsExit() {
        init();
        sdk.loginout(rec);
        pumpUntil(() -> codes.contains(EXIT));
    }

    @Test
    public void cutLoginLogsInAgain() {
        init();
        String first = login().getUname();
        codes.clear();
        datas.clear();
        // With this property set, the second login must end with a user name different from the
        // first.
        System.setProperty("channel.account", "player2");
        try {
            sdk.cutLogin(rec);
            pumpUntil(() -> codes.contains(LOGIN));
        } finally {
            System.clearProperty("channel.account");
        }
        // cutLogin reports exit first and then a new login, so index 1 holds that login's data.
        assertEquals(Arrays.asList(EXIT, LOGIN), codes);
        assertNotEquals(first, ((JuheLoginback) datas.get(1)).getUname());
    }

    @Test
    public void loginoutGameReportsExitGame() {
        init();
        sdk.loginoutGame(rec);
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_LoginExitGame));
    }

    @Test
    public void emptyChannelCallsSendNothing() {
        init();
        sdk.realname(rec);
        sdk.showFlat();
        sdk.hindFlat();
        sdk.juheonCreate();
        sdk.juheonStart();
        sdk.juheonRestart();
        sdk.juheonResume();
        sdk.juheonPause();
        sdk.juheonStop();
        sdk.juheonDestroy();
        // Any late reply gets 300 ms to arrive before the check that nothing came.
        pumpFor(300);
        assertTrue(codes.isEmpty());
    }

    @Test
    public void storagePermissionAskedOnlyWhenMissing() {
        ShadowApplication app = shadowOf(game.getApplication());
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted no request is made; after a denial the request must name that
        // permission.
        juhexykjsdk.getInstance(game).verifyStoragePermissions(game);
        assertNull(shadowOf(game).getLastRequestedPermission());
        app.denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        juhexykjsdk.getInstance(game).verifyStoragePermissions(game);
        assertTrue(Arrays.asList(shadowOf(game).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    @Test
    public void helpers() throws Exception {
        JuhePayModel model = new JuhePayModel();
        model.setMoney("6");
        // Each model field becomes an entry: money "6", unset fields such as uid as empty strings,
        // eight in all.
        LinkedHashMap<String, String> map = juhexykjsdk.getObjectToMap(model);
        assertEquals("6", map.get("money"));
        assertEquals("", map.get("uid"));
        assertEquals(8, map.size());
        juhexykjsdk sdk = juhexykjsdk.getInstance(game);
        assertEquals(12, sdk.stringpreInt("12"));
        // Text that isn't a number gives 0 instead of throwing.
        assertEquals(0, sdk.stringpreInt("十二"));

        Bundle meta = new Bundle();
        meta.putString("channel", "c1");
        meta.putInt("appid", 7);
        // String and int meta-data are read by separate helpers, and reading the int key as a
        // string gives null.
        RuntimeEnvironment.getApplication().getApplicationInfo().metaData = meta;
        belvenor union = belvenor.getInstance(game);
        assertEquals("c1", belvenor.getMetaDataValue(game, "channel"));
        assertEquals(7, union.getMetaDataIntValue(game, "appid"));
        assertNull(belvenor.getMetaDataValue(game, "appid"));
        assertEquals(0, union.stringpreInt("x"));
        // belvenor's stringpreInt also shows a toast on bad input.
        assertEquals("请输入正确的游戏标识", ShadowToast.getTextOfLatestToast());

        map.clear();
        map.put("b", "2");
        map.put("a", "1");
        // mapToList follows insertion order, not key order: b then a.
        assertEquals(Arrays.asList("2", "1"), union.mapToList(map));
    }
}
