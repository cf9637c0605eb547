/*
 * Declares the contract for multi-jackpot data: a store holding MultiJackpotState, shared flows
 * that emit match, status and opt-in updates, and commands to fetch jackpot data, opt in or out of
 * one or several jackpots, dismiss wins and record tracking events. Callers read state from the
 * store and collect the flows; the command methods return Unit, so they hand back no result.
 */
package com.jalvolia.xit.gaming.casino.core.repository.gamedata

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.JackpotMatchInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotOptInInfo
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusInfo
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState

import kotlinx.coroutines.flow.SharedFlow

interface MultiJackpotRepository {

    val store: Store<MultiJackpotState>

    /**
     * The flow element types are nullable, so collectors must handle null emissions.
     */
    val jackpotMatchUpdateFlow: SharedFlow<JackpotMatchInfo?>
    val jackpotStatusUpdateFlow: SharedFlow<JackpotStatusInfo?>
    val jackpotOptStatusUpdateFlow: SharedFlow<JackpotOptInInfo?>
    fun getJackpotDataFromGamification()
    fun updateCrashGameId(gameId: String)

    /** Trackers for jackpot marketing cell events */

    fun trackMarketingJackpotCellGameTap(jackpotId: String, jackpotIndex: Int, gameId: String, isOptedIn: Boolean)
    fun optInJackpot(jackpotId: String)
    fun optOutJackpot(jackpotId: String)
    fun trackJackpotCellOptIn(jackpotId: String, isOptedIn: Boolean, jackpotIndex: Int, isFullCell: Boolean)

    fun optInJackpots(jackpotIds: List<String>)
    fun optOutJackpots(jackpotIds: List<String>)

    /** Trackers for jackpot merchandising zone events */

    fun trackJackpotMerchandisingZoneTap(isPromotionOpen: Boolean, jackpotAmount: Double)
    fun trackJackpotDetails(jackpotIndex: Int, jackpotId: String, isOptOut: Boolean)
    fun trackJackpotListViewInfoIcon(isOpen: Boolean)

    /** Dismiss the jackpot win with [jackpotWinId]. **/
    fun dismissJackpotWin(jackpotWinId: String)

    fun showOptedInPausedAndPlayModeSwitchError(isOptedIn: Boolean)
}
