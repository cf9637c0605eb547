/*
 * Maps a category id to game guids and a tall-tile flag; both are mutable and default to null and
 * false.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class TallTilesCategoryModel(
    val categoryId: String,
    var gameGuids: List<String>? = null,
    var showAsTallTiles: Boolean = false
)
