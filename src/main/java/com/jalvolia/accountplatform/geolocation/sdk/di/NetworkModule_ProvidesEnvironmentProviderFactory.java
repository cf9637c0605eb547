/*
 * Supplies an EnvironmentProvider from NetworkModule.INSTANCE; it takes no inputs, so one
 * stateless factory is shared through InstanceHolder.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentProvider;

import javax.inject.Provider;

public final class NetworkModule_ProvidesEnvironmentProviderFactory implements Provider<EnvironmentProvider> {
  @Override
  public EnvironmentProvider get() {
    return providesEnvironmentProvider();
  }

  public static NetworkModule_ProvidesEnvironmentProviderFactory create() {
    // Returns the same factory every time; the holder class is initialised on the first call.
    return InstanceHolder.INSTANCE;
  }

  public static EnvironmentProvider providesEnvironmentProvider() {
    EnvironmentProvider provider = NetworkModule.INSTANCE.providesEnvironmentProvider();
    // A null EnvironmentProvider throws NullPointerException.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvidesEnvironmentProviderFactory INSTANCE = new NetworkModule_ProvidesEnvironmentProviderFactory();

    private InstanceHolder() {}
  }
}
