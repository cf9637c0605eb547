/*
 * Supplies a ShowGenericWebViewFragmentUseCase straight from FinancialPlatformModule, with no
 * other inputs, so the module is its only dependency.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.domain.usecase.ShowGenericWebViewFragmentUseCase;

import javax.inject.Provider;

public final class FinancialPlatformModule_ProvideShowGenericWebViewFragmentUseCaseFactory implements Provider<ShowGenericWebViewFragmentUseCase> {
  private final FinancialPlatformModule module;

  public FinancialPlatformModule_ProvideShowGenericWebViewFragmentUseCaseFactory(
      FinancialPlatformModule module) {
    this.module = module;
  }

  @Override
  public ShowGenericWebViewFragmentUseCase get() {
    // Nothing is cached: each get() invokes the module method again, and the shown code does not
    // decide whether that yields a fresh object.
    return provideShowGenericWebViewFragmentUseCase(module);
  }

  public static FinancialPlatformModule_ProvideShowGenericWebViewFragmentUseCaseFactory create(
      FinancialPlatformModule module) {
    return new FinancialPlatformModule_ProvideShowGenericWebViewFragmentUseCaseFactory(module);
  }

  public static ShowGenericWebViewFragmentUseCase provideShowGenericWebViewFragmentUseCase(
      FinancialPlatformModule instance) {
    ShowGenericWebViewFragmentUseCase useCase = instance.provideShowGenericWebViewFragmentUseCase();
    // A null use case is rejected with a NullPointerException.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
