/*
 * Supplies a GeoAppManager to the dependency graph without any inputs: get() and the static
 * providesGeoAppManager() both ask GamingModule.INSTANCE for the manager and refuse a null result.
 */
package com.jalvolia.gaming.common.di;

import javax.inject.Provider;

import com.jalvolia.mobilebase.geo.manager.GeoAppManager;

import dagger.internal.Preconditions;

public final class GamingModule_ProvidesGeoAppManagerFactory implements Provider {
  public static GamingModule_ProvidesGeoAppManagerFactory create() {
    return InstanceHolder.getInstance();
  }

  public static GeoAppManager providesGeoAppManager() {
    GeoAppManager instance = GamingModule.INSTANCE.providesGeoAppManager();
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public GeoAppManager get() {
    return providesGeoAppManager();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the JVM initializes InstanceHolder, so every create() call returns this
     * same factory object.
     */
    private static final GamingModule_ProvidesGeoAppManagerFactory INSTANCE =
        new GamingModule_ProvidesGeoAppManagerFactory();
    public static GamingModule_ProvidesGeoAppManagerFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
