/*
 * Supplies the API BaseDomain by asking NetworkModule.INSTANCE to derive it from an
 * EnvironmentManager. Unlike the stateless NetworkModule factories, this one needs a Provider, so
 * create() builds a new factory each time instead of sharing one.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentManager;
import com.jalvolia.networking.BaseDomain;

import javax.inject.Provider;

public final class NetworkModule_ProvidesApiBaseDomain$account_platform_geolocation_sdk_releaseFactory implements Provider<BaseDomain> {
  /**
   * The EnvironmentManager is read on every get(), so the domain reflects whatever this Provider
   * supplies at call time.
   */
  private final Provider<EnvironmentManager> environmentManagerProvider;

  public NetworkModule_ProvidesApiBaseDomain$account_platform_geolocation_sdk_releaseFactory(
      Provider<EnvironmentManager> environmentManagerProvider) {
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public BaseDomain get() {
    return providesApiBaseDomain$account_platform_geolocation_sdk_release(environmentManagerProvider.get());
  }

  public static NetworkModule_ProvidesApiBaseDomain$account_platform_geolocation_sdk_releaseFactory create(
      Provider<EnvironmentManager> environmentManagerProvider) {
    return new NetworkModule_ProvidesApiBaseDomain$account_platform_geolocation_sdk_releaseFactory(environmentManagerProvider);
  }

  public static BaseDomain providesApiBaseDomain$account_platform_geolocation_sdk_release(
      EnvironmentManager environmentManager) {
    BaseDomain domain = NetworkModule.INSTANCE.providesApiBaseDomain$account_platform_geolocation_sdk_release(environmentManager);
    // Throws NullPointerException if no domain is returned.
    Preconditions.checkNotNullFromProvides(domain);
    return domain;
  }
}
