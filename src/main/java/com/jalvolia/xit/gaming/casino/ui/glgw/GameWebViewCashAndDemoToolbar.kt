/*
 * Draws a 48dp black game toolbar. A close button is pinned to the start edge, a brand icon sits
 * in the centre, and an optional trailing row holds a multi-jackpot header toggle and a deposit
 * button. Caller flags decide which trailing buttons appear, and isMultiJackpotEnabled is
 * forwarded to every button. Clicks go straight back out through the callback parameters.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Every parameter has a default, so a bare call shows the close button, the icon and the deposit
 * button. isMultiJackpotHeaderVisible and hasJackpotWins take effect only when
 * showMultiJackpotHeaderToggle is true.
 */
@Composable
fun GameWebViewCashAndDemoToolbar(
    showDeposit: Boolean = true,
    showMultiJackpotHeaderToggle: Boolean = false,
    isMultiJackpotHeaderVisible: Boolean = false,
    hasJackpotWins: Boolean = false,
    onCloseButtonClicked: () -> Unit = {},
    onInGameDepositButtonClicked: () -> Unit = {},
    onMultiJackpotHeaderToggleClicked: () -> Unit = {},
    isMultiJackpotEnabled: Boolean = false
) {
    // The Image has no align modifier, so contentAlignment Center places it in the middle, while
    // the close button and the Row use their own start and end alignment.
    Box(
        modifier = Modifier
            .background(Color.Black, RectangleShape)
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.Center
    ) {
        // The click lambda is wrapped in remember keyed on the callback, so the same wrapper is
        // reused across recompositions until the caller passes a different callback.
        GameWebViewToolbarCloseButton(
            modifier = Modifier
                .padding(start = 7.dp)
                .align(Alignment.CenterStart),
            onCloseButtonClicked = remember(onCloseButtonClicked) { { onCloseButtonClicked() } },
            isMultiJackpotEnabled = isMultiJackpotEnabled
        )
        // A null contentDescription leaves the icon unlabelled for accessibility services.
        Image(
            painter = painterResource(id = com.jalvolia.xit.gaming.casino.R.drawable.brand_icon),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .background(Color.Transparent)
        )

        // spacedBy puts the 4dp gap only between the buttons that are shown; with both flags false
        // the Row is empty.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The toggle is placed before the deposit button, so when both are shown the deposit
            // button sits nearest the end edge.
            if (showMultiJackpotHeaderToggle) {
                GameWebViewToolbarToggleMultiJPHeaderButton(
                    isMultiJackpotHeaderVisible = isMultiJackpotHeaderVisible,
                    hasJackpotWins = hasJackpotWins,
                    onMultiJackpotHeaderToggleClicked = onMultiJackpotHeaderToggleClicked,
                    isMultiJackpotEnabled = isMultiJackpotEnabled
                )
            }

            if (showDeposit) {
                GameWebViewToolbarDepositButton(
                    onInGameDepositButtonClicked = remember(onInGameDepositButtonClicked) { { onInGameDepositButtonClicked() } },
                    isMultiJackpotEnabled = isMultiJackpotEnabled
                )
            }
        }
    }
}

/**
 * Stacks four variants: no deposit, the defaults, the toggle with deposit, and the toggle with
 * jackpot wins.
 */
@Preview
@Composable
private fun GameWebViewCashAndDemoToolbarPreview() {
    Column {
        GameWebViewCashAndDemoToolbar(showDeposit = false)

        Spacer(modifier = Modifier.height(50.dp))

        GameWebViewCashAndDemoToolbar()

        Spacer(modifier = Modifier.height(50.dp))

        GameWebViewCashAndDemoToolbar(showMultiJackpotHeaderToggle = true)

        Spacer(modifier = Modifier.height(50.dp))

        GameWebViewCashAndDemoToolbar(showMultiJackpotHeaderToggle = true, hasJackpotWins = true)
    }
}
