/*
 * Exposes a ProductConfigProvider as an Android ViewModel by forwarding every property and call to
 * the instance supplied by an injected Provider. Nothing is stored here. Each access calls
 * provider.get() again, so whether all reads reach the same underlying instance depends on how
 * that Provider is bound.
 */
package com.jalvolia.gaming.productconfig.provider

import androidx.lifecycle.ViewModel
import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import javax.inject.Provider
import kotlinx.coroutines.flow.StateFlow

class ProductConfigViewModel(
    private val provider: Provider<ProductConfigProvider>
) : ViewModel(), ProductConfigProvider {
    /**
     * These getters run again on every access, so a caller that keeps this flow holds whichever
     * instance get() returned at that moment.
     */
    override val availableSiteExperienceFlow: StateFlow<List<String>>
        get() = provider.get().availableSiteExperienceFlow
    override val latestProductConfigResponse: ProductConfigResponse
        get() = provider.get().latestProductConfigResponse
    override val productConfigFlow: StateFlow<ProductConfigProvider.ProductConfigChange>
        get() = provider.get().productConfigFlow
    override val productConfigInitializedFlow: StateFlow<Boolean>
        get() = provider.get().productConfigInitializedFlow

    override suspend fun initialize() {
        provider.get().initialize()
    }

    override suspend fun fetchProductConfig(trackingContext: PCTrackingContext) {
        provider.get().fetchProductConfig(trackingContext)
    }
}
