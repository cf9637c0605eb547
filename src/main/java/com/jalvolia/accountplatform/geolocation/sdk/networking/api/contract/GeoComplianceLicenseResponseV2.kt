package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

import com.jalvolia.accountplatform.geolocation.sdk.utils.getDateAfterDurationFromNow
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.time.Duration.Companion.seconds

/**
 * defines the response model for the license request
 */
data class GeoComplianceLicenseResponseV2(

    @SerializedName("errorStatus")
    val errorStatus: ErrorStatus? = null,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("expires")
    val expires: Date = getDateAfterDurationFromNow(0.seconds),

    @SerializedName("allowedMethods")
    val allowedMethods: List<String> = listOf(),

    @SerializedName("cookieName")
    val cookieName: String? = null,

    @SerializedName("externalRequestTimeoutSeconds")
    val externalRequestTimeoutSeconds: Int? = null,

    @SerializedName("externalRequestTimeoutRetries")
    val externalRequestTimeoutRetries: Int? = null
)
