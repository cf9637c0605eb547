/*
 * Casino catalog configuration: its identifiers, name and list of pages.
 */
package com.jalvolia.xit.gaming.casino.model

data class CasinoConfigModel(
    val publishedCasinoId: Int,
    val catalogId: Int,
    val catalogName: String,
    val pages: List<CasinoPageModel>,
)
