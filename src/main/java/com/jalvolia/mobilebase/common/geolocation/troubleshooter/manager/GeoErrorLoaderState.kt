package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

/**
 * Represents the state of a loader for a geolocation error.
 */
sealed interface GeoErrorLoaderState {

    /**
     * Represents showing the loader.
     *
     * @param loader The type of loader to show.
     */
    data class Show(
        val loader: GeoErrorLoader = GeoErrorLoader.ProgressIndicator
    ) : GeoErrorLoaderState

    /**
     * Represents hiding the loader.
     */
    object Hide : GeoErrorLoaderState
}
