/*
 * Stand-in for the AdsManager ad SDK, which no registry serves. It shows no ads: it only keeps
 * what the app hands it, so that ad option 1 runs.
 */
package com.solo.adsdk;

import android.content.Context;

public class AdsManager {

    private static AdsManager instance;

    public Context context;
    public String[] slotIds;
    public String appId;

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void init(Context context, String[] slotIds, String appId) {
        this.context = context;
        this.slotIds = slotIds;
        this.appId = appId;
    }
}
