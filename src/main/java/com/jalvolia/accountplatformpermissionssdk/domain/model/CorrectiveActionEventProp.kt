/*
 * A Serializable set of corrective-action event properties that can be turned into a map with
 * capitalised keys.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

import java.io.Serializable

data class CorrectiveActionEventProp(
    val permissionNeeded: String,
    val webviewOpen: Boolean,
    val webviewUrl: String,
    val closeButtonDisabled: Boolean = false,
    val loginButtonDisabled: Boolean = true,
    val logoutOnClose: Boolean = false,
) : Serializable {
    /**
     * Builds a new map on every access. With only the first three values given, it reports
     * LoginButtonDisabled as true and the other two flags as false.
     */
    val eventPropertiesMap: Map<String, Any> get() {
        return mapOf(
            "PermissionNeeded" to permissionNeeded,
            "WebviewOpen" to webviewOpen,
            "WebviewUrl" to webviewUrl,
            "CloseButtonDisabled" to closeButtonDisabled,
            "LoginButtonDisabled" to loginButtonDisabled,
            "LogoutOnClose" to logoutOnClose
        )
    }
}
