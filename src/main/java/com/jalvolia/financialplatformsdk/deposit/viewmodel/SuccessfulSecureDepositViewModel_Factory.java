package com.jalvolia.financialplatformsdk.deposit.viewmodel;

import com.jalvolia.financialplatformsdk.deposit.usecase.ConvertAmountToCurrencyStringUseCase;

import fe.a_2;

/**
 * Each get() constructs a new SuccessfulSecureDepositViewModel and nothing is cached here. Sharing
 * one view model has to be arranged by the caller.
 */
public final class SuccessfulSecureDepositViewModel_Factory implements a_2<SuccessfulSecureDepositViewModel> {
  private final a_2<ConvertAmountToCurrencyStringUseCase> convertAmountToCurrencyStringUseCaseProvider;

  public SuccessfulSecureDepositViewModel_Factory(
      a_2<ConvertAmountToCurrencyStringUseCase> convertAmountToCurrencyStringUseCaseProvider) {
    this.convertAmountToCurrencyStringUseCaseProvider = convertAmountToCurrencyStringUseCaseProvider;
  }

  @Override
  public SuccessfulSecureDepositViewModel get() {
    return newInstance(convertAmountToCurrencyStringUseCaseProvider.get());
  }

  public static SuccessfulSecureDepositViewModel_Factory create(
      a_2<ConvertAmountToCurrencyStringUseCase> convertAmountToCurrencyStringUseCaseProvider) {
    return new SuccessfulSecureDepositViewModel_Factory(convertAmountToCurrencyStringUseCaseProvider);
  }

  /**
   * Takes the use case directly rather than its provider, so a view model can be built without a
   * factory instance.
   */
  public static SuccessfulSecureDepositViewModel newInstance(
      ConvertAmountToCurrencyStringUseCase convertAmountToCurrencyStringUseCase) {
    return new SuccessfulSecureDepositViewModel(convertAmountToCurrencyStringUseCase);
  }
}
