/*
 * One widget entry pairs a key with loosely typed values; under Gson's default mapping, numbers
 * inside Values come back as Double.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig

import com.google.gson.annotations.SerializedName

data class CasinoCatalogWidgetsResponse(

    @SerializedName("Key")
    val key: String?,

    @SerializedName("Values")
    val values: Map<String, Any>?
)
