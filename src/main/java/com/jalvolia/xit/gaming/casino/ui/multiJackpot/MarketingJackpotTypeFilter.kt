/*
 * Predicate that keeps marketing jackpots by exact type match; every other jackpot type returns
 * false.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

/**
 * Returns true if the type is [MarketingJackpot].
 */
private object MarketingJackpotTypeFilter : (PlayerJackpotModelV2) -> Boolean {
    override fun invoke(it: PlayerJackpotModelV2): Boolean {
        // Uses equality against one enum constant, so no other type passes.
        return it.jackpotType == JackpotType.MarketingJackpot
    }
}
