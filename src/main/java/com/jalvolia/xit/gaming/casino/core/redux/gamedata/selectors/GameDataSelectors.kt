/*
 * Looks up a game by guid and formats the amount of its linked jackpot as display text, returning
 * null or an empty string when a link is missing.
 */
package com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors

import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState

fun GameDataState.getGameByGuid(gameGuid: String): Game? {
    return gameGuidToGameMap?.get(gameGuid)
}

fun GameDataState.getJackpotAmountByGuid(gameGuid: String): String {
    val jalvoLiaJackpot = jpIdToJalvoLiaJackpotMap?.get(getGameByGuid(gameGuid)?.jalvoLiaJackpotID ?: "")
    // Only the first pot is read, so a jackpot with several pots shows just that one amount.
    return jalvoLiaJackpot?.pots?.firstOrNull()?.amount?.toString() ?: ""
}
