/*
 * One catalog page: its id, type, name, route path and widgets.
 */
package com.jalvolia.xit.gaming.casino.model

data class CasinoPageModel(
    val pageID: Int,
    val type: CasinoPageType,
    val name: String,
    val path: String,
    val widgets: List<CasinoWidgetModel>,
)
