/*
 * Supplies a GeoConfig by resolving a ConsolidateConfigsUseCase and passing it to
 * GeolocationModule's default configuration method. get fetches the use case on each call and
 * delegates to the static provide method. That method returns the module's GeoConfig only after
 * checking that it is not null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig;
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class GeolocationModule_ProvideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseFactory implements Provider<GeoConfig> {
  private final GeolocationModule module;

  // The only input. It is resolved on every get, so the module receives whatever use case this
  // provider hands back at that moment.
  private final Provider<ConsolidateConfigsUseCase> consolidateGeoConfigsUseCaseProvider;

  public GeolocationModule_ProvideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<ConsolidateConfigsUseCase> consolidateGeoConfigsUseCaseProvider) {
    this.module = module;
    this.consolidateGeoConfigsUseCaseProvider = consolidateGeoConfigsUseCaseProvider;
  }

  @Override
  public GeoConfig get() {
    // If the use case provider throws, the module is never called and no GeoConfig is produced.
    return provideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_release(module, consolidateGeoConfigsUseCaseProvider.get());
  }

  public static GeolocationModule_ProvideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<ConsolidateConfigsUseCase> consolidateGeoConfigsUseCaseProvider) {
    return new GeolocationModule_ProvideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_releaseFactory(module, consolidateGeoConfigsUseCaseProvider);
  }

  // Takes an already resolved use case. The module call and the Preconditions.checkNotNullFromProvides step match the get path.
  public static GeoConfig provideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_release(
      GeolocationModule instance, ConsolidateConfigsUseCase consolidateGeoConfigsUseCase) {
    GeoConfig config = instance.provideDefaultGeolocationConfiguration$account_platform_geolocation_sdk_release(consolidateGeoConfigsUseCase);
    // A null GeoConfig from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(config);
    return config;
  }
}
