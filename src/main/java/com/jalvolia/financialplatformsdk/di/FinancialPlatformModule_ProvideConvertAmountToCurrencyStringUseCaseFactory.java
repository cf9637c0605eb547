/*
 * Supplies ConvertAmountToCurrencyStringUseCase from FinancialPlatformModule with no other inputs,
 * so the factory holds only the module. get() calls the static provide method, which runs the
 * module method and rejects null. SuccessfulSecureDepositViewModel_Factory takes this use case
 * type as its only dependency.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.usecase.ConvertAmountToCurrencyStringUseCase;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideConvertAmountToCurrencyStringUseCaseFactory implements Provider<ConvertAmountToCurrencyStringUseCase> {
  private final FinancialPlatformModule module;

  public FinancialPlatformModule_ProvideConvertAmountToCurrencyStringUseCaseFactory(
      FinancialPlatformModule module) {
    this.module = module;
  }

  @Override
  public ConvertAmountToCurrencyStringUseCase get() {
    return provideConvertAmountToCurrencyStringUseCase(module);
  }

  public static FinancialPlatformModule_ProvideConvertAmountToCurrencyStringUseCaseFactory create(
      FinancialPlatformModule module) {
    return new FinancialPlatformModule_ProvideConvertAmountToCurrencyStringUseCaseFactory(module);
  }

  public static ConvertAmountToCurrencyStringUseCase provideConvertAmountToCurrencyStringUseCase(
      FinancialPlatformModule instance) {
    ConvertAmountToCurrencyStringUseCase useCase = instance.provideConvertAmountToCurrencyStringUseCase();
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException and no
    // use case is returned.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
