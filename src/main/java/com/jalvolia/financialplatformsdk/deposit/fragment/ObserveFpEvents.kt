package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Observes the flow of [FPEvent] values from the [secureDepositViewModel] and handles the state changes
 * accordingly.
 *
 * The observation begins when the lifecycle reaches the [Lifecycle.State.RESUMED] state.
 */
internal suspend fun SecureDepositWebViewFragment.observeFpEvents() = repeatOnLifecycle(Lifecycle.State.RESUMED) {
    // Collection is cancelled when the lifecycle drops below RESUMED and restarts on each resume.
    collectFpEvents()
}
