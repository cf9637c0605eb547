/*
 * Holds one required boolean flag for third-party content, with no default.
 */
package com.jalvolia.gaming.productconfig.api.contract

data class ProductConfigThirdPartyContent(
    val isISportGeniusEnabled: Boolean,
)
