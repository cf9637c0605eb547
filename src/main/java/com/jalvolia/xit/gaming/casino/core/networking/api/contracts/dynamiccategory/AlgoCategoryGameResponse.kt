/*
 * Gson-mapped pair of an AlgoCategoryType string and its GameGuids; either may be null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory

import com.google.gson.annotations.SerializedName

data class AlgoCategoryGameResponse(
    @SerializedName("AlgoCategoryType")
    val algoCategoryType: String?,
    @SerializedName("GameGuids")
    val gameGuids: List<String>?,
)
