/*
 * Fetches an ad option from a remote endpoint on a background thread and saves it to the default
 * shared preferences through Settings. The POST body carries the package name, the country code
 * and the language from DeviceUtils. A reply of 0, 1 or 2 is saved, and then
 * AppConstant.initYmAdApi is posted to the given handler so it runs on that handler's thread; any
 * exception saves 2 instead.
 */
package com.ixlefen.ikeyboard.theme.retro.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ixlefen.ikeyboard.theme.retro.utils.DeviceUtils;
import com.ixlefen.ikeyboard.theme.retro.utils.HttpRequestService;
import com.ixlefen.ikeyboard.theme.setings.AppConstant;
import com.ixlefen.ikeyboard.theme.setings.Settings;

/**
 * 获取广告策略
 */
public class AdTasks {


    public static final String AD_OPTION_URL = "http://interface.theme-ads.example/keyboard/theme_ad.php";

    /**
     * A null context returns before any thread starts; handler is used without a null check
     * whenever a valid option arrives.
     */
    public static void getADStrategy(final Context context, final Handler handler) {
        if (null == context)
            return;
        Thread timerThread = new Thread("ad") {
            public void run() {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                try {
                    StringBuilder params = new StringBuilder();
                    params.append("packageName=").append(context.getPackageName());
                    params.append("; country=").append(DeviceUtils.getICC(context));
                    params.append("; lang=").append(DeviceUtils.getLanguage(context));
                    // A null reply leaves the stored option as it was, a reply such as "3" is
                    // ignored, and a non-numeric reply such as "abc" makes parseInt throw, so the
                    // catch saves 2.
                    String strategy = HttpRequestService.sendPostForString(context, AD_OPTION_URL, params.toString());
                    if (strategy != null) {
                        final int opt = Integer.parseInt(strategy);
                        //只保存有效的广告选项
                        if (opt == 0 || opt == 2 || opt == 1) {
                            // Saving before posting matters because initYmAdApi reads this stored
                            // option and only acts when it is 2.
                            Settings.writeAdOption(preferences, opt);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    AppConstant.initYmAdApi(context);
                                }
                            });

                        }

                    }

                } catch (Exception e) {
                    //请求失败时使用默认选项
                    Settings.writeAdOption(preferences, 2);
                }
            }
        };
        timerThread.start();


    }


}
