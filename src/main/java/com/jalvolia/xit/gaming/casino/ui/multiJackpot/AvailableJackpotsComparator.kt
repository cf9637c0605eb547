/*
 * Sorts jackpots by their largest pot amount, highest first; a null amount counts as 0.0, and a
 * jackpot with no pots sorts last.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

internal class AvailableJackpotsComparator : Comparator<PlayerJackpotModelV2> {
    override fun compare(o1: PlayerJackpotModelV2, o2: PlayerJackpotModelV2): Int {
        val maxJackpot1 = o2.pots.maxOfOrNull { it.amount ?: 0.0 }
        val maxJackpot2 = o1.pots.maxOfOrNull { it.amount ?: 0.0 }
        return compareValues(maxJackpot1, maxJackpot2)
    }
}
