package com.ad.yhb.listener;

/**
 * Told when an ad load starts and how many ads it got.
 */
public interface InitListener {

    /**
     * Called on the loader's worker thread before the request is sent.
     */
    void onInitStart();

    /**
     * Gets the number of ads saved; this is 0 when the load failed.
     */
    void onInitResult(int count);

    void onTotalCount(int count);
}
