/*
 * Holds app and account settings that Gson reads from a JSON payload.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null types, yet Gson can still leave one null when its key is missing.
 */
data class DeserializedFbJwt(
    @SerializedName("androidAppId") val androidAppId: String,
    @SerializedName("androidApiKey") val androidApiKey: String,
    @SerializedName("projectId") val projectId: String,
    @SerializedName("databaseURL") val databaseURL: String,
    @SerializedName("accountId") val accountId: String,
    @SerializedName("operatorId") val operatorId: String,
)
