package com.jalvolia.gaming.common.di;

import provider.LazyProvider;

import com.jalvolia.networking.HttpEventCoordinator;

import model.Utils;

/**
 * Dependency-free, so create() hands out the single instance kept in InstanceHolder instead of
 * building a new one.
 */
public final class GamingModule_ProvidesHttpEventCoordinatorFactory implements LazyProvider {
  public static GamingModule_ProvidesHttpEventCoordinatorFactory create() {
    return InstanceHolder.getInstance();
  }

  public static HttpEventCoordinator providesHttpEventCoordinator() {
    HttpEventCoordinator instance = GamingModule.INSTANCE.providesHttpEventCoordinator();
    Utils.throwIfNullProvided(instance);
    return instance;
  }

  @Override
  public HttpEventCoordinator get() {
    // No result is stored here; every get() asks GamingModule.INSTANCE again.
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
