/*
 * Supplies a Gson from NetworkModule.INSTANCE through one shared, stateless factory held in
 * InstanceHolder.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class NetworkModule_ProvidesGsonFactory implements Provider<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static NetworkModule_ProvidesGsonFactory create() {
    // Same instance on every call.
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    Gson gson = NetworkModule.INSTANCE.providesGson();
    // Rejects a null Gson with NullPointerException.
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  public static final class InstanceHolder {
    private static final NetworkModule_ProvidesGsonFactory INSTANCE = new NetworkModule_ProvidesGsonFactory();

    private InstanceHolder() {}
  }
}
