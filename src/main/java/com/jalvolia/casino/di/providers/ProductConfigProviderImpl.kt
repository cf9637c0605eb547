/*
 * Adapts the wider product-config provider to the casino's config interface. Nearly every getter
 * reads the current value of the provider's config state flow, so each call sees the newest config
 * without any caching here. Both references are wrapped in lazy, so the flow is first fetched on
 * first use. Getters differ only in which field of the active product or currency config they pick
 * and how they default missing entries.
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.gaming.productconfig.api.contract.SliderGameConfig
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.flow.StateFlow

class ProductConfigProviderImpl(
    productConfigProvider: com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider,
) : ProductConfigProvider {
    /**
     * Only the provider is cached. Its latest response is read on each call, so it sees config
     * changes.
     */
    private val _productConfig = lazy { productConfigProvider }
    /**
     * Caches only the StateFlow object. In the getters, the first .value unwraps the Lazy and the
     * second reads the flow's current config change.
     */
    private val _productConfigStateFlow = lazy { productConfigProvider.productConfigFlow }

    override fun getActiveCurrencyCode(): String = _productConfigStateFlow.value.value.activeProductConfig.defaultCurrencyCode

    /**
     * Turns the "{0}" placeholder into "%s" for Kotlin/Java string formatting, e.g. "{0} USD"
     * becomes "%s USD".
     */
    override val activeCurrencyDisplayTemplate: String get() = _productConfigStateFlow.value.value.activeCurrencyConfig.displayCurrencyTemplate.replace("{0}", "%s")

    override val casinoGameRulesUrl: String get() = _productConfigStateFlow.value.value.activeProductConfig.casinoGameRulesUrl.orEmpty()

    override val casinoNativeLobbyFooterUrl: String get() = _productConfigStateFlow.value.value.activeProductConfig.casinoNativeLobbyFooterUrl

    override val crossProductSiteExperience: String get() = _productConfigStateFlow.value.value.activeProductConfig.crossProductSiteExperience

    override fun getDisplayNameFromGeoCodeEmbeddedResourceId(geoCodeEmbeddedResourceId: String): String {
        // Unlike the other getters, this reads the provider's latest response. It scans the
        // site-experience values in order and returns the first match's display name, or "" when
        // none matches.
        return _productConfig.value.latestProductConfigResponse.siteExperience.values.find { it.geoCodeEmbeddedResourceId == geoCodeEmbeddedResourceId }?.displayName ?: ""
    }

    override val geoCodeEmbeddedResourceId: String get() = _productConfigStateFlow.value.value.activeProductConfig.geoCodeEmbeddedResourceId

    override fun getIsCasinoEnabled(): Boolean = _productConfigStateFlow.value.value.activeProductConfig.isCasinoEnabled

    override val nativeStateTileEmbedUrl: String get() = _productConfigStateFlow.value.value.activeProductConfig.nativeStateTileEmbedUrl

    override val nowGamesDynamicCategoryId: Long? get() = _productConfigStateFlow.value.value.activeProductConfig.nowGamesDynamicCategoryId

    override val operatorId: String get() = _productConfigStateFlow.value.value.activeProductConfig.jalvoLiaJackpotOperatorId

    /**
     * Not part of the interface, so only callers holding this concrete class can observe config
     * changes through it.
     */
    val productConfigStateFlow: StateFlow<com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider.ProductConfigChange>
        get() = _productConfigStateFlow.value

    /**
     * A missing "blackjack" entry makes the nullable cast yield null, so the guid is null rather
     * than an exception.
     */
    override val sliderGameGuid: String? get() = (_productConfigStateFlow.value.value.activeProductConfig.casinoSliderGamesConfig["blackjack"] as SliderGameConfig?)?.guid

    override val sliderGameInProgressKey: String? get() = (_productConfigStateFlow.value.value.activeProductConfig.casinoSliderGamesConfig["blackjack"] as SliderGameConfig?)?.gameInProgressKey

    /**
     * The suggested menu is the third entry (index 2). For example, [10, 20, 30] gives 30, while a
     * list shorter than three gives null.
     */
    override fun getSuggestedGamesMenuId(): Long? {
        val casinoDefaultMenuIdsAndroid = _productConfigStateFlow.value.value.activeProductConfig.casinoDefaultMenuIdsAndroid
        return if (casinoDefaultMenuIdsAndroid.size < 3) null else casinoDefaultMenuIdsAndroid[2]
    }

    override fun isCasinoLeaderboardEnabled(): Boolean = _productConfigStateFlow.value.value.activeProductConfig.isCasinoLeaderboardEnabled

    override fun isNowGamesCasinoGameEnabled(): Boolean = _productConfigStateFlow.value.value.activeProductConfig.isNowGamesCasinoGameEnabled

    override fun isSliderCasinoGameEnabled(): Boolean = _productConfigStateFlow.value.value.activeProductConfig.isSliderCasinoGameEnabled

}
