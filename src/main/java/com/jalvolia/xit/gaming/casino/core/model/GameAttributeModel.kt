/*
 * Holds one display name and value pair that Gson reads from JSON; each field stays null when its
 * key is missing.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class GameAttributeModel(
    @SerializedName("AttributeDisplayName") val attributeDisplayName: String?,
    @SerializedName("AttributeValue") val attributeValue: String?
)
