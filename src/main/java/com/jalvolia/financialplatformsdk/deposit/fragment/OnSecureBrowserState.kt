package com.jalvolia.financialplatformsdk.deposit.fragment

import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState

/**
 * Called when a [SecureBrowserState] emission is received from secure browser states and
 * handles the state change accordingly. For example, if an OAuth sequence had completed and control
 * flow should be returned to the fragment.
 *
 * @param state The current [SecureBrowserState] to process.
 */
internal fun SecureDepositWebViewFragment.onSecureBrowserState(state: SecureBrowserState) {
    // Only a completed OAuth from the "Trustly" provider returns control. Every other state or
    // provider is ignored.
    if (state is SecureBrowserState.SecureBrowserOAuthCompleted && state.flowProvider == "Trustly") {
        returnFromTrustlyOAuth()
    }
}
