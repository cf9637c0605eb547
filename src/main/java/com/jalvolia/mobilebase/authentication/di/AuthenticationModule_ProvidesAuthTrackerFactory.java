/*
 * Supplies an IAuthTracker that the module builds from a TrackingHelper. Each get() first obtains
 * a TrackingHelper from its provider, then passes it to the static helper, which calls the module
 * and rejects null.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.IAuthTracker;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesAuthTrackerFactory implements Provider {
  private final AuthenticationModule module;

  /**
   * Queried on every get(), so the tracker receives whatever TrackingHelper this provider yields
   * at that moment.
   */
  private final Provider<TrackingHelper> trackingHelperProvider;

  public AuthenticationModule_ProvidesAuthTrackerFactory(AuthenticationModule module,
      Provider<TrackingHelper> trackingHelperProvider) {
    this.module = module;
    this.trackingHelperProvider = trackingHelperProvider;
  }

  public static AuthenticationModule_ProvidesAuthTrackerFactory create(AuthenticationModule module,
      Provider<TrackingHelper> trackingHelperProvider) {
    return new AuthenticationModule_ProvidesAuthTrackerFactory(module, trackingHelperProvider);
  }

  /**
   * Callers that already hold a TrackingHelper can call this directly and skip the provider.
   */
  public static IAuthTracker providesAuthTracker(AuthenticationModule instance,
      TrackingHelper trackingHelper) {
    IAuthTracker tracker = instance.providesAuthTracker(trackingHelper);
    // A null tracker throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public IAuthTracker get() {
    return providesAuthTracker(module, trackingHelperProvider.get());
  }
}
