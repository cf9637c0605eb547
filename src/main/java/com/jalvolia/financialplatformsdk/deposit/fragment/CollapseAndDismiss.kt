package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.BottomSheetValue

/**
 * Collapses the expanded bottom sheet and then dismisses the dialog.
 * No-op when the sheet is not already expanded.
 */
suspend fun EmbeddedDepositBottomSheetDialogFragment.collapseAndDismiss(scaffoldState: BottomSheetScaffoldState) {
    if (scaffoldState.bottomSheetState.currentValue == BottomSheetValue.Expanded) {
        // collapse suspends until the animation ends, so dismiss runs only after the sheet has
        // closed.
        scaffoldState.bottomSheetState.collapse()
        dismiss()
    }
}
