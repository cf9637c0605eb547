package com.jalvolia.mobilebase.client.listener

/**
 * A listener interface to decide whether a web view opened for a URL shows its header.
 */
interface OnDisableWebViewHeaderListener {

    /**
     * @param url The URL the new web view opens.
     * @return true to open it without the header view, false to keep the header.
     */
    fun shouldDisableWebViewHeader(url: String): Boolean
}
