/*
 * Wraps SdkModule.providesTrackingCoordinator in a Provider. get first takes a
 * OneDkEventTrackingManager from its provider, then passes it to the module method and checks the
 * result for null. DaggerSdkComponent wraps both this factory and the manager provider in
 * DoubleCheck, so inside that component the manager and the coordinator are each made only once.
 */
package com.jalvolia.onedk.dagger;

import dagger.internal.Preconditions;

import com.jalvolia.onedk.tracking.OneDkEventTrackingManager;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class SdkModule_ProvidesTrackingCoordinatorFactory implements Provider {
  private final SdkModule module;

  private final Provider<OneDkEventTrackingManager> trackingManagerProvider;

  public SdkModule_ProvidesTrackingCoordinatorFactory(SdkModule module,
      Provider<OneDkEventTrackingManager> trackingManagerProvider) {
    this.module = module;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public TrackingCoordinator get() {
    // The manager is resolved before the module method runs, so a failure in that provider shows
    // up here before any coordinator is built.
    return providesTrackingCoordinator(module, trackingManagerProvider.get());
  }

  public static SdkModule_ProvidesTrackingCoordinatorFactory create(SdkModule module,
      Provider<OneDkEventTrackingManager> trackingManagerProvider) {
    return new SdkModule_ProvidesTrackingCoordinatorFactory(module, trackingManagerProvider);
  }

  public static TrackingCoordinator providesTrackingCoordinator(SdkModule instance,
      OneDkEventTrackingManager trackingManager) {
    TrackingCoordinator coordinator = instance.providesTrackingCoordinator(trackingManager);
    Preconditions.checkNotNullFromProvides(coordinator);
    return coordinator;
  }
}
