package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.GameUnmatchedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.JackpotWonEvents
import com.jalvolia.xit.gaming.casino.core.model.PotAmountChangedEvents

/**
 * Each listener here takes a handler object. FirebaseSetupProvider has methods of the same names
 * that take jackpot and game ids instead.
 */
interface FirebaseEventsProvider {
    /**
     * Listens for changes in jackpot status and emits them via the provided JackpotStatusChangedEvents object.
     * @param events A JackpotStatusChangedEvents object to handle emitted jackpot status changes.
     */
    fun listenForJackpotStatusChangedEvent(events: JackpotStatusChangedEvents)

    /**
     * Listens for changes in pot amount and emits them via the provided PotAmountChangedEvents object.
     * @param events A PotAmountChangedEvents object to handle emitted pot amount changes.
     */
    fun listenForPotAmountChangedEvent(events: PotAmountChangedEvents)

    /**
     * Game-unmatched listening exists only in this handler-object form. FirebaseSetupProvider has
     * no id-based counterpart.
     */
    fun listenForGameUnmatchedEvent(events: GameUnmatchedEvents)

    /**
     * Listens for jackpot won events and emits them via the provided JackpotWonEvents object.
     * @param events A JackpotWonEvents object to handle emitted jackpot won events.
     */
    fun listenForJackpotWonEvent(events: JackpotWonEvents)
}
