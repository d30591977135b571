package com.ixlefen.ikeyboard.theme.retro.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.ixlefen.ikeyboard.theme.setings.AppConstant;
import com.ixlefen.ikeyboard.theme.setings.Settings;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import testing.StubbedAppTest;

/** The ad option is fetched and stored; a valid one runs initYmAdApi, which creates the API for 2. */
public class AdTasksTest extends StubbedAppTest {

    private final AtomicInteger initRuns = new AtomicInteger();
    /**
     * Counts each message after it is handled, that is, each run of initYmAdApi.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            initRuns.incrementAndGet();
        }
    };

    private int fetch(String answer) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        // -1 marks nothing fetched yet, so the wait ends only once an answer is stored.
        Settings.writeAdOption(preferences, -1);
        // A null answer makes the server reply 404.
        servers.setAdOption(app.getPackageName(), answer);
        AdTasks.getADStrategy(app, handler);
        waitFor(() -> Settings.readAdOption(preferences) != -1);
        return Settings.readAdOption(preferences);
    }

    @Test
    public void aValidOptionIsStoredAndOnlyTwoCreatesTheAdApi() {
        assertEquals(0, fetch("0"));
        waitFor(() -> initRuns.get() == 1);
        // Option 0 still runs initYmAdApi but creates no API.
        assertNull(AppConstant.apiData);

        assertEquals(2, fetch("2"));
        waitFor(() -> initRuns.get() == 2);
        assertNotNull(AppConstant.apiData);
    }

    @Test
    public void aFailedOrBadAnswerStoresTwo() {
        // A 404 and a non-number answer both store 2, and neither runs initYmAdApi.
        assertEquals(2, fetch(null));
        assertEquals(2, fetch("x"));
        assertEquals(0, initRuns.get());
    }
}
