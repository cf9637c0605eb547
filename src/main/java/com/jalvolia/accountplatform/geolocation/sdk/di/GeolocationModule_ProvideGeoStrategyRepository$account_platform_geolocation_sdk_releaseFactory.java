/*
 * Supplies the GeoStrategyRepository, which the module assembles from three strategy delegates:
 * VelveTec, Google Play and native. Each get() asks all three delegate providers in that order,
 * then passes the delegates to the static method, which returns the module's result after a null
 * check. The repository is the type that both the middleware-behavior factory and the
 * strategy-state-machine factory in this package take as a parameter.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegate;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GooglePlayStrategyDelegate;
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.NativeStrategyDelegate;

import javax.inject.Provider;

public final class GeolocationModule_ProvideGeoStrategyRepository$account_platform_geolocation_sdk_releaseFactory implements Provider<GeoStrategyRepository> {
  private final GeolocationModule module;

  /**
   * Provides the same delegate type that the VelveTec delegate factory in this package returns.
   */
  private final Provider<VelveTecStrategyDelegate> velvetecStrategyDelegateProvider;

  private final Provider<GooglePlayStrategyDelegate> googlePlayStrategyDelegateProvider;

  private final Provider<NativeStrategyDelegate> nativeStrategyDelegateProvider;

  public GeolocationModule_ProvideGeoStrategyRepository$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module,
      Provider<VelveTecStrategyDelegate> velvetecStrategyDelegateProvider,
      Provider<GooglePlayStrategyDelegate> googlePlayStrategyDelegateProvider,
      Provider<NativeStrategyDelegate> nativeStrategyDelegateProvider) {
    this.module = module;
    this.velvetecStrategyDelegateProvider = velvetecStrategyDelegateProvider;
    this.googlePlayStrategyDelegateProvider = googlePlayStrategyDelegateProvider;
    this.nativeStrategyDelegateProvider = nativeStrategyDelegateProvider;
  }

  @Override
  public GeoStrategyRepository get() {
    // All three delegates are requested on every call, whichever of them the repository later
    // uses, so one get() always costs three delegate lookups plus one module call.
    return provideGeoStrategyRepository$account_platform_geolocation_sdk_release(module, velvetecStrategyDelegateProvider.get(), googlePlayStrategyDelegateProvider.get(), nativeStrategyDelegateProvider.get());
  }

  public static GeolocationModule_ProvideGeoStrategyRepository$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module,
      Provider<VelveTecStrategyDelegate> velvetecStrategyDelegateProvider,
      Provider<GooglePlayStrategyDelegate> googlePlayStrategyDelegateProvider,
      Provider<NativeStrategyDelegate> nativeStrategyDelegateProvider) {
    return new GeolocationModule_ProvideGeoStrategyRepository$account_platform_geolocation_sdk_releaseFactory(module, velvetecStrategyDelegateProvider, googlePlayStrategyDelegateProvider, nativeStrategyDelegateProvider);
  }

  public static GeoStrategyRepository provideGeoStrategyRepository$account_platform_geolocation_sdk_release(
      GeolocationModule instance, VelveTecStrategyDelegate velvetecStrategyDelegate,
      GooglePlayStrategyDelegate googlePlayStrategyDelegate,
      NativeStrategyDelegate nativeStrategyDelegate) {
    // The three delegate parameters have distinct types, so passing them in the wrong order would
    // fail to compile rather than miswire the repository.
    GeoStrategyRepository repository = instance.provideGeoStrategyRepository$account_platform_geolocation_sdk_release(velvetecStrategyDelegate, googlePlayStrategyDelegate, nativeStrategyDelegate);
    // Throws NullPointerException on a null repository instead of returning it.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
