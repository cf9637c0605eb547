package com.jalvolia.mobilebase.client.listener

import android.webkit.PermissionRequest

/**
 * A listener interface to manage runtime permission requests from a WebView.
 *
 * Implement this interface to be notified when a web page initiates a permission request,
 * such as for the camera or microphone.
 */
interface OnPermissionRequestListener {

    /**
     * Called when the web page initiates a request for one or more permissions.
     *
     * This method provides a [PermissionRequest] which must be responded to by
     * calling `grant()` or `deny()`.
     */
    fun onPermissionRequest(request: PermissionRequest)
}
