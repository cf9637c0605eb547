/*
 * Looks up the provider jackpot for one game, going from game GUID to its jackpot group and then
 * from group to model, while the hub context gets null.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.model.JackpotContext

/**
 * Get provider jackpot for non jackpot hub game.
 */
internal class ProviderJackpotSelector(
    private val jackpotContext: JackpotContext,
    private val gameGuid: String,
) : (MultiJackpotState) -> ProviderJackpotModelV2? {

    override fun invoke(it: MultiJackpotState): ProviderJackpotModelV2? {
        return if (jackpotContext == JackpotContext.JackpotHub) {
            null
        } else {
            // A game with no group falls back to an empty set, which is then used as the map key.
            val jackpotGroup =
                it.providerJPGroups[gameGuid] ?: setOf()
            it.providerJackpotMap[jackpotGroup]
        }
    }
}
