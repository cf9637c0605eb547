/*
 * Supplies a ConsolidateConfigsUseCase from GeolocationModule alone, with no other inputs. get
 * calls the static provide method, which asks the module for the use case and throws
 * NullPointerException if the module returns null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseFactory implements Provider<ConsolidateConfigsUseCase> {
  private final GeolocationModule module;

  public GeolocationModule_ProvideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module) {
    this.module = module;
  }

  @Override
  public ConsolidateConfigsUseCase get() {
    // Each call reaches the module again, because this factory keeps no instance between calls.
    return provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_release(module);
  }

  public static GeolocationModule_ProvideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module) {
    return new GeolocationModule_ProvideConsolidateConfigsUseCase$account_platform_geolocation_sdk_releaseFactory(module);
  }

  public static ConsolidateConfigsUseCase provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_release(
      GeolocationModule instance) {
    ConsolidateConfigsUseCase useCase = instance.provideConsolidateConfigsUseCase$account_platform_geolocation_sdk_release();
    // Rejects a null from the module with a NullPointerException before it can be passed on.
    Preconditions.checkNotNullFromProvides(useCase);
    return useCase;
  }
}
