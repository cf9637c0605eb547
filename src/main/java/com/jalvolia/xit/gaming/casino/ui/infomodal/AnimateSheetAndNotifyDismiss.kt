package com.jalvolia.xit.gaming.casino.ui.infomodal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o0.w5_2

/**
 * Runs the sheet state's suspending change in [scope] and, once it completes,
 * calls [onDismiss] unless the sheet is still visible.
 */
internal class AnimateSheetAndNotifyDismiss(
    private val scope: CoroutineScope,
    private val sheetState: w5_2,
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * The completion handler also runs if the launched job fails or is cancelled, so onDismiss can
     * follow either outcome.
     */
    override fun invoke() {
        scope.launch { sheetState.a() }
            .invokeOnCompletion {
                if (!sheetState.b()) {
                    onDismiss()
                }
            }
    }
}
