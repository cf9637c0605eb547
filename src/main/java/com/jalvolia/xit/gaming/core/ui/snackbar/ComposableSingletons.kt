/*
 * Holds composable lambdas as shared single values. lambda_1 draws a 40 dp account icon. lambda_2
 * renders SnackbarIconView with three inputs: a stub SnackbarData, a fixed title, and lambda_1 as
 * the leading icon. The stub's callbacks only log, so clicking in the rendered content changes no
 * state.
 */
package com.jalvolia.xit.gaming.core.ui.snackbar

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalvolia.libraries.logging.DkLog

internal object ComposableSingletons {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.AccountCircle,
            contentDescription = "Close icon",
            modifier = Modifier.size(40.dp)
        )
    }

    // Preview content for SnackbarIconView
    internal val lambda_2: @Composable () -> Unit = {
        SnackbarIconView(
            data = object : SnackbarData {
                // Only logs a debug line. This object is not backed by a SnackbarHostState, so no
                // snackbar is removed from any queue.
                override fun dismiss() {
                    DkLog.d("preview", "Dismiss clicked")
                }

                // Fixed visuals: short duration, a "Go" action label, a dismiss action shown, and
                // a long message joined from two string pieces.
                override val visuals: SnackbarVisuals = object : SnackbarVisuals {
                    override val actionLabel = "Go"
                    override val duration = SnackbarDuration.Short
                    override val message = "There appears to be a technical error and your bonus" +
                            " funds are not available for use during this game round. Please try relaunching the game again later."
                    override val withDismissAction = true
                }

                // Like dismiss, this only logs, and no caller waits on the action result.
                override fun performAction() {
                    DkLog.d("preview", "Action clicked")
                }
            },
            title = "Bonus Funds Not Available",
            leadingIcon = lambda_1
        )
    }
}
