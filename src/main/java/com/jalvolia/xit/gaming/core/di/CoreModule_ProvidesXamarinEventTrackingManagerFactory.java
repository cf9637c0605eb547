/*
 * Supplies a XamarinEventTrackingManager from CoreModule.INSTANCE without any inputs. Because the
 * factory holds no state, create() returns the one shared instance kept in InstanceHolder instead
 * of building a new factory each time.
 */
package com.jalvolia.xit.gaming.core.di;

import dagger.internal.Preconditions;

import com.jalvolia.xit.gaming.core.tracking.XamarinEventTrackingManager;

import javax.inject.Provider;

public final class CoreModule_ProvidesXamarinEventTrackingManagerFactory implements Provider {
  @Override
  public XamarinEventTrackingManager get() {
    return providesXamarinEventTrackingManager();
  }

  public static CoreModule_ProvidesXamarinEventTrackingManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static XamarinEventTrackingManager providesXamarinEventTrackingManager() {
    XamarinEventTrackingManager manager = CoreModule.INSTANCE.providesXamarinEventTrackingManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, which the class loader does once, so the first
     * create() call sets it up.
     */
    private static final CoreModule_ProvidesXamarinEventTrackingManagerFactory INSTANCE = new CoreModule_ProvidesXamarinEventTrackingManagerFactory();

    private InstanceHolder() {}
  }
}
