/*
 * Carries a credit summary that Gson deserializes from capitalized JSON keys; every field and each
 * element of the credit list may be null, so callers must handle absent values.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.casinoCredits

import com.jalvolia.xit.gaming.casino.core.model.ResponseStatus
import com.google.gson.annotations.SerializedName

data class GlobalCasinoCreditsResponse(
    @SerializedName("Credits")
    val credits: List<Credit?>?,
    @SerializedName("EarliestExpiringCredit")
    val earliestExpiringCredit: Credit?,
    @SerializedName("ErrorStatus")
    val errorStatus: ErrorStatus?,
    @SerializedName("ResponseStatus")
    val responseStatus: ResponseStatus?,
    @SerializedName("TotalAmount")
    val totalAmount: Double?
)
