package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes the flow of [SecureBrowserState] values from the [secureBrowserManager] and handles
 * the state changes accordingly.
 *
 * The observation begins when the lifecycle reaches the [Lifecycle.State.RESUMED] state.
 */
internal suspend fun SecureDepositWebViewFragment.observeSecureBrowserStates() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    // Collection is cancelled when the lifecycle drops below RESUMED and restarts on each resume.
    collectSecureBrowserStates()
}
