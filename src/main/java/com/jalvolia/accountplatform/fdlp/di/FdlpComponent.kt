package com.jalvolia.accountplatform.fdlp.di

import com.jalvolia.accountplatform.fdlp.presentation.viewmodel.FreshDownloadLandingPageViewModel
import dagger.BindsInstance
import dagger.Component

/**
 * Binds the product string so anything in this scope can inject it.
 */
@FdlpScope
interface FdlpComponent {
    val viewModel: FreshDownloadLandingPageViewModel

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance product: String): FdlpComponent
    }
}
