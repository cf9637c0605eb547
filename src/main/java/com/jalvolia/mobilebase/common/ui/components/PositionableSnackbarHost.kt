/*
 * Places a Material3 snackbar host in a full-size box so snackbars can be aligned anywhere, with
 * horizontal padding. Each snackbar is drawn through the snackbar lambda, and one whose visuals
 * carry an auto-close delay is dismissed when that delay ends.
 */
package com.jalvolia.mobilebase.common.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.app.theme.sizing_dimen_16
import com.jalvolia.mobilebase.common.ui.alerts.SnackbarVisualsCustom
import kotlinx.coroutines.delay

@Composable
fun PositionableSnackbarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomCenter,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
) {
    // The padding is applied first, so the box fills the padded area and the alignment places the
    // snackbar within it.
    Box(modifier.padding(horizontal = sizing_dimen_16, vertical = 0.dp).fillMaxSize(), alignment) {
        SnackbarHost(snackbarHostState) {
            // Custom visuals with an auto-close delay dismiss themselves once the delay has passed
            LaunchedEffect(Unit) {
                // Visuals of any other type cast to null, so no timer starts for them.
                val custom = it.visuals as? SnackbarVisualsCustom
                if (custom?.autoCloseDelay != null) {
                    delay(custom.autoCloseDelay)
                    // Dismissing ends the showSnackbar call that queued this snackbar, with a
                    // Dismissed result.
                    it.dismiss()
                }
            }
            snackbar(it)
        }
    }
}
