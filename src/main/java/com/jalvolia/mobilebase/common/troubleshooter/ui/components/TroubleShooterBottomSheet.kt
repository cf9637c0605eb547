/*
 * Shows the troubleshooter inside a modal bottom sheet while the builder flow holds a value, and
 * removes the sheet when the flow holds null. Dismissal is passed straight to the caller's close
 * callback.
 */
package com.jalvolia.mobilebase.common.troubleshooter.ui.components

import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import com.jalvolia.mobilebase.common.ui.components.BottomSheet
import kotlinx.coroutines.flow.StateFlow

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
public fun TroubleShooterBottomSheet(
    builderFlow: StateFlow<TroubleShooterBuilder?>,
    close: (Boolean) -> Unit,
) {
    if (builderFlow.collectAsState().value == null) return
    // The high zIndex draws the sheet above its siblings, and skipPartiallyExpanded makes it open
    // straight to full height. The same flow is handed down so that the content updates live.
    BottomSheet(
        modifier = Modifier.zIndex(100f),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        coroutineScope = rememberCoroutineScope(),
        onDismiss = close,
        ui = {
            TroubleShooter(builderFlow)
        }
    )
}
