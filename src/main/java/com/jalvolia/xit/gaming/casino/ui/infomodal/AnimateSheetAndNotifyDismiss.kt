package com.jalvolia.xit.gaming.casino.ui.infomodal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Runs the sheet state's suspending change in [scope] and, once it completes,
 * calls [onDismiss] unless the sheet is still visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class AnimateSheetAndNotifyDismiss(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : () -> Unit {
    /**
     * The completion handler also runs if the launched job fails or is cancelled, so onDismiss can
     * follow either outcome.
     */
    override fun invoke() {
        scope.launch { sheetState.hide() }
            .invokeOnCompletion {
                if (!sheetState.isVisible) {
                    onDismiss()
                }
            }
    }
}
