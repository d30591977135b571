package com.ad.yhb.listener;

/**
 * Handed to AdHelper.load beside the listeners; it has no members.
 */
public interface AdCallback {
}
