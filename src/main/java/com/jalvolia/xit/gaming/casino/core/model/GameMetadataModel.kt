/*
 * Holds one metadata key and value pair that Gson reads from JSON.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class GameMetadataModel(
    @SerializedName("MetadataKey") val metadataKey: String,
    @SerializedName("MetadataValue") val metadataValue: String
)
