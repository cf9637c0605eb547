/*
 * Holds image strings, one per display variant, each bound to a JSON key through Gson's
 * SerializedName; as a data class, equality and copy cover all ten properties.
 */
package com.jalvolia.xit.gaming.casino.core.model

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("featured")
    val featured: String,

    @SerializedName("featuredBackground")
    val featuredBackground: String,

    @SerializedName("featuredGameV2")
    val featuredGameV2: String,

    @SerializedName("round")
    val round: String,

    @SerializedName("square")
    val square: String,

    @SerializedName("animatedSquare")
    val animatedSquare: String? = null,

    @SerializedName("animatedFeaturedGameV2")
    val animatedFeaturedGameV2: String? = null,

    @SerializedName("landscapeTile")
    val landscapeTile: String? = null,

    @SerializedName("tallTile")
    val tallTile: String? = null,

    @SerializedName("animatedTallTile")
    val animatedTallTile: String? = null,
)
