package com.jalvolia.gaming.common.utils

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider

/**
 * Whether the site experience matches the active product config's geo code, ignoring case.
 */
internal fun isAllowedToPlay(
    siteExp: String,
    change: ProductConfigProvider.ProductConfigChange
): Boolean {
    // Only letter case is ignored. For example, "abc" matches "ABC", but "abc " does not.
    return siteExp.equals(
        other = change.activeProductConfig.geoCodeEmbeddedResourceId,
        ignoreCase = true
    )
}
