/*
 * Describes one catalog page, mapped by Gson from capitalized JSON keys such as PageId; each page
 * nests its own CasinoCatalogWidgetsResponse list.
 */
package com.jalvolia.xit.gaming.casino.networking.api.contracts.casinoconfig

import com.google.gson.annotations.SerializedName

data class CasinoCatalogPageModelResponse(

    @SerializedName("PageId")
    val pageId: Int?,

    @SerializedName("TemplateType")
    val templateType: String?,

    @SerializedName("TemplateValues")
    val templateValues: Map<String, String>?,

    @SerializedName("Widgets")
    val widgets: List<CasinoCatalogWidgetsResponse>?

)
