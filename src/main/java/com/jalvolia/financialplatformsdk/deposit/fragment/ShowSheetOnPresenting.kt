package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.material.BottomSheetScaffoldState
import com.jalvolia.financialplatformsdk.deposit.state.EmbeddedDepositState

/**
 * Shows the bottom sheet when the deposit flow transitions to [EmbeddedDepositState.Presenting].
 */
suspend fun showSheetOnPresenting(
    state: EmbeddedDepositState,
    scaffoldState: BottomSheetScaffoldState,
) {
    // Only Presenting expands the sheet; other states never collapse it.
    if (state == EmbeddedDepositState.Presenting) {
        scaffoldState.bottomSheetState.expand()
    }
}
