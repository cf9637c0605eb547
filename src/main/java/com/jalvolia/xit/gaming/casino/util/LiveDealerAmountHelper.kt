/*
 * Formats a game's minBet string as currency, returning "" for a null game, an empty or missing
 * minBet, or a game that is not a live dealer game.
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.util.formatCurrencyStringToDouble

object LiveDealerAmountHelper {

    fun getLiveDealerFormattedAmount(game: Game?) : String {
        return game?.let {
            if (it.minBet.isNullOrEmpty() || !it.isLiveDealerGame()) {
                ""
            } else {
                formatFullNumberCurrency(formatCurrencyStringToDouble(game.minBet))
            }
        } ?: ""
    }

}
