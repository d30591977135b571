package com.ad.yhb.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ids of the ads the latest load saved, oldest first, each with a mark once it was used. Kept
 * in SharedPreferences.
 */
public class AdCacheStore {

    private static final String PREFS_NAME = "ad_cache_store";
    private static final String KEY_IDS = "ids";
    private static final String KEY_USED = "used";
    /**
     * Only trim enforces this cap, so save alone lets the list grow past it.
     */
    private static final int MAX_IDS = 10;

    private final SharedPreferences preferences;
    private final List<String> ids = new ArrayList<>();
    private final Set<String> used = new HashSet<>();

    public AdCacheStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prepare();
    }

    /**
     * Loads the stored ids and marks.
     */
    public synchronized void prepare() {
        ids.clear();
        used.clear();
        ids.addAll(split(preferences.getString(KEY_IDS, "")));
        used.addAll(split(preferences.getString(KEY_USED, "")));
    }

    public synchronized void deleteAll() {
        ids.clear();
        used.clear();
        store();
    }

    /**
     * Keeps at most the newest MAX_IDS ids.
     */
    public synchronized void trim() {
        while (ids.size() > MAX_IDS) {
            // Removes the oldest id together with its used mark, so no mark outlives its id.
            used.remove(ids.remove(0));
        }
        store();
    }

    public synchronized void save(String id) {
        // A duplicate is ignored and keeps its first position, so the list stays oldest first.
        if (!ids.contains(id)) {
            ids.add(id);
            store();
        }
    }

    public synchronized boolean isReady() {
        return !ids.isEmpty();
    }

    public synchronized String[] getIds() {
        return ids.toArray(new String[0]);
    }

    public synchronized boolean isUsed(String id) {
        return used.contains(id);
    }

    public synchronized void markUsed(String id) {
        used.add(id);
        store();
    }

    /**
     * Ids must not contain commas, because both collections are stored comma-joined and split
     * apart again on prepare.
     */
    private void store() {
        preferences.edit()
                .putString(KEY_IDS, TextUtils.join(",", ids))
                .putString(KEY_USED, TextUtils.join(",", used))
                .apply();
    }

    private static List<String> split(String joined) {
        List<String> result = new ArrayList<>();
        // An empty stored string gives no ids, since empty parts are skipped.
        for (String part : joined.split(",")) {
            if (!part.isEmpty()) {
                result.add(part);
            }
        }
        return result;
    }
}
