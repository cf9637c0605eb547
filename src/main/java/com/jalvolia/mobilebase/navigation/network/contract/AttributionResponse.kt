package com.jalvolia.mobilebase.navigation.network.contract

import androidx.annotation.Keep

/**
 * Response of the attribution service
 */
@Keep
data class AttributionResponse(
    val url: String?,
    val protocol: String?,
    val errorStatus: ErrorStatus?
)
