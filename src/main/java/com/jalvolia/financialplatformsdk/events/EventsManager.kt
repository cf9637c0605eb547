/*
 * Turns synchronous dispatchEvent calls into emissions on the events shared flow, each in its own
 * coroutine in the given scope.
 */
package com.jalvolia.financialplatformsdk.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class EventsManager(private val coroutineScope: CoroutineScope) {
    private val _events = MutableSharedFlow<FPEvent>()
    val events: SharedFlow<FPEvent> = _events

    internal fun dispatchEvent(fpEvent: FPEvent) {
        // The flow is created with no replay, so only collectors already subscribed get the event.
        coroutineScope.launch {
            _events.emit(fpEvent)
        }
    }
}
