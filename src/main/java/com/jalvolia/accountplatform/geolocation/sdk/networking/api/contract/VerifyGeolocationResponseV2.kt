/*
 * Holds the result of a geolocation verification call as read by Gson. The @SerializedName keys
 * match the property names, and every property has a default.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

import com.jalvolia.accountplatform.geolocation.sdk.utils.getDateAfterDurationFromNow
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlin.time.Duration

/**
 * Defaults apply when the object is built without those arguments. The expiration defaults to the
 * moment of construction (now plus Duration.ZERO), troubleshooterMessages defaults to an empty
 * list rather than null, and shouldSwitchSiteExperience defaults to false.
 */
data class VerifyGeolocationResponseV2(
    @SerializedName("errorStatus")
    val errorStatus: ErrorStatus? = null,
    @SerializedName("requestIdentifier")
    val requestIdentifier: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("expiration")
    val expiration: Date = getDateAfterDurationFromNow(Duration.ZERO),
    @SerializedName("recheckConfig")
    val recheckConfig: RecheckConfig? = null,
    @SerializedName("troubleshooterMessages")
    val troubleshooterMessages: List<TroubleshooterMessage> = emptyList(),
    @SerializedName("shouldSwitchSiteExperience")
    val shouldSwitchSiteExperience: Boolean = false,
    @SerializedName("siteExperienceToUse")
    val siteExperienceToUse: String? = null
)
