package com.ixlefen.ikeyboard.theme.retro.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens Google Play pages and other links. Each start carries FLAG_ACTIVITY_NEW_TASK, since the
 * context may be no Activity, and a missing handler is only logged.
 */
public class GooglePlay {

    private static final String MARKET_PACKAGE = "com.android.vending";
    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String PLAY_DETAILS = "https://play.google.com/store/apps/details?id=";

    /**
     * The package's page in the market app when it is installed, else its Play web page.
     */
    public static void gotoGooglePlay(Context context, String packageName) {
        // setPackage keeps the market link in the market app instead of offering other handlers.
        if (PackageUtils.checkPackageInstalled(context, MARKET_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_DETAILS + packageName));
            intent.setPackage(MARKET_PACKAGE);
            start(context, intent);
        } else {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_DETAILS + packageName)));
        }
    }

    /**
     * A market or Play link goes to that package's page as gotoGooglePlay does; any other link
     * opens in a browser.
     */
    public static void openUrlOrGotoGooglePlay(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameter throws on opaque URIs such as mailto:, hence the isHierarchical check.
        String packageName = uri.isHierarchical() ? uri.getQueryParameter("id") : null;
        boolean isPlayLink = url.startsWith("market://") || "play.google.com".equals(uri.getHost());
        if (isPlayLink && !TextUtils.isEmpty(packageName)) {
            gotoGooglePlay(context, packageName);
        } else {
            start(context, new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void CustomJumpMarket(Context context, String marketUrl) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
