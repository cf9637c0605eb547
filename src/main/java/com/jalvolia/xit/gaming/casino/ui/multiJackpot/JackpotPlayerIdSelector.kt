/*
 * Maps a player jackpot to its id, returned as is without any fallback value.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.PlayerJackpotModelV2

private object JackpotPlayerIdSelector : (PlayerJackpotModelV2) -> Any? {
    override fun invoke(it: PlayerJackpotModelV2): Any? {
        return it.id
    }
}
