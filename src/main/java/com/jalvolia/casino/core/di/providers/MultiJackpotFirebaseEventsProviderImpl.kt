/*
 * Turns incoming multi-jackpot events into actions dispatched on the multi-jackpot repository's
 * store, logging each event first. Each handler maps the event's fields into one action and
 * converts amounts and timestamps to Double. The game-unmatched and pot-amount handlers also
 * dispatch a second action that updates the top jackpots. The class keeps no state of its own, so
 * every effect goes through the store in dispatch order.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseEventsProvider
import com.jalvolia.xit.gaming.casino.core.model.JackpotTcChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiGameMatchedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotPotAmountChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotStatusChangedEvents
import com.jalvolia.xit.gaming.casino.core.model.MultiJackpotWonEvents
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository

class MultiJackpotFirebaseEventsProviderImpl(
        private val multiJackpotRepository: MultiJackpotRepository
) : MultiJackpotFirebaseEventsProvider {

    override fun listenForJackpotStatusChangedEvent(event: MultiJackpotStatusChangedEvents) {
        DkLog.d(TAG, "MultiJackpotStatusChangedEvents : $event")

        // Only the jackpot id and the new status go into the action. The rest of the event is used
        // only in the log line.
        multiJackpotRepository.store.dispatch(
                MultiJackpotDataActions.UpdateJackpotStatus(event.jackpotId, event.status)
        )
    }

    override fun listenForJackpotTcChangedEvent(event: JackpotTcChangedEvents) {
        DkLog.d(TAG, "JackpotTcChangedEvent : $event")

        multiJackpotRepository.store.dispatch(
                MultiJackpotDataActions.UpdateJackpotTc(event.jackpotId, event.tc)
        )
    }

    override fun listenForJackpotWonEvent(event: MultiJackpotWonEvents) {
        DkLog.d("FirebaseEventHandler", "JackpotWonEvent : $event")

        // The eight fields are passed by position, so their order must match the action's
        // constructor. Amount and winTs become Double; for example, a winTs of 1700000000000
        // becomes 1.7E12.
        multiJackpotRepository.store.dispatch(
                MultiJackpotDataActions.HandleJackpotWinEvent(
                        event.jackpotId,
                        event.potId,
                        event.playerId,
                        event.amount.toDouble(),
                        event.userName,
                        event.winId,
                        event.winTs.toDouble(),
                        event.jurisdictionCode
                )
        )
    }

    override fun listenForMultiGameMatchChangedEvent(event: MultiGameMatchedEvents) {
        DkLog.d(TAG, "MultiGameMatchedChangedEvents : $event")

        // A matched event refreshes the cached jackpot data for this game guid and its listed
        // jackpot ids. Unlike the unmatched handler below, it sends no top-jackpots update.
        multiJackpotRepository.store.dispatch(
                MultiJackpotDataActions.RefreshCacheWithJackpotData(
                        event.gameGuid,
                        event.jackpotIds
                )
        )
    }

    override fun listenForMultiGameUnMatchedEvent(event: MultiGameMatchedEvents) {
        DkLog.d(TAG, "MultiGameUnMatchedEvents : $event")

        multiJackpotRepository.store.dispatch(
                MultiJackpotDataActions.GameUnMatchedEvent(event.gameGuid, event.jackpotIds)
        )

        // This is dispatched after the unmatch action, so the top-jackpot update comes after the
        // removal in dispatch order.
        multiJackpotRepository.store.dispatch(MultiJackpotDataActions.UpdateTopJackpots)
    }

    override fun listenForPotAmountChangedEvent(event: MultiJackpotPotAmountChangedEvents) {
        DkLog.d(TAG, "MultiJackpotPotAmountChangedEvents : $event")

        multiJackpotRepository.store.dispatch(
                MultiJackpotDataActions.UpdateJackpotAmount(event.jackpotId, event.potId, event.amount.toDouble())
        )

        // This handler uses the debounced top-jackpot update, not the immediate UpdateTopJackpots
        // sent on unmatch. It follows the amount update, so the new amount is dispatched first.
        multiJackpotRepository.store.dispatch(MultiJackpotDataActions.UpdateTopJackpotsDebounce)
    }

    companion object {
        /**
         * Every handler logs under this tag except the jackpot-won handler, which passes its own
         * literal tag.
         */
        private val TAG = "MultiJackpotFirebaseEventHandler"
    }
}
