/*
 * Prints each tracked event's properties to standard output, a header line followed by one
 * key-value pair per line.
 */
package com.jalvolia.xit.gaming.core.di.mock

import com.jalvolia.xit.gaming.core.tracking.EventTrackingBridge

class MockEventTrackingBridge : EventTrackingBridge {

    override fun trackEvent(props: Map<String, Any>) {
        println("Track Event:")
        props.forEach {
            println("${it.key}: ${it.value}")
        }
    }
}
