package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes the flow of [SecureDepositResult] values from the [SecureDepositViewModel] and handles the results
 * accordingly.
 *
 * The observation begins when the lifecycle reaches the [Lifecycle.State.RESUMED] state.
 */
internal suspend fun SecureDepositWebViewFragment.observeSecureDepositResults() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    // Collection is cancelled when the lifecycle drops below RESUMED and restarts on each resume.
    collectSecureDepositResults()
}
