/*
 * Wraps Material3's ModalBottomSheet in a column: a header row holding caller content and a close
 * button, a sizing_dimen_24 gap, then the caller's body. The caller owns sheetState and
 * coroutineScope. The close button animates the sheet hidden in that scope and reports only
 * afterwards. onDismiss receives true when the close button finished hiding the sheet, and false
 * when ModalBottomSheet itself asked to dismiss, such as on a scrim tap or back press.
 */
package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.jalvolia.app.theme.dkColors
import com.jalvolia.app.theme.sizing_dimen_24
import com.jalvolia.app.theme.sizing_dimen_8
import com.jalvolia.mobilebase.common.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
@Composable
public fun BottomSheet(modifier: Modifier = Modifier, closeButtonModifier: Modifier = Modifier, closeIconModifier: Modifier = Modifier, shape: Shape = BottomSheetDefaults.ExpandedShape, headerPaddingH: Dp = sizing_dimen_24, headerPaddingV: Dp = sizing_dimen_8, sheetState: SheetState, coroutineScope: CoroutineScope, onDismiss: (Boolean) -> Unit, dragHandle: (@Composable () -> Unit)? = null, headerContent: (@Composable () -> Unit)? = {}, ui: @Composable () -> Unit) {
    // Remembered per onDismiss instance so the same dismiss lambda is passed across
    // recompositions; it reports false to mark a dismissal not started by the close button.
    ModalBottomSheet(onDismissRequest = remember(onDismiss) { { onDismiss(false) } }, modifier = modifier, sheetState = sheetState, shape = shape, dragHandle = dragHandle) {
        Column {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = headerPaddingH, vertical = headerPaddingV), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // SpaceBetween keeps the close button at the far end only when this emits a
                // layout; with null or the default empty lambda, the button is placed at the
                // start.
                headerContent?.invoke()
                // Lets the close button be smaller than the minimum touch target size.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    // Hide first, then report: invokeOnCompletion runs once the hide job ends,
                    // including when it is cancelled, so the caller can remove the sheet from
                    // composition afterwards.
                    IconButton(onClick = { coroutineScope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss(true) } }, modifier = closeButtonModifier) {
                        Image(painter = painterResource(id = R.drawable.close), contentDescription = "Close Icon", modifier = closeIconModifier, colorFilter = ColorFilter.tint(dkColors.text.default))
                    }
                }
            }
            Spacer(modifier = Modifier.height(sizing_dimen_24))
            ui()
        }
    }
}
