/*
 * Pairs a product configuration response with an app version string.
 */
package com.jalvolia.gaming.productconfig.api.contract

data class CachedProductConfig(val productConfig: ProductConfigResponse, val appVersion: String)
