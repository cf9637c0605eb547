package com.jalvolia.mobilebase.tracking.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.tracking.omnom.OfflineTrackingManager;

import javax.inject.Provider;

/**
 * Takes no dependencies, so the single holder instance is shared. Each get() still calls the
 * module and keeps no copy.
 */
public final class TrackingModule_ProvidesOfflineTrackingManagerFactory implements Provider<OfflineTrackingManager> {
  public static TrackingModule_ProvidesOfflineTrackingManagerFactory create() {
    return TrackingModule_ProvidesOfflineTrackingManagerFactory.InstanceHolder.INSTANCE;
  }

  public static OfflineTrackingManager providesOfflineTrackingManager() {
    OfflineTrackingManager manager = TrackingModule.INSTANCE.providesOfflineTrackingManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public OfflineTrackingManager get() {
    return providesOfflineTrackingManager();
  }

  /**
   * Created lazily on first access; JVM class initialization runs this only once and is
   * thread-safe.
   */
  public static final class InstanceHolder {
    private static final TrackingModule_ProvidesOfflineTrackingManagerFactory INSTANCE = new TrackingModule_ProvidesOfflineTrackingManagerFactory();

    private InstanceHolder() {
    }
  }
}
