/*
 * Supplies GeoStrategyRepository instances built from three delegates: one for VelveTec, one for
 * Google Play and one native. The constructor, or create, stores only the three providers. get
 * pulls one delegate from each provider and passes them to newInstance, which calls the repository
 * constructor. The class holds no instance of its own, so any sharing of delegates comes from the
 * providers it was given.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies;

import javax.inject.Provider;

public final class GeoStrategyRepository_Factory implements Provider<GeoStrategyRepository> {
  /**
   * Each field holds a provider, not a resolved value, so building this factory creates no
   * delegate; the three final fields are set once in the constructor.
   */
  private final Provider<VelveTecStrategyDelegateType> velvetecStrategyDelegateProvider;

  private final Provider<GooglePlayStrategyDelegateType> googlePlayStrategyDelegateProvider;

  private final Provider<NativeStrategyDelegateType> nativeStrategyDelegateProvider;

  public GeoStrategyRepository_Factory(
      Provider<VelveTecStrategyDelegateType> velvetecStrategyDelegateProvider,
      Provider<GooglePlayStrategyDelegateType> googlePlayStrategyDelegateProvider,
      Provider<NativeStrategyDelegateType> nativeStrategyDelegateProvider) {
    this.velvetecStrategyDelegateProvider = velvetecStrategyDelegateProvider;
    this.googlePlayStrategyDelegateProvider = googlePlayStrategyDelegateProvider;
    this.nativeStrategyDelegateProvider = nativeStrategyDelegateProvider;
  }

  @Override
  public GeoStrategyRepository get() {
    // Java evaluates these arguments left to right, so providers are asked in order: VelveTec,
    // then Google Play, then native. Every call yields a new repository.
    return newInstance(velvetecStrategyDelegateProvider.get(), googlePlayStrategyDelegateProvider.get(), nativeStrategyDelegateProvider.get());
  }

  public static GeoStrategyRepository_Factory create(
      Provider<VelveTecStrategyDelegateType> velvetecStrategyDelegateProvider,
      Provider<GooglePlayStrategyDelegateType> googlePlayStrategyDelegateProvider,
      Provider<NativeStrategyDelegateType> nativeStrategyDelegateProvider) {
    return new GeoStrategyRepository_Factory(velvetecStrategyDelegateProvider, googlePlayStrategyDelegateProvider, nativeStrategyDelegateProvider);
  }

  /**
   * Builds a repository from delegates the caller has already resolved, without the providers; get
   * routes through here, so both paths make the same constructor call.
   */
  public static GeoStrategyRepository newInstance(
      VelveTecStrategyDelegateType velvetecStrategyDelegate,
      GooglePlayStrategyDelegateType googlePlayStrategyDelegate,
      NativeStrategyDelegateType nativeStrategyDelegate) {
    return new GeoStrategyRepository(velvetecStrategyDelegate, googlePlayStrategyDelegate, nativeStrategyDelegate);
  }
}
