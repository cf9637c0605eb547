package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Collects [observeDepositState] only while [androidx.lifecycle.Lifecycle.State.RESUMED].
 *
 * Collection is cancelled when the fragment drops below RESUMED and restarted when it resumes.
 */
suspend fun EmbeddedDepositBottomSheetDialogFragment.observeDepositStateWhileResumed() =
    repeatOnLifecycle(Lifecycle.State.RESUMED) { observeDepositState() }
