/*
 * Top-level config reply: a published casino and catalog identity plus its pages, each a
 * CasinoCatalogPageModelResponse with nested widgets; every field is nullable.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig

import com.google.gson.annotations.SerializedName

data class CasinoConfigResponse(
    @SerializedName("PublishedCasinoId")
    val publishedCasinoId: Int?,

    @SerializedName("CatalogId")
    val catalogId: Int?,

    @SerializedName("CatalogName")
    val catalogName: String?,

    @SerializedName("Pages")
    val pages: List<CasinoCatalogPageModelResponse>?
)
