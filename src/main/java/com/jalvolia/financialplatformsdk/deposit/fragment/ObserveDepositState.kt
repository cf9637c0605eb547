package com.jalvolia.financialplatformsdk.deposit.fragment

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the current deposit state and applies terminal behavior from
 * [handleDepositState].
 */
suspend fun EmbeddedDepositBottomSheetDialogFragment.observeDepositState() {
    // A newer state cancels handling still in progress for the previous one.
    embeddedDepositViewModel.state.collectLatest { state -> handleDepositState(state) }
}
