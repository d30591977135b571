package com.ad.yhb.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ad.yhb.listener.AdCallback;
import com.ad.yhb.listener.InitListener;
import com.ad.yhb.listener.LoadListener;
import com.ixlefen.ikeyboard.theme.retro.utils.DeviceUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.PackageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * One ad (id, url, tracking url), and the ad SDK's static helpers.
 */
public class AdHelper {

    private static final String KEY_SLOT_ID = "AD_JAR_SID";
    private static final String KEY_APP_ID = "AD_AID_SID";
    private static final String KEY_AD_NUM = "AD_ADNUM_SID";
    private static final String KEY_API_ADDRESS = "AD_APIADDRESS_SID";
    private static final int DEFAULT_AD_NUM = 20;
    /**
     * Applies to both connect and read, so each can wait up to 10 seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    private final String id;
    private final String url;
    private final String trackUrl;

    public AdHelper(String id, String url, String trackUrl) {
        this.id = id;
        this.url = url;
        this.trackUrl = trackUrl;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public static String getAppId(Context context) {
        return AdPrefs.getInstance(context).getString(KEY_APP_ID);
    }

    public static String getSlotId(Context context) {
        return AdPrefs.getInstance(context).getString(KEY_SLOT_ID);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getUserAgent(Context context) {
        // Null when the http.agent property is unset.
        return System.getProperty("http.agent");
    }

    /**
     * The MD5 of the id in hex, so the device id is never sent as it is.
     */
    public static String encodeId(String id) {
        try {
            // String.valueOf turns a null id into "null", so null is hashed instead of failing.
            // Any failure returns "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the 16-byte digest gives 32
                // characters. Locale.US keeps the digits ASCII.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when the device has no telephony service.
        return manager == null ? null : manager.getNetworkOperator();
    }

    /**
     * The SIM's country code, or the locale's country when there is no SIM.
     */
    public static String getIccId(Context context) {
        return DeviceUtils.getICC(context);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return PackageUtils.checkPackageInstalled(context, packageName);
    }

    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * GETs the url on a background thread, following redirects, and hands the body (null on
     * failure) to the listener.
     */
    public static void followRedirect(final String url, final AdResponseListener listener) {
        // The listener is called on this worker thread, not on the main thread.
        new Thread("ad-get") {
            @Override
            public void run() {
                String body = get(url);
                if (listener != null) {
                    listener.onResponse(body);
                }
            }
        }.start();
    }

    /**
     * Loads the ad list from the ad server on a background thread into AdDatabase, telling the
     * listeners (any may be null) of the start, the count and each saved ad.
     */
    public static void load(final Context context, final String url, final InitListener init,
                            final AdCallback callback, final LoadListener load) {
        new Thread("ad-load") {
            @Override
            public void run() {
                // Every listener call in this method happens on this worker thread.
                if (init != null) {
                    init.onInitStart();
                }
                List<String> saved = new ArrayList<>();
                try {
                    // get returns null on failure, and parsing that throws, so the load ends in
                    // the catch below with zero ads.
                    JSONArray ads = new JSONObject(get(url)).getJSONArray("ads");
                    try (AdDatabase database = new AdDatabase(context)) {
                        for (int i = 0; i < ads.length(); i++) {
                            JSONObject ad = ads.getJSONObject(i);
                            // Rows are written one at a time, so ads saved before a bad entry stay
                            // in the database. track_url is optional and becomes "" when absent.
                            database.save(new AdHelper(ad.getString("id"), ad.getString("url"), ad.optString("track_url")));
                            saved.add(ad.getString("id"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure reports zero ads, even when some rows were already written.
                    saved.clear();
                }
                // Both init callbacks receive the same count.
                if (init != null) {
                    init.onInitResult(saved.size());
                    init.onTotalCount(saved.size());
                }
                if (load != null) {
                    // onPoolStart runs even when nothing was saved.
                    load.onPoolStart();
                    for (String id : saved) {
                        load.onUrlSaved(id);
                        load.onRunProgress(1);
                    }
                }
            }
        }.start();
    }

    /**
     * Writes the stored ad number into the adnum parameter of the stored ad address.
     */
    public static void refreshAdConfig(Context context) {
        AdPrefs prefs = AdPrefs.getInstance(context);
        String address = prefs.getString(KEY_API_ADDRESS);
        if (!isEmpty(address)) {
            int adNum = prefs.getInt(KEY_AD_NUM, DEFAULT_AD_NUM);
            // With the default of 20, "...&aid=A&adnum=2" becomes "...&aid=A&adnum=20". An address
            // with no adnum parameter is left unchanged.
            prefs.put(KEY_API_ADDRESS, address.replaceAll("([?&]adnum=)[^&]*", "$1" + adNum));
        }
    }

    private static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // HttpURLConnection follows redirects only within the same protocol. An http-to-https
            // hop therefore ends with a non-200 status and null.
            connection.setInstanceFollowRedirects(true);
            // Any status other than 200 gives null, and the error body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The \A delimiter reads the whole stream as one token. An empty body gives "" rather
            // than null.
            try (Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return body.hasNext() ? body.next() : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
