package com.jalvolia.xit.gaming.casino.core.redux.gamedata.state

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.JackpotWon
import com.jalvolia.xit.gaming.core.redux.createStoreKey

internal val LocalMultiJackpotStore = createStoreKey<MultiJackpotState>()

/**
 * Null when the list is empty; on equal winTs the first one wins.
 */
internal fun List<JackpotWon>.mostRecentWin() = maxByOrNull { it.winTs }

/**
 * List order is preserved.
 */
internal fun List<JackpotWon>.winsForGameId(gameId: String) = filter { gameId in it.linkedGameIds }
