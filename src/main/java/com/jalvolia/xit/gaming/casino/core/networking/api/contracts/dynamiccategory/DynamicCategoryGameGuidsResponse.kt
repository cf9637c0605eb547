/*
 * Gson-mapped pair of a DynamicCategoryId and its GameGuids list; either is null when the JSON
 * omits it.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory

import com.google.gson.annotations.SerializedName

data class DynamicCategoryGameGuidsResponse(
    @SerializedName("DynamicCategoryId")
    val dynamicCategoryId: String?,
    @SerializedName("GameGuids")
    val gameGuids: List<String>?,
)
