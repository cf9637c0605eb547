package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.JackpotInactiveModel
import com.jalvolia.xit.gaming.casino.core.model.JackpotWinModel
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import kotlinx.coroutines.flow.SharedFlow

/**
 * Keep track of [GameDataState], exposed with store and selectors.
 */
interface GameDataRepository {

    /**
     * Emits jackpot win events.
     */
    val jackpotWinFlow: SharedFlow<JackpotWinModel?>

    /**
     * Emits jackpot inactive events.
     */
    val jackpotInactiveFlow: SharedFlow<JackpotInactiveModel?>

    /**
     * The [store] holding the [GameDataState].
     */
    val store: Store<GameDataState>

    /**
     * Get the [JalvoLiaJackpot] from the map, given the jackpot ID.
     */
    fun getJalvoliaJackpot(jalvoLiaJackpotID: String?): JalvoLiaJackpot?

    /**
     * Get a [Game] from the map, given a guid.
     */
    fun getGame(guid: String): Game?
}
