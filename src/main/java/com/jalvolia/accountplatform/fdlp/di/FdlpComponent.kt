/*
 * Dagger subcomponent that exposes the landing page view model, built from FdlpModule bindings.
 */
package com.jalvolia.accountplatform.fdlp.di

import com.jalvolia.accountplatform.fdlp.presentation.viewmodel.FreshDownloadLandingPageViewModel
import dagger.BindsInstance
import dagger.Subcomponent

@FdlpScope
@Subcomponent(modules = [FdlpModule::class])
interface FdlpComponent {
    val viewModel: FreshDownloadLandingPageViewModel

    @Subcomponent.Factory
    interface Factory {
        /**
         * The product string is bound as an instance, so it can be injected anywhere in this
         * subcomponent.
         */
        fun create(@BindsInstance product: String): FdlpComponent
    }
}
