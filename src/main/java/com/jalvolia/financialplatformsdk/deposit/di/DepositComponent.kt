/*
 * Dagger subcomponent that builds the deposit-scoped graph from DepositModule. It supplies the
 * success view model and injects the secure deposit web view fragment.
 */
package com.jalvolia.financialplatformsdk.deposit.di

import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment
import com.jalvolia.financialplatformsdk.deposit.viewmodel.SuccessfulSecureDepositViewModel
import dagger.Subcomponent

@DepositScope
@Subcomponent(modules = [DepositModule::class])
internal interface DepositComponent {

    fun getSuccessfulSecureDepositViewModel(): SuccessfulSecureDepositViewModel

    fun injectSecureDepositWebViewFragment(secureDepositWebViewFragment: SecureDepositWebViewFragment)

    @Subcomponent.Factory
    interface Factory {
        // Takes no arguments, so any input that DepositModule does not provide has to come from
        // the parent graph.
        fun create(): DepositComponent
    }
}
