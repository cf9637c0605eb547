/*
 * Holds a category identifier with optional, reassignable game GUIDs and category type.
 */
package com.jalvolia.xit.gaming.casino.core.model

data class DynamicCategoryModel(
    val categoryId: String,
    var gameGuids: List<String>? = null,
    var categoryType: String? = null,
)
