package com.jalvolia.financialplatformsdk.deposit.fragment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Installs the tap recogniser for the bottom-sheet scaffold.
 *
 * Every tap is handed to [onSheetTap].
 */
suspend fun PointerInputScope.collectSheetTaps(
    fragment: EmbeddedDepositBottomSheetDialogFragment,
    scope: CoroutineScope,
    scaffoldState: BottomSheetScaffoldState,
) = detectTapGestures(onTap = fragment.onSheetTap(scope, scaffoldState))
