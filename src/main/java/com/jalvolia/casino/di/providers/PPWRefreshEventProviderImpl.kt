/*
 * Keeps the PPW repositories in step with the user's login state. When the user is logged out it
 * sets every one of them to Empty, and when logged in it starts each repository's load in its own
 * child coroutine. The init block subscribes to the login flow, so each emission (for a StateFlow,
 * the current value first) calls fetchPPW, which can also be called directly. fetchPPW reads the
 * current login value itself rather than the emitted one.
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.init.PPWRefreshEventProvider
import com.jalvolia.xit.gaming.casino.repository.ppw.PPWRepositoryDependencies
import com.jalvolia.xit.gaming.casino.repository.userinfo.UserInfoRepository
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PPWRefreshEventProviderImpl(
    val authProvider: AuthProvider,
    val userInfoRepository: UserInfoRepository,
    val ppwRepositoryDependencies: PPWRepositoryDependencies,
    val featureFlagProvider: FeatureFlagProvider,
    val brandConfigProvider: BrandConfigProvider,
    val coroutineScope: CoroutineScope
) : PPWRefreshEventProvider {
    init {
        // Refetch whenever the login state changes.
        coroutineScope.launch {
            authProvider.isLoggedIn().collect {
                fetchPPW()
            }
        }
    }

    override fun fetchPPW() {
        coroutineScope.launch {
            // Logged out: all six repositories are reset to Empty and no fetch starts, so no data
            // for the previous user stays visible.
            if (authProvider.isLoggedIn().value.not()) {
                ppwRepositoryDependencies.loyaltyStatusRepository.repositoryStateFlow.value = RepositoryState.Empty
                ppwRepositoryDependencies.rolloverBonusRepository.repositoryStateFlow.value = RepositoryState.Empty
                ppwRepositoryDependencies.freeCasinoCreditsRepository.repositoryStateFlow.value = RepositoryState.Empty
                ppwRepositoryDependencies.dailyRewardsRepository.repositoryStateFlow.value = RepositoryState.Empty
                ppwRepositoryDependencies.globalCasinoCreditsRepository.repositoryStateFlow.value = RepositoryState.Empty
                ppwRepositoryDependencies.casinoQuestsRepository.repositoryStateFlow.value = RepositoryState.Empty
                return@launch
            }

            // Marks the start of PPW loading for lobby load analytics, taken before user info is
            // requested.
            LobbyLoadAnalyticsBuilder.ppwLoadTimeStart = System.currentTimeMillis()

            // Requested once and shared by the child launches below; when it is null, rollover is
            // set to Empty and quests are not fetched.
            val userInfo = userInfoRepository.getUserInfo()

            if (brandConfigProvider.getIsLoyaltySupported()) {
                // Each fetch runs in a child launch so the repositories load concurrently and one
                // slow request does not hold up the others.
                launch { ppwRepositoryDependencies.loyaltyStatusRepository.fetch() }
            } else {
                ppwRepositoryDependencies.loyaltyStatusRepository.clearData()
            }

            launch { ppwRepositoryDependencies.freeCasinoCreditsRepository.fetch() }

            launch {
                // True when any account has positive locked funds, with a null balance counted as
                // 0.0; for example, balances [null, 0.0, 25.0] give true.
                val hasRolloverBonus =
                    userInfo?.accounts?.firstOrNull { (it.lockedFundsBalance ?: 0.0) > 0.0 } != null
                if (hasRolloverBonus) {
                    ppwRepositoryDependencies.rolloverBonusRepository.fetch()
                } else {
                    ppwRepositoryDependencies.rolloverBonusRepository.repositoryStateFlow.value = RepositoryState.Empty
                }
            }

            launch { ppwRepositoryDependencies.dailyRewardsRepository.fetch() }
            launch { ppwRepositoryDependencies.globalCasinoCreditsRepository.fetch() }

            launch {
                if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.CAS_PPW_Quests_Enabled)) {
                    // Without a user key there is neither a fetch nor a reset, so the quests state
                    // keeps its previous value.
                    userInfo?.userKey?.also { userKey ->
                        ppwRepositoryDependencies.casinoQuestsRepository.fetchQuestPreviews(
                            userKey.lowercase()
                        )
                    }
                } else ppwRepositoryDependencies.casinoQuestsRepository.repositoryStateFlow.value = RepositoryState.Empty
            }
        }
    }
}
