package com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import java.io.Serializable

/**
 * Callback that receives the result of a
 * corrective action taken inside a webview.
 */
interface GenericWebViewResultListener: Serializable {
    /**
     * Called with Success(false) when the page reports a successful authentication.
     */
    fun onResult(postCheckResult: PermissionEvent)
}
