/*
 * Supplies ShouldOpenInExternalBrowserUseCase by calling DepositModule's provider method with an
 * FPRemoteConfigProvider fetched from the held source on each get. The static
 * provideOpenExternalBrowserUseCase does the work, so callers that already hold the module and
 * config can use it directly.
 */
package com.jalvolia.financialplatformsdk.deposit.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase;
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider;

import javax.inject.Provider;

public final class DepositModule_ProvideOpenExternalBrowserUseCaseFactory implements Provider {
  private final DepositModule module;

  private final Provider<FPRemoteConfigProvider> fpRemoteConfigProvider;

  public DepositModule_ProvideOpenExternalBrowserUseCaseFactory(DepositModule module,
      Provider<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    this.module = module;
    this.fpRemoteConfigProvider = fpRemoteConfigProvider;
  }

  @Override
  public ShouldOpenInExternalBrowserUseCase get() {
    return provideOpenExternalBrowserUseCase(module, fpRemoteConfigProvider.get());
  }

  public static DepositModule_ProvideOpenExternalBrowserUseCaseFactory create(DepositModule module,
      Provider<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    return new DepositModule_ProvideOpenExternalBrowserUseCaseFactory(module, fpRemoteConfigProvider);
  }

  public static ShouldOpenInExternalBrowserUseCase provideOpenExternalBrowserUseCase(
      DepositModule instance, FPRemoteConfigProvider fpRemoteConfigProvider) {
    ShouldOpenInExternalBrowserUseCase useCase = instance.provideOpenExternalBrowserUseCase(fpRemoteConfigProvider);
    // Throws a NullPointerException if the module returns null, so a null use case never reaches
    // the caller; the returned reference is the module's own.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
