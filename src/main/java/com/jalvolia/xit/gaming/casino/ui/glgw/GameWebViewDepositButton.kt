/*
 * Draws the in-game deposit icon for the game web view toolbar and passes taps to the caller's
 * callback. The multi-jackpot flag picks both the drawable and the width, so turning it on gives
 * the v2 icon at 30.dp instead of the default icon at 20.dp.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.jalvolia.xit.gaming.casino.R

@Composable
fun GameWebViewToolbarDepositButton(
    modifier: Modifier = Modifier,
    onInGameDepositButtonClicked: () -> Unit,
    isMultiJackpotEnabled: Boolean = false,
) {
    Image(
        painter = painterResource(
            id = if (isMultiJackpotEnabled) {
                R.drawable.in_game_deposit_icon_v2
            } else {
                R.drawable.in_game_deposit_icon
            },
        ),
        contentDescription = null,
        modifier = modifier.width(
            if (isMultiJackpotEnabled) {
                30.dp
            } else {
                20.dp
            },
        ).clickable(onClick = onInGameDepositButtonClicked),
    )
}

@Composable
@Preview
fun GameWebViewToolbarDepositButtonPreview() {
    // Previews only the multi-jackpot variant, meaning the v2 icon at 30.dp.
    GameWebViewToolbarDepositButton(
        onInGameDepositButtonClicked = {},
        isMultiJackpotEnabled = true,
    )
}
