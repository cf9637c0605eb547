/*
 * Immutable result in which only siteExperience must be given; status defaults to false and the
 * other fields to null.
 */
package com.jalvolia.mobilebase.geo.model

data class SoftGeolocationResult(
    val location: String? = null,
    val siteExperience: String,
    val isVpn: Boolean? = null,
    val status: Boolean = false,
    val errorCode: String? = null,
    val errorMessage: String? = null
)
