/*
 * Gson root of the config JSON. It maps each key under siteExperienceConfig to that entry's
 * settings.
 */
package com.jalvolia.accountplatform.productconfig.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal data class ProductConfigResponse(
    @SerializedName("siteExperienceConfig") val siteExperienceConfig: Map<String, SiteExperienceConfigResponse>,
) : Serializable
