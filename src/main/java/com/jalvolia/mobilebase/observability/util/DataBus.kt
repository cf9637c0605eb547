/*
 * Broadcasts Payload events to every active collector through one shared flow without replay, so
 * collectors miss events emitted before they subscribe.
 */
package com.jalvolia.mobilebase.observability.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object DataBus {
    private var _bus = MutableSharedFlow<Payload>(0)

    private val scope = CoroutineScope(Dispatchers.Default)

    enum class Event {
        ON_BACKGROUND,
        ON_PAGE_DESTINATION,
        ON_BOOTSTRAP_COMPLETED
    }

    suspend fun collect(collector: FlowCollector<Payload>) {
        _bus.collect(collector)
    }

    fun emit(value: Payload) {
        // Launching makes emit non-suspending, but concurrent launches don't guarantee delivery
        // order.
        scope.launch {
            _bus.emit(value)
        }
    }
}
