/*
 * Declares a source for a fallback ProductConfigResponse, exposed as a single property.
 */
package com.jalvolia.gaming.productconfig.provider.contract

import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse

interface DefaultProductConfigProvider {
    val defaultProductConfig: ProductConfigResponse
}
