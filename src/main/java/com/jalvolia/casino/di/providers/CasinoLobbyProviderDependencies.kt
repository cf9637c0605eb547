package com.jalvolia.casino.di.providers

import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.FirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.core.init.MultiJackpotFirebaseSetupProvider
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

/**
 * Dependencies for the Casino Lobby Provider feature
 */
data class CasinoLobbyProviderDependencies(
    val casinoLobbyProvider: CasinoLobbyProvider,
    val productConfigProvider: ProductConfigProvider,
    val activeProductConfigProvider: com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider,
    val brandConfigProvider: BrandConfigProvider,
    val firebaseSetupProvider: FirebaseSetupProvider,
    val multiJackpotFirebaseSetupProvider: MultiJackpotFirebaseSetupProvider,
    val authProvider: AuthProvider,
    val gameLaunchProvider: GameLaunchProvider,
    val featureFlagProvider: FeatureFlagProvider,
    val ppwRefreshEventProvider: PPWRefreshEventProvider
)
