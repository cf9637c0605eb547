/*
 * Provides the rollover bonus card view model by forwarding its domain, image, tracking, web view,
 * navigation, repository and product config dependencies to a compat base class. Nothing is added
 * or overridden here, so behaviour changes belong in that base class.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.init.RolloverBonusNavigationProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import com.jalvolia.xit.gaming.casino.repository.rolloverbonus.RolloverBonusRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWRolloverBonusCardViewModelCompat
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Forwards all eight constructor arguments positionally and unchanged, so the parameter order here
 * must keep matching the base constructor's order.
 */
class PPWRolloverBonusCardViewModel(
    domainProvider: CasinoDomainProvider,
    casinoImage: CasinoImageProvider,
    trackingCoordinator: TrackingCoordinator,
    webViewLauncher: WebViewLauncher,
    rolloverBonusNavigationProvider: RolloverBonusNavigationProvider,
    rolloverBonusRepository: RolloverBonusRepository,
    productConfigProvider: ProductConfigProvider,
    coroutineDispatcher: CoroutineDispatcher
) : PPWRolloverBonusCardViewModelCompat(
    domainProvider,
    casinoImage,
    trackingCoordinator,
    webViewLauncher,
    rolloverBonusNavigationProvider,
    rolloverBonusRepository,
    productConfigProvider,
    coroutineDispatcher
)
