package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ad.yhb.service.AdDataService;
import com.ad.yhb.util.AdPrefs;
import com.ad.ymad.data.YmAdApi;
import com.ixlefen.ikeyboard.theme.retro.SplashActivity;
import com.ixlefen.ikeyboard.theme.retro.ThemeDemoActivity;
import com.ixlefen.ikeyboard.theme.setings.AppConstant;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubs.AppServers;

/**
 * Runs each test against the stand-in servers, with the app's singletons cleared: Robolectric
 * keeps static fields from one test to the next.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedAppTest {

    protected AppServers servers;
    protected Application app;

    @Before
    public void startServers() throws Exception {
        app = RuntimeEnvironment.getApplication();
        servers = AppServers.start();
        // Option 2 by default, so every test gets the ad API unless it writes another option.
        servers.setAdOption(app.getPackageName(), "2");
        // These static singletons would otherwise keep the previous test's Application and ad
        // data.
        for (String[] field : new String[][]{{"com.ad.ymad.data.YmAdApi", "api"},
                {"com.ad.ymad.data.YmAdData", "instance"}, {"com.ad.yhb.util.AdPrefs", "instance"}}) {
            Field f = Class.forName(field[0]).getDeclaredField(field[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        AppConstant.apiData = null;
        ThemeDemoActivity.sJson = null;
        // Destroyed so that each test initialises the loader afresh; the check skips a loader that
        // was never set up.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    @After
    public void stopServers() {
        // Clears the proxy properties, so no later request is sent to the closed port.
        servers.stop();
    }

    /** Runs the main looper, and waits for other threads' work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Fails with "timed out" after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs the work posted to the main looper; the 20 ms sleep lets worker threads
            // move on between checks.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt turns into a test failure.
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that the given one starts next. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the app as the launcher does and returns the theme screen that the splash opens. */
    protected ThemeDemoActivity launch() {
        // Uses the intent the launcher would send, so the splash starts as it does on the device.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(ThemeDemoActivity.class, nextStarted(splash)).setup().get();
    }
}
