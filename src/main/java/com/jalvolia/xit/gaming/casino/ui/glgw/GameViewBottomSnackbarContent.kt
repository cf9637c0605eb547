/*
 * Snackbar content that takes an optional title and icon from the snackbar's visuals and passes
 * them to SnackbarIconView. Only a SnackbarVisualsCustom supplies them; for any other visuals type
 * both stay null. In that case the view gets no title and a leadingIcon slot that draws nothing,
 * because the slot is passed in every case.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.core.ui.alerts.SnackbarVisualsCustom
import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object GameViewBottomSnackbarContent : @Composable (SnackbarData) -> Unit {
    @Composable
    override fun invoke(
        snackbarData: SnackbarData
    ) {
            // The safe cast yields null instead of throwing for plain visuals, which is why each
            // later read of custom uses ?.
            val custom = snackbarData.visuals as? SnackbarVisualsCustom
            // Shows the custom icon, if the visuals carry one
            val iconContent: @Composable () -> Unit = {
                    val icon = custom?.icon
                    if (icon != null) {
                        // Color.Unspecified leaves the drawable's own colors untinted, and the 40
                        // dp size is fixed whatever the drawable's size.
                        Icon(
                            painterResource(icon),
                            "Snackbar icon",
                            Modifier.size(40.dp),
                            Color.Unspecified
                        )
                    }
            }
            // The title is null whenever the cast failed or the custom visuals carry no title.
            SnackbarIconView(
                snackbarData,
                title = custom?.title,
                leadingIcon = iconContent
            )
    }
}
