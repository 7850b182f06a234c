/*
 * Tests the aggregation SDK's init. Init reports CallBack_StartFail when its server can't be
 * reached and CallBack_Start once it can, storing pid and gid in preferences. It asks for phone
 * permission through the platform dialog when that permission is missing. With BeanCode off, it
 * takes pid, gid and server from an encrypted entry inside the app's own APK. Each init adds codes
 * to the shared list, which pumpUntil polls while running the main looper, and permission dialogs
 * are answered by feeding a result Intent back to the game activity.
 */
package sdk.newsdk.com.juhesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;

import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import testsupport.SdkTestBase;

public class JuheInitTest extends SdkTestBase {

    /**
     * Extra key under which the permission request carries the permission names, and under which
     * the result carries them back.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    private void init() {
        JuheIninModel model = new JuheIninModel();
        model.setXy_pid("p1");
        model.setXy_gid("g1");
        // Each init passes a new listener, but codes from every earlier init still land in the
        // same list.
        juhexykjsdk.getInstance(game).init(model, (code, data) -> {
            codes.add(code);
        });
    }

    private void grant() {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void initReachesChannelAndReportsStart() throws Exception {
        grant();
        String url = Bean.BeanURL_Base;
        // Binding port 0 and then closing the socket leaves a loopback port with nothing
        // listening, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Bean.BeanURL_Base = "http://127.0.0.1:" + closed.getLocalPort();
        }
        init();
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_StartFail));
        // With the URL restored, a second init shows that a failed start can be retried.
        Bean.BeanURL_Base = url;
        init();
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_Start));
        assertEquals(Bean.BeanPid, PreferenceUtil.getString(game, "xy_pid"));
        assertEquals(Bean.BeanGid, PreferenceUtil.getString(game, "xy_gid"));
    }

    /**
     * Without the phone and storage permissions the channel asks for them; a denial asks again, a grant starts it,
     * a denial for good ends init as failed.
     */
    @Test
    public void initAsksForPermissionsFirst() {
        init();
        // With a rationale to show, a denial counts as temporary: a toast appears and the request
        // is raised again.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answer(awaitPermissionRequest(), PackageManager.PERMISSION_DENIED);
        assertEquals("部分权限未获得，重新调起初始化获取授权", ShadowToast.getTextOfLatestToast());
        Intent again = awaitPermissionRequest();
        assertFalse(codes.contains(JuheXinyouCallBackNumber.CallBack_Start));
        grant();
        answer(again, PackageManager.PERMISSION_GRANTED);
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_Start));

        shadowOf(game.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // No rationale after a denial means denied for good, so init ends with StartFail and no
        // further request is made.
        shadowOf(game.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        init();
        answer(awaitPermissionRequest(), PackageManager.PERMISSION_DENIED);
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_StartFail));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    private Intent awaitPermissionRequest() {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // The array lets the lambda keep the intent it polled, because
        // getNextStartedActivityForResult removes it from the queue.
        pumpUntil(() -> (started[0] = shadowOf(game).getNextStartedActivityForResult()) != null);
        String[] names = started[0].intent.getStringArrayExtra(PERMISSION_NAMES);
        assertTrue(Arrays.asList(names).contains(Manifest.permission.READ_PHONE_STATE));
        assertFalse(Arrays.asList(names).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)); // never granted from Android 13
        return started[0].intent;
    }

    /** The platform's answer to a permission request, every permission given the same result. */
    private void answer(Intent request, int result) {
        // Builds the result a dialog would send: the same names with one result each, e.g. two
        // denied names give {-1, -1}.
        String[] names = request.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // Runs the SDK's result handling before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** With BeanCode not "true" the packaged config (META-INF/xinyousdk.properties) chooses server, pid and gid. */
    @Test
    public void packagedConfigDrivesInit() throws Exception {
        // The config is JSON naming pid p9, gid g9 and the test server's URL.
        String json = "{\"xy_pid\":\"p9\",\"xy_gid\":\"g9\",\"xy_server_url\":\"" + server.baseUrl() + "\"}";
        // The key comes from the SDK's own getkey, and its bytes serve as both the AES key and the
        // IV.
        byte[] key = juhexykjsdk.getInstance(game).getkey("YOUR_AES_KEY").getBytes("ASCII");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        File apk = File.createTempFile("game", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("META-INF/xinyousdk.properties"));
            // The entry's body is Base64 text of the ciphertext.
            zip.write(Base64.encode(cipher.doFinal(json.getBytes("UTF-8")), Base64.DEFAULT));
        }
        // Points the app's sourceDir at this zip so that init finds the entry there.
        game.getApplicationInfo().sourceDir = apk.getPath();
        grant();
        // Selects the packaged-config path; the finally block sets "true" again so later tests in
        // the same process see that value.
        Bean.BeanCode = "false";
        try {
            init();
            pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_Start));
        } finally {
            Bean.BeanCode = "true";
        }
        // Gid and server go under jh_ keys, while pid is stored as xy_pid.
        assertEquals("g9", PreferenceUtil.getString(game, "jh_gid"));
        assertEquals(server.baseUrl(), PreferenceUtil.getString(game, "jh_server_url"));
        assertEquals("p9", PreferenceUtil.getString(game, "xy_pid"));
    }
}
