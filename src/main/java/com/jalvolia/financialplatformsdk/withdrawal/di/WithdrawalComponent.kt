package com.jalvolia.financialplatformsdk.withdrawal.di

import com.jalvolia.financialplatformsdk.withdrawal.viewmodel.SecureWithdrawalViewModel
import dagger.Subcomponent

/**
 * Each Factory.create call builds a separate component, and WithdrawalScope ties the scoped
 * dependencies to that one instance.
 */
@WithdrawalScope
@Subcomponent(modules = [WithdrawalModule::class])
internal interface WithdrawalComponent {
    /**
     * Component factory for withdrawal scoped dependencies.
     */
    @Subcomponent.Factory
    interface Factory {
        /**
         * Construct the [WithdrawalComponent].
         * @return the [WithdrawalComponent] that has been constructed
         */
        fun create(): WithdrawalComponent
    }

    /**
     * Retrieve the [SecureWithdrawalViewModel] from the component.
     */
    val viewModel: SecureWithdrawalViewModel
}
