package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvenor.XinyouListener;
import com.example.xykjsdk.http.HttpInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdk.newsdk.com.juhesdk.Bean;
import standin.StandInServer;

/**
 * Starts the stand-in server on loopback, points both SDKs' settings at it, opens a plain game
 * Activity and records every result code a listener receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected StandInServer server;
    protected Activity game;
    protected final List<Integer> codes = new ArrayList<>();
    protected final List<Object> datas = new ArrayList<>();

    /** Records (code, data) of every result. */
    protected final XinyouListener recorder = new sdk.newsdk.com.juhesdk.JuheXinyouListener() {
        @Override
        public void onSuccess(int resultCode, Object object) {
            codes.add(resultCode);
            datas.add(object);
        }
    };

    @Before
    public void startServer() {
        server = new StandInServer(0);
        server.start();
        HttpInterface.URL_Base = server.platformUrl();
        HttpInterface.URL_Pid = "1001";
        HttpInterface.URL_Key = "test-key";
        Bean.BeanURL_Base = server.baseUrl();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after 10 s. */
    protected void pumpUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending replies arrive for a short while, for checks that nothing happens. */
    protected void pumpFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
