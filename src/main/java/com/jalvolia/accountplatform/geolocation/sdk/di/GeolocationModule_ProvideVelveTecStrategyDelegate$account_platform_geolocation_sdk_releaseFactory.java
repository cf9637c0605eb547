/*
 * Supplies a VelveTecStrategyDelegate by giving the module the Application from its provider and
 * returning the module's delegate after a null check; nothing is kept between get() calls.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.VelveTecStrategyDelegate;

import javax.inject.Provider;

/**
 * Supplies the VelveTecStrategyDelegate from the Application rather than an Activity. The only
 * context it is given is therefore the process-wide one, not one screen's.
 */
public final class GeolocationModule_ProvideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseFactory implements Provider<VelveTecStrategyDelegate> {
  private final GeolocationModule module;

  /**
   * Named appContextProvider but typed as Application, so only an Application can be injected
   * here, never any other Context.
   */
  private final Provider<Application> appContextProvider;

  public GeolocationModule_ProvideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(
      GeolocationModule module, Provider<Application> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public VelveTecStrategyDelegate get() {
    // The Application is requested on each call; the returned delegate is the type the
    // strategy-repository factory takes as its first delegate.
    return provideVelveTecStrategyDelegate$account_platform_geolocation_sdk_release(module, appContextProvider.get());
  }

  public static GeolocationModule_ProvideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseFactory create(
      GeolocationModule module, Provider<Application> appContextProvider) {
    return new GeolocationModule_ProvideVelveTecStrategyDelegate$account_platform_geolocation_sdk_releaseFactory(module, appContextProvider);
  }

  public static VelveTecStrategyDelegate provideVelveTecStrategyDelegate$account_platform_geolocation_sdk_release(
      GeolocationModule instance, Application context) {
    VelveTecStrategyDelegate delegate = instance.provideVelveTecStrategyDelegate$account_platform_geolocation_sdk_release(context);
    // A null from the module fails here with NullPointerException instead of reaching the strategy
    // repository.
    Preconditions.checkNotNullFromProvides(delegate);
    return delegate;
  }
}
