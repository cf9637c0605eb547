/*
 * Predicate that keeps player contribution jackpots by exact type match; every other jackpot type,
 * including marketing jackpots, returns false.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotType
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

/**
 * Returns true if the type is [PlayerContributionJackpot].
 */
private object OptedInPlayerContributionFilter : (PlayerJackpotModelV2) -> Boolean {
    override fun invoke(it: PlayerJackpotModelV2): Boolean {
        return it.jackpotType == JackpotType.PlayerContributionJackpot
    }
}
