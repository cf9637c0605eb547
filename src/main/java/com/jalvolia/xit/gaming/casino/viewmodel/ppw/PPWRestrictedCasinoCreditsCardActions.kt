/*
 * Actions for the restricted casino credits card: a tap on a game icon, identified by its GUID,
 * and a replacement of the game list.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame

internal sealed interface PPWRestrictedCasinoCreditsCardActions : Action {
    data class ClickGameIcon(
        val gameGuid: String,
        val analyticsProperties: Map<String, Any> = mapOf(),
    ) : PPWRestrictedCasinoCreditsCardActions

    data class UpdateRestrictedFreeCreditsGames(
        val games: List<PPWCasinoCreditGame>?,
    ) : PPWRestrictedCasinoCreditsCardActions
}
