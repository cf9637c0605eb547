/*
 * Actions the secure browser store accepts: open a session with the activity and URL to launch,
 * cancel with an optional error, complete with a possibly unknown flow type, and reset.
 */
package com.jalvolia.financialplatformsdk.oauth.redux

import android.app.Activity
import android.net.Uri
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.oauth.exception.SecureBrowserException
import com.jalvolia.redux.Action

sealed interface SecureBrowserAction : Action {
    data class OpenSecureBrowserOAuth(
        val activity: Activity,
        val uri: Uri,
        val flowType: SecureBrowserFlowType,
        val flowProvider: String,
    ) : SecureBrowserAction

    data class CancelSecureBrowserOAuth(
        val flowType: SecureBrowserFlowType,
        val exception: SecureBrowserException? = null,
    ) : SecureBrowserAction

    /**
     * The flow type is null when the redirect's last path segment was absent or unrecognised.
     */
    data class CompleteSecureBrowserOAuth(
        val flowType: SecureBrowserFlowType?
    ) : SecureBrowserAction

    object ResetToInitialState : SecureBrowserAction
}
