package com.jalvolia.marketingplatformsdk.rewards.di

import com.jalvolia.marketingplatformsdk.rewards.presentation.viewmodel.RewardsPageViewModel

@RewardsScope
interface RewardsPageComponent {
    fun getViewModel(): RewardsPageViewModel

    interface Factory {
        /**
         * create takes no arguments, so the component is built without caller-supplied inputs.
         */
        fun create(): RewardsPageComponent
    }
}
