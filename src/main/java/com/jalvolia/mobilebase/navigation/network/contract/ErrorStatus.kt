package com.jalvolia.mobilebase.navigation.network.contract

import androidx.annotation.Keep

/**
 * Contract that defines the data class for errorStatus of AttributionResponse
 */
@Keep
data class ErrorStatus(
    val code: String?,
    val developerMessage: String?
)
