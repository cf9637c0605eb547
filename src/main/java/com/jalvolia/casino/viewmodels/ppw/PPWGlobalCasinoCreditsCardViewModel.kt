/*
 * Supplies the global casino credits card view model by subclassing
 * PPWGlobalCasinoCreditsCardViewModelCompat with an empty body, so all of its behaviour comes from
 * the base class.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWGlobalCasinoCreditsCardViewModelCompat
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Marked internal, so it can be constructed only from inside this module; all nine dependencies,
 * including the feature flag provider and resource handler, are handed to the base constructor in
 * the order they are declared.
 */
internal class PPWGlobalCasinoCreditsCardViewModel(
    domainProvider: CasinoDomainProvider,
    casinoCreditsCardProvider: CasinoCreditsProvider,
    casinoImage: CasinoImageProvider,
    trackingCoordinator: TrackingCoordinator,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    productConfigProvider: ProductConfigProvider,
    coroutineDispatcher: CoroutineDispatcher,
    featureFlagProvider: FeatureFlagProvider,
    resourceHandler: ResourceHandler
) : PPWGlobalCasinoCreditsCardViewModelCompat(
    domainProvider,
    casinoCreditsCardProvider,
    casinoImage,
    trackingCoordinator,
    globalCasinoCreditsRepository,
    productConfigProvider,
    coroutineDispatcher,
    featureFlagProvider,
    resourceHandler
) {

}
