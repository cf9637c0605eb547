package com.jalvolia.mobilebase.authentication.di;

import model.Utils;

import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.IAuthTracker;

import inject.LazyProvider;

/**
 * Supplies IAuthTracker built from a TrackingHelper.
 */
public final class AuthenticationModule_ProvidesAuthTrackerFactory implements LazyProvider {
  private final AuthenticationModule module;

  private final LazyProvider<TrackingHelper> trackingHelperProvider;

  public AuthenticationModule_ProvidesAuthTrackerFactory(AuthenticationModule module,
      LazyProvider<TrackingHelper> trackingHelperProvider) {
    this.module = module;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static AuthenticationModule_ProvidesAuthTrackerFactory create(AuthenticationModule module,
      LazyProvider<TrackingHelper> trackingHelperProvider) {
    return new AuthenticationModule_ProvidesAuthTrackerFactory(module, trackingHelperProvider);
  }

  /**
   * Static form for callers that already hold a TrackingHelper. It skips the provider entirely.
   */
  public static IAuthTracker providesAuthTracker(AuthenticationModule instance,
      TrackingHelper trackingHelper) {
    IAuthTracker tracker = instance.providesAuthTracker(trackingHelper);
    Utils.checkNotNull(tracker);
    return tracker;
  }

  @Override
  public IAuthTracker get() {
    // TrackingHelper is resolved on every call, not at construction, so each tracker gets whatever
    // that provider returns at the time.
    return providesAuthTracker(module, trackingHelperProvider.get());
  }
}
