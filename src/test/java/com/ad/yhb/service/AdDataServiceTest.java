package com.ad.yhb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ad.yhb.util.AdDatabase;
import com.ad.yhb.util.AdPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import testing.StubbedAppTest;

/** The service keeps a refresh interval in seconds and refreshes the ads every interval. */
public class AdDataServiceTest extends StubbedAppTest {

    private AdPrefs storedAdAddress() {
        AdPrefs prefs = AdPrefs.getInstance(app);
        prefs.put("AD_JAR_SID", "YM_CLICK_SLOT_ID");
        prefs.put("AD_AID_SID", "YM_APP_ID");
        prefs.put("AD_APIADDRESS_SID", "http://native.adserver.example/search.php?sid=YM_CLICK_SLOT_ID&aid=YM_APP_ID&adnum=2");
        return prefs;
    }

    /** Nothing is refreshed until the looper's clock reaches the interval. */
    private void refreshesAfter(int seconds) {
        try (AdDatabase database = new AdDatabase(app)) {
            // One second short of the interval, nothing may be stored yet.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds - 1));
            assertNull(database.findAny(app));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The load runs on a worker thread, so the row appears some time after the refresh
            // fires.
            waitFor(() -> database.findAny(app) != null);
        }
    }

    @Test
    public void aCountOutOfRangeAsksTheIntervalStoresItAndRefreshesAfterIt() {
        AdPrefs prefs = storedAdAddress();
        prefs.put("SAVE_TIMEDELAY_KEY_REQ", 23);
        servers.setInterval(5);
        AdDataService service = Robolectric.buildService(AdDataService.class).create().get();
        // The answer's thread stores the interval and then schedules the refresh: wait for both.
        waitFor(() -> service.objHandler.hasCallbacks(service.mTasks));
        // The interval is stored as a long, so it is read back with getLong.
        assertEquals(5, prefs.getLong("SAVE_TIMEDELAY_VALUE_REQ", 0));
        refreshesAfter(5);
        // No ad number was stored, so the refresh replaced adnum=2 with the default of 20.
        assertEquals("http://native.adserver.example/search.php?sid=YM_CLICK_SLOT_ID&aid=YM_APP_ID&adnum=20",
                prefs.getString("AD_APIADDRESS_SID"));
    }

    @Test
    public void aStoredIntervalRefreshesToo() {
        // Put as a Long because the key is read with getLong, which throws on an Integer.
        storedAdAddress().put("SAVE_TIMEDELAY_VALUE_REQ", 7L);
        Robolectric.buildService(AdDataService.class).create();
        refreshesAfter(7);
    }
}
