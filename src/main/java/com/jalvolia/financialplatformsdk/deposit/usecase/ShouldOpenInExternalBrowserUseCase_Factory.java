/*
 * Supplies ShouldOpenInExternalBrowserUseCase instances, which depend only on an
 * FPRemoteConfigProvider. get() pulls that dependency from the stored Provider on every call and
 * passes it to newInstance, which just calls the use case's constructor.
 */
package com.jalvolia.financialplatformsdk.deposit.usecase;

import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider;

import javax.inject.Provider;

public final class ShouldOpenInExternalBrowserUseCase_Factory implements Provider<ShouldOpenInExternalBrowserUseCase> {
  private final Provider<FPRemoteConfigProvider> fpRemoteConfigProvider;

  public ShouldOpenInExternalBrowserUseCase_Factory(
      Provider<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    this.fpRemoteConfigProvider = fpRemoteConfigProvider;
  }

  @Override
  public ShouldOpenInExternalBrowserUseCase get() {
    return newInstance(fpRemoteConfigProvider.get());
  }

  public static ShouldOpenInExternalBrowserUseCase_Factory create(
      Provider<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    return new ShouldOpenInExternalBrowserUseCase_Factory(fpRemoteConfigProvider);
  }

  /**
   * Takes an already resolved dependency, so a caller holding an FPRemoteConfigProvider can build
   * the use case without any Provider.
   */
  public static ShouldOpenInExternalBrowserUseCase newInstance(
      FPRemoteConfigProvider fpRemoteConfigProvider) {
    return new ShouldOpenInExternalBrowserUseCase(fpRemoteConfigProvider);
  }
}
