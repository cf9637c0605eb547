/*
 * Supplies the app's daily rewards view model by extending PPWDailyRewardsViewModelCompat and
 * adding no members of its own.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.init.PPWDailyRewardsProvider
import com.jalvolia.xit.gaming.casino.init.WebViewLauncher
import com.jalvolia.xit.gaming.casino.repository.dailyrewards.DailyRewardsRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWDailyRewardsViewModelCompat

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every constructor dependency goes to the base class unchanged and in the same order, so a change
 * to the base constructor's parameter order must be matched here.
 */
class PPWDailyRewardsViewModel(
    trackingCoordinator: TrackingCoordinator,
    domainProvider: CasinoDomainProvider,
    casinoImage: CasinoImageProvider,
    webViewLauncher: WebViewLauncher,
    ppwDailyRewardsProvider: PPWDailyRewardsProvider,
    dailyRewardsRepository: DailyRewardsRepository,
    coroutineDispatcher: CoroutineDispatcher
) : PPWDailyRewardsViewModelCompat(
    trackingCoordinator,
    domainProvider,
    casinoImage,
    webViewLauncher,
    ppwDailyRewardsProvider,
    dailyRewardsRepository,
    coroutineDispatcher
) {
}
