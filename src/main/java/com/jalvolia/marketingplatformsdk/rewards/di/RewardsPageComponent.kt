/*
 * Dagger subcomponent that builds RewardsPageViewModel from RewardsModule bindings; each
 * Factory.create call starts a new RewardsScope with new instances.
 */
package com.jalvolia.marketingplatformsdk.rewards.di

import com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel.RewardsPageViewModel
import dagger.Subcomponent

@RewardsScope
@Subcomponent(modules = [RewardsModule::class])
internal interface RewardsPageComponent {
    fun getViewModel(): RewardsPageViewModel

    @Subcomponent.Factory
    interface Factory {
        fun create(): RewardsPageComponent
    }
}
