/*
 * Puts a Material3 SnackbarHost inside a full-size Box, so the given alignment decides where
 * queued snackbars appear. Each SnackbarData from the host state goes to the snackbar lambda,
 * which defaults to the plain Snackbar.
 */
package com.jalvolia.xit.gaming.core.ui.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jalvolia.app.theme.sizing_dimen_16

/**
 * SnackbarHost wrapper that exposes the alignment properly
 */
@Composable
fun PositionableSnackbarHost(
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomCenter,
    snackbar: @Composable (SnackbarData) -> Unit = { Snackbar(it) }
) {
    // Padding comes before fillMaxSize, so the full-size box keeps sizing_dimen_16 clear on both
    // sides of any snackbar.
    Box(
        modifier = modifier.padding(horizontal = sizing_dimen_16).fillMaxSize(),
        contentAlignment = alignment
    ) {
        SnackbarHost(hostState = snackbarHostState) {
            snackbar(it)
        }
    }
}
