package com.jalvolia.marketingplatformsdk.referafriend.di

import com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel.ReferAFriendWebViewViewModel
import dagger.Component

@ReferAFriendScope
internal interface ReferAFriendComponent {

    val viewModel: ReferAFriendWebViewViewModel

    @Component.Factory
    fun interface Factory {

        /**
         * Each call builds a new graph with its own scoped instances.
         */
        fun create(): ReferAFriendComponent
    }
}
