/*
 * Supplies the dynasty card view model by subclassing PPWDynastyCardViewModelCompat without adding
 * any behaviour.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import com.jalvolia.xit.gaming.casino.repository.loyaltystatus.LoyaltyStatusRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWDynastyCardViewModelCompat

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Constructor parameters go straight to the base class in declaration order, so adding a
 * dependency means extending both this list and the super call.
 */
class PPWDynastyCardViewModel (
    domainProvider: CasinoDomainProvider,
    casinoImage: CasinoImageProvider,
    loyaltyStatusRepository: LoyaltyStatusRepository,
    webViewLauncher: WebViewLauncher,
    trackingCoordinator: TrackingCoordinator,
    coroutineDispatcher: CoroutineDispatcher
) : PPWDynastyCardViewModelCompat(
    domainProvider,
    casinoImage,
    loyaltyStatusRepository,
    webViewLauncher,
    trackingCoordinator,
    coroutineDispatcher
){
}
