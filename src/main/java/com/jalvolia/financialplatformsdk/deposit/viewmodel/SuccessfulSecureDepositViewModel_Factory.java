/*
 * Builds SuccessfulSecureDepositViewModel from one ConvertAmountToCurrencyStringUseCase. Each
 * get() resolves the use case through its Provider and passes it to newInstance. A new view model
 * object is made on every call, even if the Provider returns the same use case each time.
 */
package com.jalvolia.financialplatformsdk.deposit.viewmodel;

import com.jalvolia.financialplatformsdk.deposit.usecase.ConvertAmountToCurrencyStringUseCase;

import javax.inject.Provider;

public final class SuccessfulSecureDepositViewModel_Factory implements Provider<SuccessfulSecureDepositViewModel> {
  private final Provider<ConvertAmountToCurrencyStringUseCase> convertAmountToCurrencyStringUseCaseProvider;

  public SuccessfulSecureDepositViewModel_Factory(
      Provider<ConvertAmountToCurrencyStringUseCase> convertAmountToCurrencyStringUseCaseProvider) {
    this.convertAmountToCurrencyStringUseCaseProvider = convertAmountToCurrencyStringUseCaseProvider;
  }

  @Override
  public SuccessfulSecureDepositViewModel get() {
    return newInstance(convertAmountToCurrencyStringUseCaseProvider.get());
  }

  public static SuccessfulSecureDepositViewModel_Factory create(
      Provider<ConvertAmountToCurrencyStringUseCase> convertAmountToCurrencyStringUseCaseProvider) {
    return new SuccessfulSecureDepositViewModel_Factory(convertAmountToCurrencyStringUseCaseProvider);
  }

  /**
   * This calls the constructor directly, so the result can never be null and no null check
   * follows, unlike the module factories in the di package.
   */
  public static SuccessfulSecureDepositViewModel newInstance(
      ConvertAmountToCurrencyStringUseCase convertAmountToCurrencyStringUseCase) {
    return new SuccessfulSecureDepositViewModel(convertAmountToCurrencyStringUseCase);
  }
}
