/*
 * Formats context messages: ColdBoot reports a duration in milliseconds and SlowNetwork a speed in
 * kbps, both as ContextMessage subclasses.
 */
package com.jalvolia.mobilebase.observability.util

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

sealed class ObservabilityMessages private constructor() {
    class ColdBoot (duration: Long) : ContextMessage(
        "Cold boot took $duration ms"
    )
    class SlowNetwork (speed: Double) : ContextMessage(
        "$speed kbps"
    )
}
