package com.jalvolia.accountplatform.geolocation.sdk.state

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience

/**
 * Sealed, so an exhaustive when must handle Success, ErrorWithRetry, Error and Update.
 */
sealed class APGeolocationEvent {
    /**
     * Emitted when geolocation verification has completed successfully. Contains a HardGeolocationSiteExperience entity.
     */
    data class Success(
        val result: HardGeolocationSiteExperience
    ) : APGeolocationEvent()

    /**
     * Emitted for errors that support retry, unlike Error. Title falls back to a fixed label when
     * none is given.
     */
    data class ErrorWithRetry(
        val title: String = "Geo Error with Retry",
        val error: GeolocationError
    ) : APGeolocationEvent()

    /**
     * Emitted when an error has occurred during verification with an error that does not support retry.
     */
    data class Error(
        val error: GeolocationError,
        val attemptedLocation: String?,
        val attemptedSiteExperience: String?
    ) : APGeolocationEvent()

    data class Update(
        val event: GeolocationEventType
    ) : APGeolocationEvent()
}
