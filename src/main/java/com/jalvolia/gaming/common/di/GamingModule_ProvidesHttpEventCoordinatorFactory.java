/*
 * Supplies an HttpEventCoordinator with no dependencies: one factory object is shared through the
 * nested holder, and every get() delegates to GamingModule.INSTANCE, null-checks the result, and
 * returns it.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.networking.HttpEventCoordinator;

import dagger.internal.Preconditions;

public final class GamingModule_ProvidesHttpEventCoordinatorFactory implements Provider {
  public static GamingModule_ProvidesHttpEventCoordinatorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static HttpEventCoordinator providesHttpEventCoordinator() {
    // Nothing is cached here, so each call reaches the module again; whether callers share one
    // coordinator depends on the module alone.
    HttpEventCoordinator instance = GamingModule.INSTANCE.providesHttpEventCoordinator();
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public HttpEventCoordinator get() {
    return providesHttpEventCoordinator();
  }

  public static final class InstanceHolder {
    private static final GamingModule_ProvidesHttpEventCoordinatorFactory INSTANCE =
        new GamingModule_ProvidesHttpEventCoordinatorFactory();
    public static GamingModule_ProvidesHttpEventCoordinatorFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
