/*
 * Adapts the free and global casino credits repositories into the flows and actions the casino
 * module expects. Repository status flows are mapped into non-null lists, so consumers never see
 * null. Game launches go to GameLaunchProvider with a fixed screen name, and the global credits
 * card opens a brand-specific deep link. The lobby migration flag is read live from the feature
 * flag provider.
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.navigation.manager.AppNavigationManager
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.init.CasinoCreditsProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.casino.model.CasinoCredits
import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame
import com.jalvolia.xit.gaming.casino.repository.freecasinocredits.FreeCasinoCreditsRepository
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import java.util.Date

class CasinoCreditsProviderImpl(
    freeCasinoCreditsRepository: FreeCasinoCreditsRepository,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    private val gameLaunchProvider: GameLaunchProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val appNavigationManager: AppNavigationManager,
    private val brandConfig: IBrandConfig,
) : CasinoCreditsProvider {

    /**
     * A null status becomes an empty list, so a missing free-credits status looks the same as
     * having no restricted games.
     */
    override val restrictedCasinoCreditsGamesFlow: Flow<List<PPWCasinoCreditGame>> =
        freeCasinoCreditsRepository.freeCreditsStatusFlow.mapLatest { it.orEmpty() }

    /**
     * Always emits exactly one CasinoCredits entry, even when the repository has no status.
     */
    override val globalCasinoCreditsFlow: Flow<List<CasinoCredits>> =
        globalCasinoCreditsRepository.globalCreditsStatusFlow.mapLatest {
            // With a null status this gives amount 0.0 and an expiry of the current time, so the
            // list is [CasinoCredits(0.0, now)].
            val displayAmount = it?.displayAmount ?: 0.0
            val soonToExpiresDate = it?.soonToExpireDate ?: Date()
            listOf(CasinoCredits(displayAmount, soonToExpiresDate))
        }

    /**
     * Null analytics properties are sent as an empty map.
     */
    override fun launchCasinoCreditGame(game: Game, analyticsProperties: Map<String, Any>?) =
        gameLaunchProvider.launchCasinoCreditsGame(
            game,
            ANALYTICS_PROVIDER_SCREEN_NAME,
            analyticsProperties.orEmpty()
        )

    override fun onGlobalCasinoCardClicked() {
        appNavigationManager.navigateToDeepLink("${brandConfig.deeplinkFormat}://sb/rewards/casino")
    }

    /**
     * Evaluated on each read, so a flag change shows up on the next access.
     */
    override val isCasinoLobbyMigrationEnabled: Boolean get() =
        featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_MigrationLobby_Enabled)

    private companion object {
        // Passed to the launcher as the screen name for every casino credit game launch.
        const val ANALYTICS_PROVIDER_SCREEN_NAME =
            "play button tapped - NATIVE PPW FC Game cell Tapped"
    }
}
