package com.jalvolia.xit.gaming.casino.ui.common

import androidx.compose.runtime.Composable

/**
 * Composable lambda object that holds a credits amount string and renders FreeCasinoCredits with
 * it each time it is invoked.
 */
private class GameListCellPrivateContent(
    private val freeCasinoCreditsAmount: String
) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        FreeCasinoCredits(freeCasinoCreditsAmount)
    }
}
