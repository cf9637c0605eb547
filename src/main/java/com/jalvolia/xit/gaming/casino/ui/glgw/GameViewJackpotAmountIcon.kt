/*
 * Composable that draws the mhb_amount_icon drawable as a fixed 20 dp image with the content
 * description "Jackpot Icon". Because it takes no arguments, it fits any slot that expects a
 * no-argument composable.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal object GameViewJackpotAmountIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            Image(
                painterResource(R.drawable.mhb_amount_icon),
                "Jackpot Icon",
                Modifier.size(20.dp)
            )
    }
}
