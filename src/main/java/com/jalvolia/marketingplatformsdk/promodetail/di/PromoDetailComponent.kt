/*
 * Dagger subcomponent that builds a PromoDetailViewModel from the PromoDetailModule bindings; each
 * factory create() call opens a new scope.
 */
package com.jalvolia.marketingplatformsdk.promodetail.di

import com.jalvolia.marketingplatformsdk.promodetail.presentation.viewmodel.PromoDetailViewModel
import dagger.Subcomponent

@PromoDetailScope
@Subcomponent(
    modules = [
        PromoDetailModule::class,
    ]
)
interface PromoDetailComponent {

    val viewModel: PromoDetailViewModel

    @Subcomponent.Factory
    interface Factory {

        fun create(): PromoDetailComponent
    }
}
