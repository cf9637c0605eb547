/*
 * Exposes the module's provideFormatFirebaseParamUseCase through Provider. The module needs no
 * other input, so get() just forwards the stored module to the static method. Nothing is cached
 * here, which means every direct get() asks the module again; the component gets a single shared
 * instance only by wrapping this factory in DoubleCheck.
 */
package com.jalvolia.marketingplatformdeeplinksdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformdeeplinksdk.firebase.domain.usecase.FormatFirebaseParamUseCase;

import javax.inject.Provider;

public final class MarketingPlatformDeeplinkModule_ProvideFormatFirebaseParamUseCaseFactory implements Provider<FormatFirebaseParamUseCase> {
  private final MarketingPlatformDeeplinkModule module;

  public MarketingPlatformDeeplinkModule_ProvideFormatFirebaseParamUseCaseFactory(
      MarketingPlatformDeeplinkModule module) {
    this.module = module;
  }

  @Override
  public FormatFirebaseParamUseCase get() {
    return provideFormatFirebaseParamUseCase(module);
  }

  public static MarketingPlatformDeeplinkModule_ProvideFormatFirebaseParamUseCaseFactory create(
      MarketingPlatformDeeplinkModule module) {
    return new MarketingPlatformDeeplinkModule_ProvideFormatFirebaseParamUseCaseFactory(module);
  }

  /**
   * The module's return value passes through Preconditions.checkNotNullFromProvides before it is handed back to the caller.
   */
  public static FormatFirebaseParamUseCase provideFormatFirebaseParamUseCase(
      MarketingPlatformDeeplinkModule instance) {
    FormatFirebaseParamUseCase useCase = instance.provideFormatFirebaseParamUseCase();
    // If the module returns null, this throws NullPointerException, so the Firebase logging use
    // case built from this value never receives null.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
