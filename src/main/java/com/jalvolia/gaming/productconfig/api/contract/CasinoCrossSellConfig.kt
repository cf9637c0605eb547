package com.jalvolia.gaming.productconfig.api.contract

/**
 * Configuration for casino crosssell
 */
data class CasinoCrossSellConfig(
    val menuId: Int?
)
