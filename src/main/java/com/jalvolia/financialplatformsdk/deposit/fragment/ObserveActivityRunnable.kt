package com.jalvolia.financialplatformsdk.deposit.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * Consumes activity-bound instructions emitted by
 * [EmbeddedDepositBottomSheetDialogFragment.embeddedDepositViewModel].
 */
suspend fun EmbeddedDepositBottomSheetDialogFragment.observeActivityRunnable() =
    embeddedDepositViewModel.activityRunnable.collectLatest { runnable -> runActivityRunnable(runnable) }
