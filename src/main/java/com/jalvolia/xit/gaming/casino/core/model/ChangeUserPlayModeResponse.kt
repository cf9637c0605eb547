/*
 * Response holding an optional status, left null when the JSON lacks responseStatus.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class ChangeUserPlayModeResponse(
    @SerializedName(value = "responseStatus")
    val responseStatus: ResponseStatus?
)
