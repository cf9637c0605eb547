/*
 * Shows the host's current snackbar only when its visuals are SnackbarVisualsCustom with type
 * GAMING, and otherwise emits nothing. The visuals are read once per composition. That single read
 * decides the top or bottom alignment from showOnTop and supplies the title and optional icon to
 * SnackbarIconView.
 */
package com.jalvolia.gaming.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvolia.mobilebase.common.ui.alerts.SnackBarType
import com.jalvolia.mobilebase.common.ui.alerts.SnackbarVisualsCustom
import com.jalvolia.mobilebase.common.ui.components.PositionableSnackbarHost
import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView

@Composable
fun GamingSnackBar(snackBarHostState: SnackbarHostState) {
    val snackbarVisuals = snackBarHostState.currentSnackbarData?.visuals
    // The as? cast yields null for visuals of any other class, and with no current snackbar the
    // visuals are null too. Either way the type is null, fails the GAMING check below, and nothing
    // is drawn.
    val snackBarType = (snackbarVisuals as? SnackbarVisualsCustom)?.snackBarType

    // Only gaming snackbars are shown by this host
    if (snackBarType != SnackBarType.GAMING) return

    // The padding applies in both positions: 16dp clears the top edge for a top snackbar, and
    // 100dp lifts a bottom one.
    PositionableSnackbarHost(
        snackbarHostState = snackBarHostState,
        modifier = Modifier.padding(top = 16.dp, bottom = 100.dp),
        alignment = if ((snackbarVisuals as? SnackbarVisualsCustom)?.showOnTop == true) {
            // Only an explicit showOnTop of true selects the top. False, or a null from the cast,
            // falls through to BottomCenter.
            Alignment.TopCenter
        } else {
            Alignment.BottomCenter
        },
        snackbar = {
            SnackbarIconView(
                it,
                title = (snackbarVisuals as? SnackbarVisualsCustom)?.title,
                leadingIcon = {
                    (snackbarVisuals as? SnackbarVisualsCustom)?.icon?.let {
                        // A null icon makes leadingIcon emit nothing. Color.Unspecified draws the
                        // resource in its own colours instead of tinting it.
                        Icon(
                            modifier = Modifier.size(32.dp),
                            painter = painterResource(it),
                            contentDescription = "Snackbar icon",
                            tint = Color.Unspecified,
                        )
                    }
                },
            )
        },
    )
}
