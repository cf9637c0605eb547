package com.jalvolia.mobilebase.geo.manager

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

sealed class GeolocationMessages {
    /**
     * Each message's text is built from its constructor arguments.
     */
    class RequestGeolocation(reason: String, visitorId: String, forceRefresh: Boolean) : ContextMessage("Requested for $reason. vid - $visitorId, force refresh - $forceRefresh")

    class RequestSoftLocation(location: String, isVpn: String?) : ContextMessage("Location - $location, vpn - $isVpn")

    class UpdateProgress(status: String) : ContextMessage(message = status)

    /**
     * The boolean is shown as Passed or Failed.
     */
    class UpdateResult(status: Boolean) : ContextMessage(message = "Hard check ${if (status) "Passed" else "Failed"}")
}
