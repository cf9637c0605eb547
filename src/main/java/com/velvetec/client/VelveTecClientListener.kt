package com.velvetec.client

/** Told the outcome of each geolocation the client runs. */
interface VelveTecClientListener {
    /** The server's answer: the geolocation token (the app hands it on unread). */
    fun onGeolocationAvailable(gc2Token: String?)

    /** Why the geolocation failed, with a detail text. */
    fun onGeolocationFailed(error: Error?, message: String?)
}

/**
 * Asked by the client when the device's location services are all off: return true to go on with the
 * geolocation anyway, false to cancel it (reported as [Error.REQUEST_CANCELLED]).
 */
fun interface VelveTecClientDeviceConfigListener {
    fun onLocationServicesDisabled(): Boolean
}
