package com.jalvolia.marketingplatformsdk.rewards.di

import com.jalvolia.marketingplatformsdk.rewards.data.repository.DefaultRewardsPageRepository
import com.jalvolia.marketingplatformsdk.rewards.domain.repository.RewardsPageRepository
import com.jalvolia.marketingplatformsdk.rewards.domain.usecase.GenerateRewardPageWebViewErrorMessageUseCase
import com.jalvolia.mobilebase.WebMessageDispatcher

class RewardsModule {

    @RewardsScope
    fun provideGenerateRewardPageWebViewErrorMessageUseCase(): GenerateRewardPageWebViewErrorMessageUseCase =
        GenerateRewardPageWebViewErrorMessageUseCase()

    @RewardsScope
    fun provideMessageDispatcher(): WebMessageDispatcher = WebMessageDispatcher()

    /**
     * The repository is built around whichever dispatcher is passed in, so the one from
     * provideMessageDispatcher and this repository share a single instance.
     */
    @RewardsScope
    fun provideRewardsRepository(messageDispatcher: WebMessageDispatcher): RewardsPageRepository =
        DefaultRewardsPageRepository(messageDispatcher)
}
