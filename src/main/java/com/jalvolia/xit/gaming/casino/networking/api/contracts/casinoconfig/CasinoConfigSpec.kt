/*
 * Spec sent inside CasinoConfigRequestBody listing the wanted template types and widgets; timeZone
 * is serialized under the IanaTimeZone key.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig

import com.google.gson.annotations.SerializedName

data class CasinoConfigSpec(
    @SerializedName("TemplateTypes")
    val templateTypes: List<String>,
    @SerializedName("Widgets")
    val widgets: List<String>,
    @SerializedName("IanaTimeZone")
    val timeZone: String
)
