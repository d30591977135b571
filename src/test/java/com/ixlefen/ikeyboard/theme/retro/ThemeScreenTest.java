package com.ixlefen.ikeyboard.theme.retro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galdedex.theme.Glass.R;
import com.ixlefen.ikeyboard.theme.retro.utils.BitmapUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;
import com.ixlefen.ikeyboard.theme.setings.AppConstant;
import com.ixlefen.ikeyboard.theme.setings.Settings;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solo.adsdk.AdsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import testing.StubbedAppTest;

/** What the theme screen shows and does. */
public class ThemeScreenTest extends StubbedAppTest {

    private static final String KEYBOARD = "com.aka.inputmethod";

    /**
     * Sets the theme data directly, without the splash or a network fetch.
     */
    private ActivityController<ThemeDemoActivity> bundled() {
        ThemeDemoActivity.sJson = FileUtils.getStringFromAssetFile(app, "theme_apk_default.json");
        return Robolectric.buildActivity(ThemeDemoActivity.class).setup();
    }

    private void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // The version code places a package below or above the screen's version checks.
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void recommendedIconsAreLoadedAndATapOpensThatThemesPlayPage() {
        ThemeDemoActivity screen = launch();
        ViewGroup row = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.recommend_theme_hor_listview)).getChildAt(0);
        // Waits until the icon is in the loader's disk cache before tapping.
        waitFor(() -> ImageLoader.getInstance().getDiskCache().get("http://img.gamesite.example/icons/forest.png").exists());
        // Children 1 and 2 are the second and third recommended themes.
        row.getChildAt(1).findViewById(R.id.recommend_img).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        // With no market package installed, the tap opens the https Play link.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.galdedex.theme.Forest"), play.getData());

        install("com.android.vending", 1);
        row.getChildAt(2).findViewById(R.id.recommend_img).performClick();
        Intent market = shadowOf(screen).getNextStartedActivity();
        // With com.android.vending installed, the tap opens a market: URI pinned to that package.
        assertEquals(Uri.parse("market://details?id=com.galdedex.theme.Desert"), market.getData());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void withoutAListedKeyboardTheDownloadButtonOpensTheTopOneElseTheMenuShows() {
        ActivityController<ThemeDemoActivity> controller = bundled();
        ThemeDemoActivity screen = controller.get();
        assertEquals(View.GONE, screen.findViewById(R.id.menu_entry).getVisibility());
        screen.findViewById(R.id.download_ime).performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + KEYBOARD),
                shadowOf(screen).getNextStartedActivity().getData());

        // A package named after the keyboard with ".lite" added is enough to count as installed.
        install(KEYBOARD + ".lite", 1);
        // Pausing and resuming makes the screen check the installed packages again.
        controller.pause().resume();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.menu_entry).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.download_ime).getVisibility());
    }

    @Test
    public void getMoreToastsWithoutTheKeyboardElseOpensItsNavigation() {
        ActivityController<ThemeDemoActivity> controller = bundled();
        ThemeDemoActivity screen = controller.get();
        screen.findViewById(R.id.get_more).performClick();
        assertEquals("AKA inputmethod is not installed!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Version 100 lets the tap open the keyboard's NavigationActivity, marked with from_third.
        install(KEYBOARD, 100);
        controller.pause().resume();
        screen.findViewById(R.id.get_more).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(KEYBOARD, open.getComponent().getPackageName());
        assertEquals("com.qisi.ikeyboarduirestruct.NavigationActivity", open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_third", false));
    }

    @Test
    public void theMenuPopupSharesFollowsAndApplies() throws Exception {
        // Sharing writes a JPEG to external storage, which must be mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        install(KEYBOARD, 100);
        ThemeDemoActivity screen = bundled().get();
        View menu = screen.findViewById(R.id.menu_entry);
        menu.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // A second tap on the entry closes the open popup.
        menu.performClick();
        assertFalse(popup.isShowing());

        menu.performClick();
        popup.getContentView().findViewById(R.id.item1).performClick();
        assertFalse(popup.isShowing());
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        byte[] jpeg = Files.readAllBytes(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).toPath());
        // FF D8 is the start-of-image marker every JPEG begins with.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{jpeg[0], jpeg[1]});
        // A view that was never measured or laid out must still convert to a bitmap.
        ImageView notLaidOut = new ImageView(app);
        notLaidOut.setImageResource(R.drawable.keyboard_preview);
        assertNotNull(BitmapUtils.convertViewToBitmap(notLaidOut));

        popup.getContentView().findViewById(R.id.item2).performClick();
        assertEquals("fb", shadowOf(screen).getNextStartedActivity().getData().getScheme());

        // A keyboard at its bound version (120) is opened; a newer one, enabled and chosen, gets the broadcast.
        popup.getContentView().findViewById(R.id.item3).performClick();
        assertEquals(KEYBOARD, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        install(KEYBOARD, 121);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(KEYBOARD, KEYBOARD + ".Ime", "AKA", null)));
        // The stored default is package/class, matching the InputMethodInfo above.
        Secure.putString(app.getContentResolver(), Secure.DEFAULT_INPUT_METHOD, KEYBOARD + "/.Ime");
        popup.getContentView().findViewById(R.id.item3).performClick();
        // The newer keyboard gets no activity, only a broadcast whose action is the keyboard's
        // package.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(KEYBOARD, broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getStringExtra("themepackname"));
        assertEquals("Glass Keyboard Theme", broadcast.getStringExtra("themename"));
    }

    @Test
    public void anEnabledAppRecommendationShowsOnceItsIconLoaded() {
        BitmapUtils.InitImageLoader(app);
        // Pausing the loader holds the icon back until after the collection below.
        ImageLoader.getInstance().pause();
        ThemeDemoActivity screen = launch();
        // The loader holds its targets weakly: a collection before the icon arrives must not lose it.
        System.gc();
        ImageLoader.getInstance().resume();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.app_img).performClick();
        assertEquals(Uri.parse("http://www.gamesite.example/notes"), shadowOf(screen).getNextStartedActivity().getData());
        dialog.findViewById(R.id.app_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noAppRecommendationShowsOnAScreenLeftOrRotatedAwayBeforeItsIconLoaded() {
        BitmapUtils.InitImageLoader(app);
        ImageLoader.getInstance().pause();
        // Covers both ways of leaving: finish, and a full destroy as on rotation.
        launch().finish();
        Robolectric.buildActivity(ThemeDemoActivity.class).setup().pause().stop().destroy();
        ImageLoader.getInstance().resume();
        boolean[] loaded = {false};
        // Loading the same icon proves it has arrived; any dialog waiting on it would be posted by
        // then.
        ImageLoader.getInstance().loadImage("http://img.gamesite.example/icons/app.png", new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loaded[0] = true;
            }
        });
        waitFor(() -> loaded[0]);
        // Gives a posted dialog 500 ms to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void theAdOptionDropsTheApiStartsAdsManagerOrCachesAds() {
        // Option 2 keeps the ad API.
        Settings.writeAdOption(PreferenceManager.getDefaultSharedPreferences(app), 2);
        bundled();
        assertNotNull(AppConstant.apiData);

        // Option 1 drops the API and hands AdsManager the screen and app id "570".
        Settings.writeAdOption(PreferenceManager.getDefaultSharedPreferences(app), 1);
        ThemeDemoActivity screen = bundled().get();
        assertNull(AppConstant.apiData);
        assertEquals(screen, AdsManager.getInstance().context);
        assertEquals("570", AdsManager.getInstance().appId);

        // Even with ads cached, option 0 drops the API.
        AppConstant.cacheYmAd(app);
        Settings.writeAdOption(PreferenceManager.getDefaultSharedPreferences(app), 0);
        bundled();
        assertNull(AppConstant.apiData);
    }

    @Test
    public void analyticsRecordsTheScreensSession() {
        bundled().pause();
        // Pausing ends the session, which the analytics library records in its preferences under
        // the activity's name.
        waitFor(() -> app.getSharedPreferences("umeng_general_config", 0).getString("activities", "")
                .contains(ThemeDemoActivity.class.getName()));
    }
}
