package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes [EmbeddedDepositBottomSheetDialogFragment.embeddedDepositViewModel] state and expands
 * [scaffoldState] when the flow reaches Presenting.
 */
suspend fun EmbeddedDepositBottomSheetDialogFragment.observeStateForPresenting(
    scaffoldState: BottomSheetScaffoldState,
) = embeddedDepositViewModel.state.collectLatest { state -> showSheetOnPresenting(state, scaffoldState) }
