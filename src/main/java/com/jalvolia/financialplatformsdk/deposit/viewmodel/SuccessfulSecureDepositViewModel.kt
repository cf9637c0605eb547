/*
 * Exposes currency formatting for the successful deposit screen by delegating to its use case. Its
 * factory obtains a ready instance from the deposit dependency component instead of constructing
 * one.
 */
package com.jalvolia.financialplatformsdk.deposit.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.financialplatformsdk.deposit.usecase.ConvertAmountToCurrencyStringUseCase
import com.jalvolia.financialplatformsdk.di.DaggerViewModelFactory
import com.jalvolia.financialplatformsdk.di.InjectorProvider

internal class SuccessfulSecureDepositViewModel(
    private val convertAmountToCurrencyStringUseCase: ConvertAmountToCurrencyStringUseCase,
) : ViewModel() {
    fun convertAmountToCurrency(
        amount: Double,
        currencyCode: String,
    ): String = convertAmountToCurrencyStringUseCase.invoke(amount, currencyCode)

    companion object {
        // Each creation calls create() on the deposit component before it gets the ViewModel.
        fun factory() = DaggerViewModelFactory {
            InjectorProvider.getInstance()
                .depositComponent()
                .create()
                .getSuccessfulSecureDepositViewModel()
        }
    }
}
