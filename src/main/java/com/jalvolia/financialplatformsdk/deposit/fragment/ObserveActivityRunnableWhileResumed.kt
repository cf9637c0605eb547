package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects [observeActivityRunnable] only while [Lifecycle.State.RESUMED].
 *
 * Collection is cancelled when the fragment drops below RESUMED and restarted when it resumes.
 */
suspend fun EmbeddedDepositBottomSheetDialogFragment.observeActivityRunnableWhileResumed() =
    repeatOnLifecycle(Lifecycle.State.RESUMED) { observeActivityRunnable() }
