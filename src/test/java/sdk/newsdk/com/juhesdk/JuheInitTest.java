package sdk.newsdk.com.juhesdk;

import static org.junit.Assert.assertEquals;

import android.Manifest;

import com.example.xykjsdk.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Shadows;

import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import testsupport.SdkTestBase;

public class JuheInitTest extends SdkTestBase {

    @Test
    public void initReachesChannelAndReportsStart() {
        Shadows.shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JuheIninModel model = new JuheIninModel();
        model.setXy_pid("p1");
        model.setXy_gid("g1");
        juhexykjsdk.getInstance(game).init(model, (code, data) -> {
            codes.add(code);
        });
        pumpUntil(() -> codes.contains(JuheXinyouCallBackNumber.CallBack_Start));
        assertEquals(Bean.BeanPid, PreferenceUtil.getString(game, "xy_pid"));
    }
}
