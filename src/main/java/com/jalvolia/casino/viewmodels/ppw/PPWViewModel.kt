/*
 * Provides the main PPW view model by forwarding user, refresh event, tracking, feature flag,
 * brand config, dispatcher, repository and auth dependencies to a compat base class. It declares
 * no members, so all of its state and behaviour come from that base class.
 */
package com.jalvolia.casino.viewmodels.ppw

import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.casino.viewmodel.ppw.PPWViewModelCompat
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hands all nine constructor arguments to the base class positionally and unchanged, so adding or
 * reordering a parameter requires the same change in the base constructor call.
 */
class PPWViewModel(
    userProvider: UserProvider,
    ppwRefreshEventProvider: PPWRefreshEventProvider,
    trackingCoordinator: TrackingCoordinator,
    featureFlagProvider: FeatureFlagProvider,
    brandConfigProvider: BrandConfigProvider,
    coroutineDispatcher: CoroutineDispatcher,
    ppwRepositoryDependencies: PPWRepositoryDependencies,
    userInfoRepository: UserInfoRepository,
    authProvider: AuthProvider
) : PPWViewModelCompat(
    userProvider,
    ppwRefreshEventProvider,
    trackingCoordinator,
    featureFlagProvider,
    brandConfigProvider,
    coroutineDispatcher,
    ppwRepositoryDependencies,
    userInfoRepository,
    authProvider
)
