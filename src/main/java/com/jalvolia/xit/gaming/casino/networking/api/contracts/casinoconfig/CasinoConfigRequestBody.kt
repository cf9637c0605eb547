/*
 * Request body pairing a casino type with a CasinoConfigSpec; both fields are non-null, unlike the
 * response classes.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig

import com.google.gson.annotations.SerializedName

data class CasinoConfigRequestBody(
    @SerializedName("CasinoType")
    val casinoType: String,
    @SerializedName("CasinoConfigSpec")
    val casinoConfigSpec: CasinoConfigSpec
)
