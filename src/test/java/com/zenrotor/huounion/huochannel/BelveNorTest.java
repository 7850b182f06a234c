/*
 * Checks how the belvenor channel plugin handles role and pay calls, by putting a RecordingChannel
 * in place of the channel manager and reading back what it was given. Before each test,
 * permissions are granted and the recorder is installed, and only then does init run, because the
 * plugin keeps the manager it got at init. After each test the earlier manager is put back. Role
 * cases compare the Gson output of the RoleInfo the channel received; pay cases read the
 * CustomPayParam and the recorded callback codes.
 */
package com.zenrotor.huounion.huochannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.belvenor.XinyouCallBackNumber;
import com.belvenor.belvenor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;

import testsupport.SdkTestBase;

/** Rules of the channel plugin: role defaults and the pay order it builds, as the channel SDK receives them. */
public class BelveNorTest extends SdkTestBase {
    /**
     * Set fresh for every test; its role and pay fields hold the last objects the plugin passed
     * on.
     */
    private RecordingChannel channel;
    private belvenor union;

    @Before
    public void initChannel() throws Exception {
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        channel = RecordingChannel.install();
        union = belvenor.getInstance(game);
        union.init(new LinkedHashMap<>(), recorder);
    }

    @After
    public void restoreChannel() throws Exception {
        channel.restore();
    }

    /**
     * Builds an ordered map from alternating keys and values; an odd count throws on the missing
     * value.
     */
    private static LinkedHashMap<String, String> map(String... keyValues) {
        LinkedHashMap<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put(keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /**
     * Sends one creatRole call and returns the channel's RoleInfo as JSON, so each case is a
     * single string comparison.
     */
    private String role(String... keyValues) {
        union.creatRole(map(keyValues), recorder);
        return RecordingChannel.json(channel.role);
    }

    @Test
    public void roleDefaults() {
        // Empty values all fall back to "1" and role_level to 1, while creatRole sets role_vip 1
        // and event 2.
        assertEquals("{\"server_id\":\"1\",\"server_name\":\"1\",\"role_id\":\"1\",\"role_level\":1,"
                        + "\"role_name\":\"1\",\"role_vip\":1,\"event\":2}",
                role("role_id", "", "role_name", "", "server_id", "", "server_name", "", "role_level", ""));
        // Missing role_name and server_name take the values of role_id and server_id, and the
        // level -2 is raised to 1.
        assertEquals("{\"server_id\":\"s3\",\"server_name\":\"s3\",\"role_id\":\"r9\",\"role_level\":1,"
                        + "\"role_name\":\"r9\",\"role_vip\":1,\"event\":2}",
                role("role_id", "r9", "server_id", "s3", "role_level", "-2"));
        assertEquals("{\"server_id\":\"s3\",\"server_name\":\"一区\",\"role_id\":\"r9\",\"role_level\":7,"
                        + "\"role_name\":\"勇者\",\"role_vip\":1,\"event\":2}",
                role("role_id", "r9", "role_name", "勇者", "server_id", "s3", "server_name", "一区", "role_level", "7"));
        // Calling the channel class directly with null also yields all-"1" defaults, but with
        // role_vip 0 and event 1, unlike the creatRole path.
        BelveNor.getInstance().uploadRoleInfo(null);
        assertEquals("{\"server_id\":\"1\",\"server_name\":\"1\",\"role_id\":\"1\",\"role_level\":1,"
                + "\"role_name\":\"1\",\"role_vip\":0,\"event\":1}", RecordingChannel.json(channel.role));
    }

    @Test
    public void payOrderFromExt() {
        // Order id and price come from the JSON in ext: its "ext" value P5 replaces A1 as
        // cp_order_id, and game_price "6.5" becomes 6.5.
        union.Pay(map("cp_order_id", "A1", "ext", "{\"ext\":\"P5\",\"game_price\":\"6.5\"}"), recorder);
        assertEquals("P5", channel.pay.getCp_order_id());
        assertEquals(6.5f, channel.pay.getProduct_price(), 0);
        channel.pay = null;
        codes.clear();
        // A game_price that is not a number stops the order before it reaches the channel, and
        // PayFail is the only code reported.
        union.Pay(map("cp_order_id", "A2", "ext", "{\"ext\":\"P6\",\"game_price\":\"abc\"}"), recorder);
        assertNull(channel.pay);
        assertEquals(Arrays.asList(XinyouCallBackNumber.CallBack_PayFail), codes);
        // Without ext, cp_order_id is passed through as given and product_price is not read, which
        // leaves the price at 0.
        union.Pay(map("cp_order_id", "A3", "product_price", "6"), recorder);
        assertEquals("A3", channel.pay.getCp_order_id());
        assertEquals(0f, channel.pay.getProduct_price(), 0);
    }
}
