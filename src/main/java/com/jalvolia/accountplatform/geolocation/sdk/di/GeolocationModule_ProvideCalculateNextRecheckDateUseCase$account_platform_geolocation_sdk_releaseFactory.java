/*
 * Supplies a CalculateNextRecheckDateUseCase straight from GeolocationModule, with no other
 * dependencies. get forwards to the static provide method, which asks the module for a use case
 * and throws NullPointerException if it gets null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseFactory implements Provider<CalculateNextRecheckDateUseCase> {
  private final GeolocationModule module;

  public GeolocationModule_ProvideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module) {
    this.module = module;
  }

  @Override
  public CalculateNextRecheckDateUseCase get() {
    // There are no providers to resolve, so each get is a direct module call. Whether it returns a
    // new instance each time is up to the module.
    return provideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_release(module);
  }

  public static GeolocationModule_ProvideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module) {
    return new GeolocationModule_ProvideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_releaseFactory(module);
  }

  // Static, so callers holding the module can get the use case without building a factory. The
  // null check still applies.
  public static CalculateNextRecheckDateUseCase provideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance) {
    CalculateNextRecheckDateUseCase useCase = instance.provideCalculateNextRecheckDateUseCase$account_platform_geolocation_sdk_release();
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
