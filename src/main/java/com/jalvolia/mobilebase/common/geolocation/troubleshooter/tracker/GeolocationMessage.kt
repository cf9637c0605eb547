/*
 * Builds human-readable ContextMessage texts that go with tracking events, and each nested class
 * formats its constructor arguments into one sentence. The nested classes extend ContextMessage,
 * not the sealed parent, which only groups them.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

sealed class GeolocationMessage {

    class Navigate(
        url: String,
    ) : ContextMessage("Navigating to $url")

    /**
     * A null requestType reads as "Default", for example "For Login, request type - Default".
     */
    class OpenSheet(reason: String, requestType: String?) : ContextMessage(
        "For $reason, request type - ${
            requestType?.let {
                it
            } ?: "Default"
        }",
    )

    class RequestOpen(
        requestType: String,
    ) : ContextMessage("Request $requestType received")

    class AlreadyCheckingLocation(reason: String) :
        ContextMessage(
            "Skipping hard check for $reason",
        )

    /**
     * For example, 3 and 5000 give "Recheck clicked for 3-th time. Disabling for 5000 ms."
     */
    class RecheckClicked(clickCount: Int, disableMs: Long) :
        ContextMessage(
            "Recheck clicked for $clickCount-th time. Disabling for $disableMs ms.",
        )
}
