package com.ad.yhb.util;

/**
 * Gets the body of a GET that AdHelper.followRedirect made, or null when it failed.
 */
public interface AdResponseListener {

    /**
     * Called on the worker thread, not on the main thread.
     */
    void onResponse(String response);
}
