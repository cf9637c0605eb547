package com.jalvolia.marketingplatformsdk.di

import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailComponent
import com.jalvolia.marketingplatformsdk.referafriend.di.ReferAFriendComponent
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsPageComponent
import dagger.Module

/**
 * Declares the subcomponents of [SdkComponent]; their factories are handed out by the component.
 */
@Module(
    subcomponents = [
        PromoDetailComponent::class,
        RewardsPageComponent::class,
        ReferAFriendComponent::class
    ]
)
interface SubcomponentsModule
