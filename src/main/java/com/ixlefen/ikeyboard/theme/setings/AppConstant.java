/*
 * Keeps one shared YmAdApi instance in a static field, plus a store link used as a fallback.
 * initYmAdApi creates the instance only when the stored ad option is 2, while clickYmAd and
 * cacheYmAd create it on demand whatever the option is. nullYmAD clears it, so the next call makes
 * a new one. A click shows an ad when the instance has data and otherwise opens the store link.
 */
package com.ixlefen.ikeyboard.theme.setings;

import android.content.Context;
import android.preference.PreferenceManager;

import com.ad.ymad.data.YmAdApi;
import com.ixlefen.ikeyboard.theme.retro.utils.GooglePlay;

public class AppConstant {


    public static final String DEFAULT_URL = "market://details?id=com.ixlefen.ikeyboard.theme.Luxury";
    public static YmAdApi apiData = null;


    //广告选项为2时初始化广告接口
    public static void initYmAdApi(Context context) {
        try {
            if (context == null)
                return;
            // The option comes from the default preferences, where AdTasks saves it; with 0 or 1
            // stored, no instance is created.
            if (apiData == null && Settings.readAdOption(PreferenceManager.getDefaultSharedPreferences(context)) == 2) {
                if (apiData == null) {
                    apiData = YmAdApi.getInstance(context, "YM_APP_ID", "YM_INIT_SLOT_ID");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clickYmAd(Context mContext) {
        if (mContext == null)
            return;
        try {
            // On a first click the instance is only created and the store link is opened; an ad
            // can show from the next click, once hasData is true.
            if (apiData == null) {
                apiData = YmAdApi.getInstance(mContext, "YM_APP_ID", "YM_CLICK_SLOT_ID");
                GooglePlay.CustomJumpMarket(mContext, DEFAULT_URL);
            } else {
                if (apiData.hasData()) {
                    apiData.click_ad(mContext);
                } else {
                    GooglePlay.CustomJumpMarket(mContext, DEFAULT_URL);
                }
            }
        } catch (Exception e) {

        }

    }

    public static void nullYmAD() {
        apiData = null;
    }

    /**
     * A newly created instance starts caching at once; any exception is swallowed.
     */
    public static void cacheYmAd(Context mContext) {
        try {
            if (apiData != null) {
                apiData.cache();
            } else if (mContext != null) {
                apiData = YmAdApi.getInstance(mContext, "YM_APP_ID", "YM_CLICK_SLOT_ID");
                apiData.cache();
            }
        } catch (Exception e) {
        }
    }


}
