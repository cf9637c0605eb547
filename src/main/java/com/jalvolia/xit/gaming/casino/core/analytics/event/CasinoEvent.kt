/*
 * Combines caller props with the required props of a CasinoSharedProps, and converts the result to
 * an OmnomEvent named by the shared props' event type key, with two fixed flag props added.
 */
package com.jalvolia.xit.gaming.casino.core.analytics.event

import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.manager.omnom.event.EventProps
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps

class CasinoEvent(
    private val requiredFields: CasinoSharedProps,
    eventProps: Map<String, Any>
) : EventProps, Event {
    /**
     * On a duplicate key the right-hand map wins, so a required prop replaces a caller prop of the
     * same name; a caller value for dk_etsdk_event becomes the event type key.
     */
    private val mergedProps: Map<String, Any> = eventProps + requiredFields.props

    override val props: Map<String, Any>
        get() = mergedProps

    fun toOmnomEvent(): OmnomEvent {
        val omnomRequiredProps = OmnomRequiredProps(
            eventType = DkEventType.TRACK,
            eventName = requiredFields.eventType.key
        )
        // These two entries are added last, so they override any isODRRelated or Native value
        // already in mergedProps.
        return OmnomEvent(
            omnomRequiredProps,
            mergedProps + mapOf(
                CasinoSharedProps.PROP_IS_ODR_RELATED to "false",
                CasinoSharedProps.PROP_NATIVE to "true"
            )
        )
    }

    companion object {
        const val START = "Start"
        const val CANCELLED = "Cancelled"
        const val DUPLICATE_LAUNCH = "DuplicateLaunch"
        const val GAME_INIT_SUCCESS = "GameInitSuccess"
        const val FAIL = "Fail"
        const val SUCCESS = "Success"
    }
}
