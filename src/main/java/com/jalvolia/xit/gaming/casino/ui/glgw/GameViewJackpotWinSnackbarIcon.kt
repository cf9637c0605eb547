/*
 * Composable that draws the jackpot_icon_filled drawable as a fixed 20 dp image with the content
 * description "Jackpot icon". Because it takes no arguments, it can be passed straight into a
 * snackbar icon slot.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object GameViewJackpotWinSnackbarIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            Image(
                painterResource(R.drawable.jackpot_icon_filled),
                "Jackpot icon",
                Modifier.size(20.dp)
            )
    }
}
