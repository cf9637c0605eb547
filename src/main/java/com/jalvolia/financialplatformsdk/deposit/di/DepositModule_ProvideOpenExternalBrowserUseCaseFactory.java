package com.jalvolia.financialplatformsdk.deposit.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.deposit.usecase.ShouldOpenInExternalBrowserUseCase;
import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider;

import fe.a_2;

/**
 * Supplies ShouldOpenInExternalBrowserUseCase through DepositModule. The creation logic lives in
 * the module method, not here.
 */
public final class DepositModule_ProvideOpenExternalBrowserUseCaseFactory implements a_2 {
  private final DepositModule module;

  private final a_2<FPRemoteConfigProvider> fpRemoteConfigProvider;

  public DepositModule_ProvideOpenExternalBrowserUseCaseFactory(DepositModule module,
      a_2<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    this.module = module;
    this.fpRemoteConfigProvider = fpRemoteConfigProvider;
  }

  @Override
  public ShouldOpenInExternalBrowserUseCase get() {
    // The remote config source is read again on every call. Each use case is built from whatever
    // that source returns at that moment.
    return provideOpenExternalBrowserUseCase(module, fpRemoteConfigProvider.get());
  }

  public static DepositModule_ProvideOpenExternalBrowserUseCaseFactory create(DepositModule module,
      a_2<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    return new DepositModule_ProvideOpenExternalBrowserUseCaseFactory(module, fpRemoteConfigProvider);
  }

  public static ShouldOpenInExternalBrowserUseCase provideOpenExternalBrowserUseCase(
      DepositModule instance, FPRemoteConfigProvider fpRemoteConfigProvider) {
    ShouldOpenInExternalBrowserUseCase useCase = instance.provideOpenExternalBrowserUseCase(fpRemoteConfigProvider);
    o_2.f(useCase);
    return useCase;
  }
}
