/*
 * Enumerates the states of the secure browser OAuth flow: initial, then opened or completed, with
 * the latter two carrying flow type and provider.
 */
package com.jalvolia.financialplatformsdk.oauth.redux

import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType

sealed interface SecureBrowserState {
    object InitialState : SecureBrowserState
    data class SecureBrowserOAuthOpened(val flowType: SecureBrowserFlowType, val flowProvider: String) :
        SecureBrowserState

    data class SecureBrowserOAuthCompleted(val flowType: SecureBrowserFlowType, val flowProvider: String) : SecureBrowserState
}
