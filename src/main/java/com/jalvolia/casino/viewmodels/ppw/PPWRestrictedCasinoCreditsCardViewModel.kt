/*
 * Provides the restricted casino credits card view model by handing its providers and repositories
 * straight to a shared compat base class. It adds no state or behaviour of its own, so all card
 * logic lives in the base class.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.CasinoDomainProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.util.CasinoImageProvider
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWRestrictedCasinoCreditsCardViewModelCompat
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Passes all seven constructor arguments to the base class unchanged and in the same order, so any
 * added or reordered parameter must match the base constructor.
 */
class PPWRestrictedCasinoCreditsCardViewModel(
    domainProvider: CasinoDomainProvider,
    casinoImage: CasinoImageProvider,
    trackingCoordinator: TrackingCoordinator,
    casinoCreditsCardProvider: CasinoCreditsProvider,
    freeCasinoCreditsRepository: FreeCasinoCreditsRepository,
    gameDataRepository: GameDataRepository,
    coroutineDispatcher: CoroutineDispatcher
) : PPWRestrictedCasinoCreditsCardViewModelCompat(
    domainProvider,
    casinoImage,
    trackingCoordinator,
    casinoCreditsCardProvider,
    freeCasinoCreditsRepository,
    gameDataRepository,
    coroutineDispatcher
)
