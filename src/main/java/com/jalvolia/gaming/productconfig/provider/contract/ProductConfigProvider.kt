/*
 * Defines the contract for product config providers. Callers initialize the provider and request
 * fetches with a tracking context. They observe state through StateFlows for available site
 * experiences, the active config change and initialization status.
 */
package com.jalvolia.gaming.productconfig.provider.contract

import com.jalvolia.gaming.productconfig.api.contract.CurrencyConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import kotlinx.coroutines.flow.StateFlow

interface ProductConfigProvider {
    val availableSiteExperienceFlow: StateFlow<List<String>>
    val latestProductConfigResponse: ProductConfigResponse
    val productConfigFlow: StateFlow<ProductConfigChange>
    val productConfigInitializedFlow: StateFlow<Boolean>

    suspend fun initialize()

    suspend fun fetchProductConfig(
        trackingContext: PCTrackingContext
    )

    /**
     * Pairs the active product and currency configs with the reason they changed. siteExperience
     * defaults to null.
     */
    data class ProductConfigChange(
        val changeReason: ChangeReason,
        val activeProductConfig: ProductConfig,
        val activeCurrencyConfig: CurrencyConfig,
        val siteExperience: String? = null,
    ) {
        enum class ChangeReason {
            SeChange, DataChange
        }
    }
}
