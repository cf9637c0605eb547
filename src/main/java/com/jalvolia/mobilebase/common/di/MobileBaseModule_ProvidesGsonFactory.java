/*
 * Supplies Gson to the graph with no dependencies. create always returns one shared factory, and
 * each get asks MobileBaseModule.INSTANCE for a Gson.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class MobileBaseModule_ProvidesGsonFactory implements Provider<Gson> {
  @Override
  public Gson get() {
    return providesGson();
  }

  public static MobileBaseModule_ProvidesGsonFactory create() {
    // The JVM initializes the holder class on its first access, so the shared factory is created
    // lazily and only once, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static Gson providesGson() {
    Gson gson = MobileBaseModule.INSTANCE.providesGson();
    Preconditions.checkNotNullFromProvides(gson);
    return gson;
  }

  public static final class InstanceHolder {
    private static final MobileBaseModule_ProvidesGsonFactory INSTANCE = new MobileBaseModule_ProvidesGsonFactory();

    private InstanceHolder() {
    }
  }
}
