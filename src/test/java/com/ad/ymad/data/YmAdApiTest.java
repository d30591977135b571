package com.ad.ymad.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.ad.yhb.util.AdCacheStore;
import com.ad.yhb.util.AdDatabase;
import com.ixlefen.ikeyboard.theme.setings.AppConstant;

import org.junit.Test;

import testing.StubbedAppTest;

/** Job 11: the ad API loads ads from the ad server, and a click opens one and calls its tracking link. */
public class YmAdApiTest extends StubbedAppTest {

    private YmAdApi loaded() throws Exception {
        YmAdApi api = YmAdApi.getInstance(app, "YM_APP_ID", "YM_CLICK_SLOT_ID");
        waitFor(() -> api.data.saveTool.getIds().length == 3 && !YmAdData.poolIsRun);
        return api;
    }

    private Intent nextStartedByApp() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loadedAdsAreStoredAndAClickOpensOneInTheBrowserOrMarketAndTracksIt() throws Exception {
        YmAdApi api = loaded();
        try (AdDatabase database = new AdDatabase(app)) {
            for (String id : api.data.saveTool.getIds()) {
                assertTrue(database.find(app, id).getUrl().startsWith("market://details?id=com.adpartner.app"));
            }
        }
        assertTrue(api.hasData());

        api.click_ad(app);
        Intent browser = nextStartedByApp();
        assertEquals("market", browser.getData().getScheme());
        assertNull(browser.getComponent());
        waitFor(() -> servers.trackingCalls() == 1);

        PackageInfo market = new PackageInfo();
        market.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(market);
        api.click_ad(app);
        assertEquals("com.android.vending.AssetBrowserActivity", nextStartedByApp().getComponent().getClassName());
        waitFor(() -> servers.trackingCalls() == 2);
    }

    @Test
    public void clickYmAdWithoutTheApiOpensTheDefaultMarketPage() {
        AppConstant.clickYmAd(app);
        assertEquals(Uri.parse(AppConstant.DEFAULT_URL), nextStartedByApp().getData());
        assertNotNull(AppConstant.apiData);
    }

    @Test
    public void usedIdsAreSkippedAFullRoundClearsTheStoreAndTheDatabaseIsTheFallback() throws Exception {
        YmAdData data = loaded().data;
        AdCacheStore store = data.saveTool;
        String[] ids = store.getIds();
        store.markUsed(ids[0]);
        assertEquals(ids[1], data.getReadyData().getId());
        assertTrue(store.isUsed(ids[1]));

        store.markUsed(ids[2]);
        assertEquals(ids[0], data.getReadyData().getId());
        assertFalse(store.isReady());

        assertNotNull(data.getReadyData());
        assertFalse(store.isReady());
    }
}
