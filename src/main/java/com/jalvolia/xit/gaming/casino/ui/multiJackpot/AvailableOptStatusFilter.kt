/*
 * Keeps a player jackpot as available unless its opt status is OptedIn, so every other status
 * passes.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

private object AvailableOptStatusFilter : (PlayerJackpotModelV2) -> Boolean {
    override fun invoke(it: PlayerJackpotModelV2): Boolean =
            it.optStatus != JackpotV2OptStatus.OptedIn
}
