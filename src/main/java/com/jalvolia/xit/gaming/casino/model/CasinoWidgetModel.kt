/*
 * A widget whose properties read an untyped values map, converted with toString, and are null when
 * the key is absent. Note that algoCategoryId reads the algoCategory key.
 */
package com.jalvolia.xit.gaming.casino.model

data class CasinoWidgetModel(
    val key: String,
    val values: Map<String, Any>
) {
    val title: String? get() = values["title"]?.toString()
    val layoutType: String? get() = values["layoutType"]?.toString()
    val dynamicCategoryId: String? get() = values["dynamicCategoryId"]?.toString()
    val algoCategoryId: String? get() = values["algoCategory"]?.toString()

    /**
     * Falls back to the mapped analytics name, then to an empty string.
     */
    val analyticsTitle: String get() = title ?: WidgetKeyToAnalyticsName[key].orEmpty()
    /**
     * FeaturedGame with layout grid gives FeaturedGame-grid; with no layout it gives FeaturedGame.
     */
    val analyticsWidgetType: String get() = listOfNotNull(key, layoutType).joinToString("-")
}
