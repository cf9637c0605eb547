/*
 * Snackbar content that passes the given SnackbarData to SnackbarIconView with showDismiss set to
 * false and lambda5 as the leading icon, adding no title.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

internal object ComposableSingletonsGameViewKt19 : @Composable (SnackbarData) -> Unit {
    @Composable
    override fun invoke(
        snackbarData: SnackbarData
    ) {
            SnackbarIconView(
                snackbarData,
                showDismiss = false,
                leadingIcon = ComposableSingletonsGameViewKt.lambda5
            )
    }
}
