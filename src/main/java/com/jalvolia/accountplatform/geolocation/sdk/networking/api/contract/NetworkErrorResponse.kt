/*
 * Models an error response keyed for Gson: error status, troubleshooter messages and a site
 * experience to use, each nullable.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

import com.google.gson.annotations.SerializedName

data class NetworkErrorResponse(

    @SerializedName("errorStatus")
    val errorStatus: ErrorStatus? = null,

    @SerializedName("troubleshooterMessages")
    val troubleshooterMessages: List<TroubleshooterMessage>? = null,

    @SerializedName("siteExperienceToUse")
    val siteExperienceToUse: String? = null

)
