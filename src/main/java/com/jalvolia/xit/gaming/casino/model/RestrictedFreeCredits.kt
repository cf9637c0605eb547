/*
 * Gson maps the JSON keys Amount and ExpirationDate onto nullable fields, so absent keys stay
 * null.
 */
package com.jalvolia.xit.gaming.casino.model

import com.google.gson.annotations.SerializedName

internal data class RestrictedFreeCredits(
    @SerializedName(value = "Amount")
    val amount: Double?,
    @SerializedName(value = "ExpirationDate")
    val expirationDate: String?,
)
