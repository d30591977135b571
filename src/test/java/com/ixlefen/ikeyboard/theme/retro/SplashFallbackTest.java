package com.ixlefen.ikeyboard.theme.retro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import testing.StubbedAppTest;

/** Offline, or on a failed answer, the splash uses the cached data, else the bundled one. */
public class SplashFallbackTest extends StubbedAppTest {

    private static final String CACHED = "{\"cached\": true}";

    @Test
    public void offlineWaitsThreeSecondsWithAToastThenUsesTheBundledDataOrTheCache() {
        // A null active network counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("No NetWork Connected", ShadowToast.getTextOfLatestToast());
        // At 2900 ms nothing has started; the next 100 ms reaches the 3000 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ThemeDemoActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // No cache exists yet, so the bundled asset is used.
        assertEquals(FileUtils.getStringFromAssetFile(app, "theme_apk_default.json"), ThemeDemoActivity.sJson);

        // Once a cache is written, it wins over the bundled data.
        FileUtils.writeStringToFileCache(app, "theme_apk_json.json", CACHED);
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(CACHED, ThemeDemoActivity.sJson);
    }

    @Test
    public void aFailedAnswerUsesTheCacheElseTheBundledData() throws Exception {
        // The port is released when the socket closes, so the proxy points at a port that refuses
        // connections, and the request fails. stopServers clears this property.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        // The failure arrives from another thread, so this waits for the start.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(FileUtils.getStringFromAssetFile(app, "theme_apk_default.json"), ThemeDemoActivity.sJson);

        FileUtils.writeStringToFileCache(app, "theme_apk_json.json", CACHED);
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(CACHED, ThemeDemoActivity.sJson);
    }
}
