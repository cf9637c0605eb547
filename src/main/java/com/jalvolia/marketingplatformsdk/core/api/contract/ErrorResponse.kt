/*
 * Gson shape of an error body, wrapping its ErrorStatus object.
 */
package com.jalvolia.marketingplatformsdk.core.api.contract

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("ErrorStatus")
    val errorStatusResponse: ErrorStatusResponse
)
