package com.jalvolia.financialplatformsdk.deposit.usecase;

import com.jalvolia.financialplatformsdk.domain.FPRemoteConfigProvider;

import fe.a_2;

/**
 * Each get() builds a new ShouldOpenInExternalBrowserUseCase from whatever fpRemoteConfigProvider
 * returns at that moment.
 */
public final class ShouldOpenInExternalBrowserUseCase_Factory implements a_2<ShouldOpenInExternalBrowserUseCase> {
  private final a_2<FPRemoteConfigProvider> fpRemoteConfigProvider;

  public ShouldOpenInExternalBrowserUseCase_Factory(
      a_2<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    this.fpRemoteConfigProvider = fpRemoteConfigProvider;
  }

  @Override
  public ShouldOpenInExternalBrowserUseCase get() {
    return newInstance(fpRemoteConfigProvider.get());
  }

  public static ShouldOpenInExternalBrowserUseCase_Factory create(
      a_2<FPRemoteConfigProvider> fpRemoteConfigProvider) {
    return new ShouldOpenInExternalBrowserUseCase_Factory(fpRemoteConfigProvider);
  }

  /**
   * Takes the config provider itself rather than its provider, so no factory instance is needed.
   */
  public static ShouldOpenInExternalBrowserUseCase newInstance(
      FPRemoteConfigProvider fpRemoteConfigProvider) {
    return new ShouldOpenInExternalBrowserUseCase(fpRemoteConfigProvider);
  }
}
