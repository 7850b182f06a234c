/*
 * Builds a small ZIP in place of the game's package, holding two encrypted config entries under
 * META-INF and a third config in the archive comment, then checks what ConfigUtils reads from
 * each. A Context wrapper points both package paths at that file. Each config names its own
 * server, so the assertions show which source set HttpInterface's fields and the saved settings.
 * The comment is read after the adress entry, so its values must replace that entry's.
 */
package com.example.xykjsdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;

import com.example.xykjsdk.http.HttpInterface;
import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import testsupport.SdkTestBase;

public class ConfigUtilsTest extends SdkTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Base64(AES/CBC(json)) with the SDK's key, padded as ConfigUtils pads it, as key and IV. */
    private static String config(String name) throws Exception {
        // Every value embeds the name, so each source's settings can be told apart.
        String json = "{\"usersource\":\"src-" + name + "\",\"url\":\"http://" + name + ".example/api/\",\"pid\":\"pid-"
                + name + "\",\"pkey\":\"key-" + name + "\"}";
        byte[] key = "0000AES_KEY_HERE".getBytes(StandardCharsets.US_ASCII);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The same key bytes serve as both the AES key and the IV.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Low byte first, then high; only the lowest 16 bits survive, so 300 gives {44, 1}.
     */
    private static byte[] le(int n) {
        return new byte[]{(byte) n, (byte) (n >> 8)};
    }

    /**
     * Checks both the static fields and the copies saved under urlbase, urlpid and urlkey.
     */
    private static void assertServer(Context context, String name) {
        assertEquals("http://" + name + ".example/api/", HttpInterface.URL_Base);
        assertEquals("pid-" + name, HttpInterface.URL_Pid);
        assertEquals("key-" + name, HttpInterface.URL_Key);
        assertEquals(HttpInterface.URL_Base, PreferenceUtil.getString(context, "urlbase"));
        assertEquals(HttpInterface.URL_Pid, PreferenceUtil.getString(context, "urlpid"));
        assertEquals(HttpInterface.URL_Key, PreferenceUtil.getString(context, "urlkey"));
    }

    @Test
    public void packagedConfigGivesUserSourceAndServerSettings() throws Exception {
        File apk = tmp.newFile("game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"xinyou", "adress"}) {
                zip.putNextEntry(new ZipEntry("META-INF/" + name + ".properties"));
                zip.write(config(name).getBytes(StandardCharsets.US_ASCII));
                zip.closeEntry();
            }
        }
        // The packer's comment: the config followed by its own length (2 bytes, little-endian),
        // which getZipComment reads from the end of the file.
        byte[] comment = config("comment").getBytes(StandardCharsets.US_ASCII);
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // The archive's last two bytes are the end record's comment length, still zero here;
            // they are overwritten and the comment appended after them.
            file.seek(file.length() - 2);
            // The length counts the config plus its two trailing length bytes, so a 44-byte config
            // gives 46.
            file.write(le(comment.length + 2));
            file.write(comment);
            file.write(le(comment.length));
        }
        // The game's own package, seen through its Context (Robolectric's getPackageResourcePath
        // does not follow ApplicationInfo.sourceDir, and changing either would leak to other tests).
        Context packaged = new ContextWrapper(game) {
            @Override
            public String getPackageResourcePath() {
                return apk.getPath();
            }

            @Override
            public ApplicationInfo getApplicationInfo() {
                // A copy, so only this wrapper reports the new sourceDir.
                ApplicationInfo info = new ApplicationInfo(super.getApplicationInfo());
                info.sourceDir = apk.getPath();
                return info;
            }
        };
        // The xinyou entry supplies the user source.
        assertEquals("src-xinyou", ConfigUtils.getProperty(packaged));
        // Reads the adress entry; its effect is checked through the server settings.
        ConfigUtils.getPropertyAddress(packaged);
        assertServer(packaged, "adress");
        assertEquals("src-comment", ConfigUtils.getComment(packaged));
        // Read after the adress entry, the comment's settings have replaced it.
        assertServer(packaged, "comment");
    }
}
