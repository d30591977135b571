package com.ad.ymad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.ad.yhb.util.AdCacheStore;
import com.ad.yhb.util.AdDatabase;
import com.ad.yhb.util.AdHelper;
import com.ad.yhb.util.AdPrefs;
import com.ixlefen.ikeyboard.theme.setings.AppConstant;

import org.junit.Test;

import java.lang.reflect.Method;

import testing.StubbedAppTest;

/** The ad API loads ads from the ad server, and a click opens one and calls its tracking link. */
public class YmAdApiTest extends StubbedAppTest {

    /**
     * Waits for three stored ids, the number the ad server answers for a slot, and for poolIsRun
     * to fall, so that no load is still writing the store when a test reads it.
     */
    private YmAdApi loaded() throws Exception {
        YmAdApi api = YmAdApi.getInstance(app, "YM_APP_ID", "YM_CLICK_SLOT_ID");
        waitFor(() -> api.data.saveTool.getIds().length == 3 && !YmAdData.poolIsRun);
        return api;
    }

    private Intent nextStartedByApp() {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out, since a lambda cannot assign
        // a local.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loadedAdsAreStoredAndAClickOpensOneInTheBrowserOrMarketAndTracksIt() throws Exception {
        YmAdApi api = loaded();
        try (AdDatabase database = new AdDatabase(app)) {
            for (String id : api.data.saveTool.getIds()) {
                // The server numbers each ad's package from 1 to 3, so only the common prefix is
                // checked.
                assertTrue(database.find(app, id).getUrl().startsWith("market://details?id=com.adpartner.app"));
            }
        }
        assertTrue(api.hasData());

        api.click_ad(app);
        Intent browser = nextStartedByApp();
        assertEquals("market", browser.getData().getScheme());
        // With no market package installed, the intent names no component, so any handler of the
        // URI may take it.
        assertNull(browser.getComponent());
        // Only /track counts, not the /tracked redirect target, so each click adds exactly one.
        waitFor(() -> servers.trackingCalls() == 1);

        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(market);
        api.click_ad(app);
        // Once com.android.vending is installed, the click names that app's activity.
        assertEquals("com.android.vending.AssetBrowserActivity", nextStartedByApp().getComponent().getClassName());
        waitFor(() -> servers.trackingCalls() == 2);
    }

    @Test
    public void clickYmAdWithoutTheApiOpensTheDefaultMarketPage() {
        AppConstant.clickYmAd(app);
        assertEquals(Uri.parse(AppConstant.DEFAULT_URL), nextStartedByApp().getData());
        // Even without the API set up, the click leaves apiData set.
        assertNotNull(AppConstant.apiData);
    }

    @Test
    public void theAdRequestSendsTheOperatorsMccAndMnc() throws Exception {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("310260");
        loaded();
        // "310260" splits into mcc 310 and mnc 260; the ampersands on both sides show they are
        // separate query parameters.
        assertTrue(AdPrefs.getInstance(app).getString("AD_APIADDRESS_SID").contains("&mcc=310&mnc=260&"));
    }

    /** The pick a click makes; it waits for a running load, and there is none here. */
    private static AdHelper clickPick(YmAdData data) throws Exception {
        Method getBestData = YmAdData.class.getDeclaredMethod("getBestData");
        // setAccessible allows the call whatever the method's access.
        getBestData.setAccessible(true);
        return (AdHelper) getBestData.invoke(data);
    }

    @Test
    public void hasDataUsesUpNoAdAClickSkipsUsedIdsAFullRoundClearsTheStoreAndTheDatabaseIsTheFallback() throws Exception {
        YmAdApi api = loaded();
        YmAdData data = api.data;
        AdCacheStore store = data.saveTool;
        String[] ids = store.getIds();
        assertTrue(api.hasData());
        assertTrue(store.isReady());
        assertFalse(store.isUsed(ids[0]));

        // With ids[0] used, the pick takes ids[1] and marks it used.
        store.markUsed(ids[0]);
        assertEquals(ids[1], clickPick(data).getId());
        assertTrue(store.isUsed(ids[1]));

        // All three are now used, so the pick clears the store and starts again at ids[0].
        store.markUsed(ids[2]);
        assertEquals(ids[0], clickPick(data).getId());
        assertFalse(store.isReady());

        // With the store not ready, the pick still yields an ad, read from the database.
        assertNotNull(clickPick(data));
        assertFalse(store.isReady());
    }
}
