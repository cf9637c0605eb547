/*
 * Follows the same merge-and-convert shape as CasinoEvent, but CasinoOptRequiredProps supplies
 * only timestamps, and the OmnomEvent is always named PCJackpotEvent with no flag props added.
 */
package com.jalvolia.xit.gaming.casino.core.analytics.event

import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.EventProps
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

class CasinoOptEvent(
    val requiredFields: CasinoOptRequiredProps,
    eventProps: Map<String, Any>
) : EventProps, Event {
    /**
     * The required timestamp props override any caller props with the same keys.
     */
    private val mergedProps: Map<String, Any> = eventProps + requiredFields.props

    override val props: Map<String, Any>
        get() = mergedProps

    fun toOmnomEvent(): OmnomEvent {
        // Uses OmnomEventType.TRACK, whereas CasinoEvent uses DkEventType.TRACK.
        return OmnomEvent(
            OmnomRequiredProps(
                eventType = OmnomEventType.TRACK,
                eventName = "PCJackpotEvent"
            ),
            mergedProps
        )
    }
}
