package com.jalvolia.financialplatformsdk.deposit.fragment

import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects [SecureBrowserState] values emitted by the secure browser state manager in the FP SDK and processes them
 * by calling [onSecureBrowserState] to handle the state accordingly.
 */
internal suspend fun SecureDepositWebViewFragment.collectSecureBrowserStates() = secureBrowserManager.state.collectLatest(::onSecureBrowserState)
