package com.ad.yhb.listener;

/**
 * Told of each ad a load saved.
 */
public interface LoadListener {

    void onPoolStart();

    /**
     * AdHelper.load passes 1 after each saved id, never a running total.
     */
    void onRunProgress(int count);

    void onUrlSaved(String id);
}
