/*
 * Captures a modifier, a game GUID and a jackpot context when constructed, and on each invocation
 * inside composition renders JackpotBannerCardViewPrivate with exactly those three values.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalvolia.xit.gaming.casino.model.JackpotContext

internal class JackpotBannerCardViewContent(
    private val modifier: Modifier,
    private val gameGuid: String,
    private val jackpotContext: JackpotContext
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        JackpotBannerCardViewPrivate(modifier, gameGuid, jackpotContext)
    }
}
