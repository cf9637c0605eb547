/*
 * Contract the host supplies for casino credits: a lobby-migration flag, flows of global credits
 * and restricted credit games, and callbacks that launch a credit game or handle a tap on the
 * global card.
 */
package com.jalvolia.xit.gaming.casino.init

import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.model.CasinoCredits
import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame
import kotlinx.coroutines.flow.Flow

interface CasinoCreditsProvider {

    val isCasinoLobbyMigrationEnabled: Boolean

    val globalCasinoCreditsFlow: Flow<List<CasinoCredits>>

    val restrictedCasinoCreditsGamesFlow: Flow<List<PPWCasinoCreditGame>>

    fun launchCasinoCreditGame(
        game: Game, metadata: Map<String, Any>?
    )

    fun onGlobalCasinoCardClicked()
}
