/*
 * Splash screen that starts ad setup, then obtains the theme JSON and passes it to
 * ThemeDemoActivity through the static sJson before opening that screen. With a network, it posts
 * package, country, language and device details to the data URL on a background AsyncTask and
 * caches a non-empty reply in a file. When the request fails or there is no network, it uses the
 * cached file, or the bundled asset if nothing is cached. configNetWorkParams must run before the
 * cache is read, because it sets the file name used for that read.
 */
package com.ixlefen.ikeyboard.theme.retro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlefen.ikeyboard.theme.retro.ads.AdTasks;
import com.ixlefen.ikeyboard.theme.retro.utils.DeviceUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.FileUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.HttpRequestService;
import com.ixlefen.ikeyboard.theme.retro.utils.NetworkTools;
import com.ixlefen.ikeyboard.theme.retro.utils.ResUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {

    /**
     * Names of the POST parameters that StringRequestTask sends.
     */
    protected static final String KEY_PARAMS_TEHME_CATEGORY = "cate_id";
    private static final String PARYAMA_KEY_THME_PCKNAME = "theme_pkg_name";
    private static final String PARYAMA_KEY_THME_COUNTRY = "country";
    private static final String PARYAMA_KEY_THME_LANG = "lang";
    private static final String PARYAMA_KEY_THME_DEVICE_INFO = "dev_info";

    protected static String VALUE_PRAMARS_THEME_CATEGORY = "3";
    private final String CACHE_FILE_NAME = "theme_apk_json.json";

    private onResponseSuccessListener mResponseListener;
    private onResponseErrorListener mErrorListener;
    private StringRequestTask mStringRequestTask;
    private final Handler mHandler = new Handler();

    private String mDataSrcUrl;
    private String mCacheFileName;

    protected String mCacheJsonString;
    /**
     * True when no cached JSON exists. This decides whether a fallback uses the cache or the
     * bundled asset.
     */
    private boolean mIsFirstLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = ResUtils.getResId(this, "layout", "splash_layout");
        setContentView(layoutId);
        initAds();
        // Must come before the cache read, because it sets both mCacheFileName and mDataSrcUrl.
        configNetWorkParams();

        mCacheJsonString = onLoadResponseStringFromFileCache();
        mIsFirstLoaded = TextUtils.isEmpty(mCacheJsonString);
        if (!NetworkTools.isNetworkConnected(this)) {
            ResUtils.getResId(this, "string", "no_network_connected_toast");
            if (!mIsFirstLoaded) {
                ThemeDemoActivity.sJson = mCacheJsonString;
            } else {
                ThemeDemoActivity.sJson = FileUtils.getStringFromAssetFile(this, "theme_apk_default.json");
            }

            // Without a network, the splash stays on screen for 3000 ms, which is 3 seconds,
            // before moving on.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoThemeActivity();
                }
            }, 3000);

            Toast.makeText(this, "No NetWork Connected", Toast.LENGTH_SHORT).show();
        } else {
            startLoadingNetWorkData();
        }
    }

    @Override
    protected void onDestroy() {
        // A splash that is left drops its pending offline start and its running request, so
        // neither opens the theme screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
        cancelStringRequestTask();
        super.onDestroy();
    }

    private void initAds() {
        // initialize ADs
        Handler handler = new Handler();
        AdTasks.getADStrategy(this, handler);
    }

    /**
     * Subclasses may override to change the data source
     */
    protected void configNetWorkParams() {
        mDataSrcUrl = "http://interface.gamesite.example/keyboard/typerecommend.kb.php";
        mCacheFileName = CACHE_FILE_NAME;
    }

    private void gotoThemeActivity() {
        Intent intent = new Intent();
        intent.setClass(this, ThemeDemoActivity.class);
        startActivity(intent);
        // finish removes the splash, so Back does not return to it.
        finish();
    }

    /**
     * Stores the raw reply, which onLoadResponseStringFromFileCache reads back on a later launch.
     */
    protected void onRestoreFileCache(String s) {
        FileUtils.writeStringToFileCache(this, mCacheFileName, s);
    }

    /**
     * start loading json from network server
     */
    @SuppressLint("NewApi")
    protected void startLoadingNetWorkData() {
        mErrorListener = getErrotListener();
        mResponseListener = getResponseListener();
        // Any earlier task is cancelled and cleared first, so the null check below always passes
        // and only one request runs at a time.
        cancelStringRequestTask();
        if (mStringRequestTask == null) {
            mStringRequestTask = new StringRequestTask();
            // THREAD_POOL_EXECUTOR runs the request alongside other AsyncTasks instead of queueing
            // it on the default serial executor.
            mStringRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void cancelStringRequestTask() {
        if (mStringRequestTask != null) {
            mStringRequestTask.cancel(true);
            mStringRequestTask = null;
        }
    }

    private onResponseErrorListener getErrotListener() {
        return new onResponseErrorListener() {
            @Override
            public void onErrorResponse(String errorInfo) {
                // The error text is ignored, and the fallback matches the offline path in
                // onCreate.
                if (!mIsFirstLoaded) {
                    ThemeDemoActivity.sJson = mCacheJsonString;
                } else {
                    ThemeDemoActivity.sJson = FileUtils.getStringFromAssetFile(SplashActivity.this, "theme_apk_default.json");
                }

                gotoThemeActivity();
            }
        };
    }

    private onResponseSuccessListener getResponseListener() {
        return new onResponseSuccessListener() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccessResponse(String response) {
                // The reply is cached before use, so a later offline or failed start can show it.
                onRestoreFileCache(response);
                mIsFirstLoaded = false;
                ThemeDemoActivity.sJson = response;
                gotoThemeActivity();
            }
        };
    }

    protected String onLoadResponseStringFromFileCache() {
        return FileUtils.readStringFromFileCache(this, mCacheFileName);
    }

    /**
     * Both listeners are assigned in startLoadingNetWorkData before the task starts, so
     * onPostExecute finds them set.
     */
    private interface onResponseErrorListener {
        public void onErrorResponse(String errorInfo);
    }

    private interface onResponseSuccessListener {
        public void onSuccessResponse(String response);
    }

    /**
     * Runs the POST off the main thread and reports the result back on the main thread through
     * onPostExecute.
     */
    private class StringRequestTask extends AsyncTask<Void, Void, Void> {

        private String mResponse;
        private String exceptionInfo;

        @Override
        protected Void doInBackground(Void... params) {
            Map<String, String> requestParamsMap = new HashMap<>();
            requestParamsMap.put(PARYAMA_KEY_THME_PCKNAME, getPackageName());
            requestParamsMap.put(PARYAMA_KEY_THME_COUNTRY, DeviceUtils.getICC(SplashActivity.this));
            requestParamsMap.put(PARYAMA_KEY_THME_LANG, DeviceUtils.getLanguage(SplashActivity.this));
            requestParamsMap.put(PARYAMA_KEY_THME_DEVICE_INFO, DeviceUtils.getDeviceBaseInfo());

            // An IOException leaves mResponse null, so an exception and an empty reply both take
            // the error path.
            mResponse = null;
            try {
                mResponse = HttpRequestService.startPostRequest(SplashActivity.this, mDataSrcUrl, requestParamsMap);
            } catch (IOException e) {
                mResponse = null;
                exceptionInfo = e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // AsyncTask skips onPostExecute for a cancelled task, so a request cancelled in
            // onDestroy never opens the theme screen.
            if (!TextUtils.isEmpty(mResponse)) {
                if (null != mResponseListener) {
                    mResponseListener.onSuccessResponse(mResponse);
                }
            } else {
                if (null != mErrorListener) {
                    mErrorListener.onErrorResponse(exceptionInfo);
                }
            }
        }
    }
}
