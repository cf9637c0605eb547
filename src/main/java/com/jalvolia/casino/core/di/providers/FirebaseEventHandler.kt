/*
 * Turns jackpot events from Firebase into game data store actions and then signals jackpot
 * observers. Each handler keeps the same order: it dispatches the action to the repository's store
 * first, then posts a string naming the event to FirebaseEventListener.updateJackpots. Observers
 * are therefore signalled only after the dispatch call has returned. When updateJackpots is null,
 * the safe call skips the signal but the dispatch has already happened.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.xit.gaming.casino.core.init.FirebaseEventListener
import com.jalvolia.xit.gaming.casino.core.init.FirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.GameUnmatchedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotWonEvents
import com.jalvolia.xit.gaming.casino.core.model.PotAmountChangedEvents
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions

class FirebaseEventHandler(
    private val gameDataRepository: GameDataRepository,
) : FirebaseEventsProvider {

    override fun listenForPotAmountChangedEvent(event: PotAmountChangedEvents) {
        gameDataRepository.store.dispatch(
            GameDataActions.UpdateJackpotAmount(
                event.jackpotId,
                event.potId,
                event.amount.toDouble()
            )
        )
        // The posted text names the event type, so an observer can tell which kind of jackpot
        // change triggered it.
        FirebaseEventListener.updateJackpots?.postValue("PotAmountChangedEvent")
    }

    override fun listenForJackpotWonEvent(event: JackpotWonEvents) {
        gameDataRepository.store.dispatch(
            GameDataActions.HandleJackpotWinEvent(
                event.jackpotId,
                event.potId,
                event.playerId,
                event.amount.toDouble()
            )
        )
        FirebaseEventListener.updateJackpots?.postValue("JackpotWonEvent")
    }

    override fun listenForJackpotStatusChangedEvent(event: JackpotStatusChangedEvents) {
        gameDataRepository.store.dispatch(
            GameDataActions.UpdateJackpotStatus(
                event.jackpotId,
                event.status
            )
        )
        FirebaseEventListener.updateJackpots?.postValue("JackpotStatusChangedEvent")
    }

    /**
     * Unlike the jackpot handlers, this one is keyed by game GUID as well as jackpot id, and it
     * dispatches an unmatch action for that game and jackpot pair.
     */
    override fun listenForGameUnmatchedEvent(event: GameUnmatchedEvents) {
        gameDataRepository.store.dispatch(
            GameDataActions.UnmatchJackpotGame(
                event.gameGuid,
                event.jackpotId
            )
        )
        FirebaseEventListener.updateJackpots?.postValue("GameUnmatchedEvent")
    }
}
