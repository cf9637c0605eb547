/*
 * Each subclass formats its constructor arguments into one text string handed to ContextMessage.
 */
package com.jalvolia.mobilebase.geo.manager

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

sealed class GeolocationMessages {
    class RequestGeolocation(requestReason: String, visitorId: String, isForcedRefresh: Boolean) : ContextMessage("Requested for $requestReason. vid - $visitorId, force refresh - $isForcedRefresh")

    /**
     * A null isVpn appears as the literal text "null" in the message.
     */
    class RequestSoftLocation(location: String, isVpn: String?) : ContextMessage("Location - $location, vpn - $isVpn")

    class UpdateProgress(status: String) : ContextMessage(text = status)

    /**
     * For example, status false gives "Hard check Failed".
     */
    class UpdateResult(status: Boolean) : ContextMessage(text = "Hard check ${if (status) "Passed" else "Failed"}")
}
