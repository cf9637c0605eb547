/*
 * Predicate that keeps only jackpots whose opt status is opted in; every other status returns
 * false.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.JackpotV2OptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

private object MarketingOptedInFilter : (PlayerJackpotModelV2) -> Boolean {
    override fun invoke(it: PlayerJackpotModelV2): Boolean {
        return it.optStatus == JackpotV2OptStatus.OptedIn
    }
}
