/*
 * Exposes the module's provideFormatFirebaseStringsUseCase through Provider. It takes only the
 * module, so it can be created without any other provider. get() holds no result between calls, so
 * repeated calls reach the module each time, and the component's single shared instance comes from
 * the DoubleCheck wrapper it adds.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseStringsUseCase;

import javax.inject.Provider;

public final class MarketingPlatformDeeplinkModule_ProvideFormatFirebaseStringsUseCaseFactory implements Provider<FormatFirebaseStringsUseCase> {
  private final MarketingPlatformDeeplinkModule module;

  public MarketingPlatformDeeplinkModule_ProvideFormatFirebaseStringsUseCaseFactory(
      MarketingPlatformDeeplinkModule module) {
    this.module = module;
  }

  @Override
  public FormatFirebaseStringsUseCase get() {
    return provideFormatFirebaseStringsUseCase(module);
  }

  public static MarketingPlatformDeeplinkModule_ProvideFormatFirebaseStringsUseCaseFactory create(
      MarketingPlatformDeeplinkModule module) {
    return new MarketingPlatformDeeplinkModule_ProvideFormatFirebaseStringsUseCaseFactory(module);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNullFromProvides before it is handed back to the caller.
   */
  public static FormatFirebaseStringsUseCase provideFormatFirebaseStringsUseCase(
      MarketingPlatformDeeplinkModule
          instance) {
    FormatFirebaseStringsUseCase useCase = instance.provideFormatFirebaseStringsUseCase();
    // If the module returns null, this throws NullPointerException here, so the component's
    // logging use case, which takes this value as an input, does not receive null.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
