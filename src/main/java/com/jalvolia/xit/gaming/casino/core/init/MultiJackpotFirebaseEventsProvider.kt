package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.JackpotTcChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiGameMatchedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotPotAmountChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotWonEvents

/**
 * Multi-jackpot counterpart of FirebaseEventsProvider. It adds multi-game matched and unmatched
 * listening plus Tc change listening.
 */
interface MultiJackpotFirebaseEventsProvider {
    /**
     * Listens for changes in jackpot status and emits them via the provided MultiJackpotStatusChangedEvents object.
     * @param events A MultiJackpotStatusChangedEvents object to handle emitted jackpot status changes.
     */
    fun listenForJackpotStatusChangedEvent(events: MultiJackpotStatusChangedEvents)

    /**
     * Matched and unmatched listening both take MultiGameMatchedEvents, so one handler type serves
     * both.
     */
    fun listenForMultiGameMatchChangedEvent(events: MultiGameMatchedEvents)

    /**
     * Listens for changes in pot amount and emits them via the provided MultiJackpotPotAmountChangedEvents object.
     * @param events A MultiJackpotPotAmountChangedEvents object to handle emitted pot amount changes.
     */
    fun listenForPotAmountChangedEvent(events: MultiJackpotPotAmountChangedEvents)

    /**
     * Uses the same handler type as listenForMultiGameMatchChangedEvent, not a separate unmatched
     * type.
     */
    fun listenForMultiGameUnMatchedEvent(events: MultiGameMatchedEvents)

    /**
     * FirebaseEventsProvider has no Tc listener.
     */
    fun listenForJackpotTcChangedEvent(events: JackpotTcChangedEvents)

    /**
     * Listens for jackpot won events and emits them via the provided MultiJackpotWonEvents object.
     * @param events A MultiJackpotWonEvents object to handle emitted jackpot won events.
     */
    fun listenForJackpotWonEvent(events: MultiJackpotWonEvents)
}
