/*
 * Gson-mapped ErrorStatus fields: a code, a developer message and the HTTP status number.
 */
package com.jalvolia.marketingplatformsdk.core.api.contract

import com.google.gson.annotations.SerializedName

data class ErrorStatusResponse(
    @SerializedName("Code")
    val code: String,
    @SerializedName("DeveloperMessage")
    val developerMessage: String,
    @SerializedName("HttpCode")
    val httpCode: Int
)
