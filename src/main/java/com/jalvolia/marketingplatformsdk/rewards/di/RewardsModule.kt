/*
 * Dagger module that supplies the rewards page's use case, message dispatcher and repository, each
 * tagged RewardsScope so one component instance builds each of them once. The repository depends
 * on the dispatcher binding, so the two come from the same scoped graph.
 */
package com.jalvolia.marketingplatformsdk.rewards.di

import com.jalvolia.marketingplatformsdk.rewards.data.repository.DefaultRewardsPageRepository
import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase
import com.jalvolia.mobilebase.WebMessageDispatcher
import dagger.Module
import dagger.Provides

@Module
internal class RewardsModule {

    @Provides
    @RewardsScope
    fun provideGenerateRewardPageWebViewErrorMessageUseCase(): GenerateRewardPageWebViewErrorMessageUseCase =
        GenerateRewardPageWebViewErrorMessageUseCase()

    @Provides
    @RewardsScope
    fun provideMessageDispatcher(): WebMessageDispatcher = WebMessageDispatcher()

    /**
     * Dagger passes in the scoped dispatcher from provideMessageDispatcher, so the repository
     * shares that single instance with any other consumer in the same component.
     */
    @Provides
    @RewardsScope
    fun provideRewardsRepository(messageDispatcher: WebMessageDispatcher): RewardsPageRepository =
        DefaultRewardsPageRepository(messageDispatcher)
}
