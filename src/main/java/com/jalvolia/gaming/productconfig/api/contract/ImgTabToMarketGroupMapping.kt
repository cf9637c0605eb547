package com.jalvolia.gaming.productconfig.api.contract

/**
 * A configuration object for mapping IMG tab names to market groups
 */
data class ImgTabToMarketGroupMapping(
    val imgTabName: String,
    val marketGroups: List<String>
)
