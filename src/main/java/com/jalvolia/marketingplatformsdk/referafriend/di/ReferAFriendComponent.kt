/*
 * Dagger subcomponent whose factory builds it and exposes the Refer-a-Friend web view view model,
 * with bindings from ReferAFriendModule held under ReferAFriendScope.
 */
package com.jalvolia.marketingplatformsdk.referafriend.di

import com.jalvolia.marketingplatformsdk.referafriend.presentation.viewmodel.ReferAFriendWebViewViewModel
import dagger.Subcomponent

@ReferAFriendScope
@Subcomponent(modules = [ReferAFriendModule::class])
internal interface ReferAFriendComponent {

    val viewModel: ReferAFriendWebViewViewModel

    @Subcomponent.Factory
    fun interface Factory {

        fun create(): ReferAFriendComponent
    }
}
