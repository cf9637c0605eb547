package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns a tap callback that launches [collapseAndDismiss] in [scope]
 * for any tap position.
 */
fun EmbeddedDepositBottomSheetDialogFragment.onSheetTap(
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
): (Offset) -> Unit = {
    scope.launch { collapseAndDismiss(scaffoldState) }
}
