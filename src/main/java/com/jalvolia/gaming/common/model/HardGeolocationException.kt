/*
 * Throwable carrying a geolocation failure context and a non-null restricted reason.
 */
package com.jalvolia.gaming.common.model

class HardGeolocationException(
    val geolocationFailureContext: String,
    val geolocationRestrictedReason: String
) : Throwable()
