/*
 * Holds the product config response currently in use and publishes, through state flows, the
 * product and currency config chosen for the active site experience. It starts from a default
 * response. Initialize either applies a cached response whose stored app version matches the
 * running one, or fetches a fresh response and saves it to cache. Both paths replace the stored
 * response, emit a new ProductConfigChange and then publish the site experience keys. Initialize
 * next starts collecting site experience changes so each one re-resolves the active config, and it
 * marks the provider initialized last.
 */
package com.jalvolia.gaming.productconfig.provider

import com.jalvolia.gaming.productconfig.api.ProductConfigService
import com.jalvolia.gaming.productconfig.api.contract.CachedProductConfig
import com.jalvolia.gaming.productconfig.api.contract.CurrencyConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfig
import com.jalvolia.gaming.productconfig.api.contract.ProductConfigResponse
import com.jalvolia.gaming.productconfig.provider.contract.DefaultProductConfigProvider
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider.ProductConfigChange
import com.jalvolia.gaming.productconfig.tracking.MissingProductConfigDataException
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager
import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A network implementation of [ProductConfigProvider].
 */
class NetworkProductConfigProvider(
    private val productConfigService: ProductConfigService,
    private val productConfigCacheStorage: ProductConfigCacheStorage,
    private val siteExperienceProvider: SiteExperienceProvider,
    private val appConfigManager: ConfigManager,
    private val brandConfig: IBrandConfig,
    private val eventTracker: ProductConfigEventTracker,
    defaultProductConfigProvider: DefaultProductConfigProvider,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) : ProductConfigProvider {

    /**
     * The private and public copies start from the same default response, and every update path
     * assigns both together.
     */
    private var _latestProductConfigResponse = defaultProductConfigProvider.defaultProductConfig
    override var latestProductConfigResponse: ProductConfigResponse = _latestProductConfigResponse
    /**
     * Property initializers run in order, so this relies on the default response assigned above.
     * It uses the brand's default site experience or else the first entry. If the default response
     * has no site experiences or currency codes, first() throws during construction.
     */
    private var _productConfigFlow = MutableStateFlow(getInitialActiveProductConfig())
    override var productConfigFlow: StateFlow<ProductConfigChange> = _productConfigFlow.asStateFlow()
    /**
     * Stays empty until a response is applied by initialize or fetchProductConfig.
     */
    private var _availableSiteExperienceFlow = MutableStateFlow<List<String>>(emptyList())
    override val availableSiteExperienceFlow: StateFlow<List<String>> = _availableSiteExperienceFlow.asStateFlow()

    private var _productConfigInitializedFlow = MutableStateFlow(false)
    override val productConfigInitializedFlow: StateFlow<Boolean> = _productConfigInitializedFlow.asStateFlow()

    /**
     * Resolves the active product config first, then looks up its defaultCurrencyCode. Unlike the
     * initial path, there is no fallback to another currency, so a missing code is tracked and
     * thrown.
     */
    private fun getActiveCurrencyConfig(trackingContext: PCTrackingContext): CurrencyConfig {
        val currencyCode = getActiveProductConfig(trackingContext).defaultCurrencyCode
        val currencyConfig = _latestProductConfigResponse.currencyCodes[currencyCode]
        if (currencyConfig == null) {
            val e = MissingProductConfigDataException(PC_CURRENCY_ERROR_MESSAGE)
            eventTracker.trackErrorEvent(PC_CURRENCY_ERROR_MESSAGE, trackingContext, e)
            throw e
        } else {
            return currencyConfig
        }
    }

    /**
     * Read from the config manager's current state on each access. It is compared with the cached
     * version in initialize and stored with each saved response.
     */
    private val appVersion: String
        get() = appConfigManager.stateFlow.value.appInfo.version

    /**
     * Tries the current site experience first, then the brand default. For example, if the current
     * key is absent but the default is present, the default's config is returned. If both are
     * absent, the error is tracked and thrown to the caller.
     */
    private fun getActiveProductConfig(trackingContext: PCTrackingContext): ProductConfig {
        val productConfig = _latestProductConfigResponse.siteExperience[siteExperienceProvider.siteExperienceFlow.value]
            ?: _latestProductConfigResponse.siteExperience[brandConfig.defaultSiteExperience]
        if (productConfig == null) {
            val e = MissingProductConfigDataException(PC_ERROR_MESSAGE)
            eventTracker.trackErrorEvent(PC_ERROR_MESSAGE, trackingContext, e)
            throw e
        } else {
            return productConfig
        }
    }

    private fun getInitialActiveProductConfig(): ProductConfigChange {
        val productConfig = _latestProductConfigResponse.siteExperience[brandConfig.defaultSiteExperience]
            ?: _latestProductConfigResponse.siteExperience.values.first()
        val currencyConfig = _latestProductConfigResponse.currencyCodes[productConfig.defaultCurrencyCode]
            ?: _latestProductConfigResponse.currencyCodes.values.first()

        return ProductConfigChange(
            changeReason = ProductConfigChange.ChangeReason.DataChange,
            activeProductConfig = productConfig,
            activeCurrencyConfig = currencyConfig
        )
    }

    /**
     * Each collected value triggers a re-resolution with reason SeChange. The resolution reads the
     * flow's current value rather than the collected one.
     */
    private fun listenGeoLocationSeChanges() {
        coroutineScope.launch {
            siteExperienceProvider.siteExperienceFlow.collect {
                tryEmitActiveProductConfig(ProductConfigChange.ChangeReason.SeChange, PCTrackingContext.ChangedSE)
            }
        }
    }

    /**
     * Both lookups run before anything is emitted. If either throws, the flow keeps its previous
     * value and no update event is tracked.
     */
    private fun tryEmitActiveProductConfig(reason: ProductConfigChange.ChangeReason, context: PCTrackingContext) {
        _productConfigFlow.tryEmit(
            ProductConfigChange(
                changeReason = reason,
                activeProductConfig = getActiveProductConfig(context),
                activeCurrencyConfig = getActiveCurrencyConfig(context),
                siteExperience = siteExperienceProvider.siteExperienceFlow.value
            )
        )
        eventTracker.trackUpdatedEvent(context)
    }

    /**
     * The response is stored before emitting because the emit resolves configs from
     * _latestProductConfigResponse. Keys are published last, so a throwing resolution leaves them
     * unchanged. Nothing is written to cache on this path.
     */
    private fun useCachedProductConfig(productConfigResponse: ProductConfigResponse) {
        _latestProductConfigResponse = productConfigResponse
        latestProductConfigResponse = productConfigResponse
        tryEmitActiveProductConfig(ProductConfigChange.ChangeReason.DataChange, PCTrackingContext.UsedCache)
        _availableSiteExperienceFlow.value = productConfigResponse.siteExperience.keys.toList()
    }

    /**
     * Follows the same order as the cached path, with the save placed between the emit and the key
     * publication. The saved entry carries the current app version, so initialize accepts it only
     * while that version is running.
     */
    private suspend fun useFetchedProductConfig(productConfig: ProductConfigResponse, trackingContext: PCTrackingContext) {
        _latestProductConfigResponse = productConfig
        latestProductConfigResponse = productConfig
        tryEmitActiveProductConfig(ProductConfigChange.ChangeReason.DataChange, trackingContext)
        productConfigCacheStorage.saveToCache(
            CachedProductConfig(productConfig, appVersion),
            trackingContext
        )
        _availableSiteExperienceFlow.value = productConfig.siteExperience.keys.toList()
    }

    /**
     * A null result from getValue is tracked and thrown here, whereas initialize falls back to the
     * current response instead.
     */
    override suspend fun fetchProductConfig(trackingContext: PCTrackingContext) {
        val fetchedProductConfig = productConfigService.getProductConfig(brandConfig.productConfigApiEndpoint).getValue()

        if (fetchedProductConfig != null) {
            useFetchedProductConfig(fetchedProductConfig, trackingContext)
        } else {
            val e = MissingProductConfigDataException(PC_ERROR_MESSAGE)
            eventTracker.trackErrorEvent(PC_ERROR_MESSAGE, trackingContext, e)
            throw e
        }
    }

    override suspend fun initialize() {
        val cachedResponse = productConfigCacheStorage.loadFromCache()

        // A missing cache, or one saved under a different app version, leads to a network fetch
        // instead.
        if (cachedResponse != null && cachedResponse.appVersion == appVersion) {
            useCachedProductConfig(cachedResponse.productConfig)
        } else {
            // Falls back to the current response when the fetch yields no value
            val fetchedProductConfig = productConfigService.getProductConfig(brandConfig.productConfigApiEndpoint)
                .getValue()
            // If the fetch yields nothing, the current response is applied without caching it, so
            // the next start fetches again.
            if (fetchedProductConfig != null) {
                useFetchedProductConfig(fetchedProductConfig, PCTrackingContext.InitialRemoteFetch)
            } else {
                useCachedProductConfig(_latestProductConfigResponse)
            }
        }

        // Started only after a response has been applied, so the first resolution works on loaded
        // data. Each call to initialize starts one more collector in the provider's scope.
        listenGeoLocationSeChanges()
        // Set last, so observers see true only after a response is applied and the listener is
        // running. An exception above leaves it false.
        _productConfigInitializedFlow.tryEmit(true)
    }

    companion object {
        private const val PC_CURRENCY_ERROR_MESSAGE = "Currency Config data is missing."
        private const val PC_ERROR_MESSAGE = "Product Config data is missing."
    }
}
