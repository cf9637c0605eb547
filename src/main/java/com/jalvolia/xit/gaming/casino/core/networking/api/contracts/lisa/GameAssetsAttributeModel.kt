/*
 * Gson model of game asset attributes; a missing JSON key leaves its property null.
 */
package com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds the PascalCase JSON keys to these camelCase properties.
 */
data class GameAssetsAttributeModel (
    @SerializedName("MediaAssetsUrl")
    val mediaAssetsUrl: String?,
    @SerializedName("AssetsDirectoryName")
    val assetsDirectoryName: String?,
    @SerializedName("GameVersion")
    val gameVersion: String?
)
