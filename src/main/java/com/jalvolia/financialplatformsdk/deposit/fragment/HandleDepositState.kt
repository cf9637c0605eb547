/*
 * Handles each collected deposit state: non-terminal states are ignored, and terminal ones launch
 * a dismissal.
 */
package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.lifecycle.lifecycleScope
import com.jalvolia.financialplatformsdk.deposit.state.EmbeddedDepositState
import kotlinx.coroutines.launch

/**
 * Dismisses the fragment when [state] is terminal.
 */
fun EmbeddedDepositBottomSheetDialogFragment.handleDepositState(state: EmbeddedDepositState) {
    if (state.isTerminal) {
        // Dismissal allows state loss, so it may run after state is saved.
        lifecycleScope.launch {
            dismissOnTerminal()
        }
    }
}
