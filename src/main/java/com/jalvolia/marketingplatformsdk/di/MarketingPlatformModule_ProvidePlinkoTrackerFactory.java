/*
 * Creates a PlinkoTracker from the TrackingManager through
 * MarketingPlatformModule.providePlinkoTracker. get() resolves the TrackingManager via its
 * provider and defers to the static helper, which calls the module and throws NullPointerException
 * if the module returns null.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.marketingplatformsdk.plinko.analytics.PlinkoTracker;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarketingPlatformModule_ProvidePlinkoTrackerFactory implements Provider<PlinkoTracker> {
  private final MarketingPlatformModule module;

  // Resolved on every get(); this class holds no TrackingManager itself, only the means to obtain
  // one.
  private final Provider<TrackingManager> trackingManagerProvider;

  public MarketingPlatformModule_ProvidePlinkoTrackerFactory(MarketingPlatformModule module,
      Provider<TrackingManager> trackingManagerProvider) {
    this.module = module;
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public PlinkoTracker get() {
    return providePlinkoTracker(module, trackingManagerProvider.get());
  }

  public static MarketingPlatformModule_ProvidePlinkoTrackerFactory create(
      MarketingPlatformModule module, Provider<TrackingManager> trackingManagerProvider) {
    return new MarketingPlatformModule_ProvidePlinkoTrackerFactory(module, trackingManagerProvider);
  }

  // Direct entry point for callers that already hold a TrackingManager and do not need the
  // Provider step.
  public static PlinkoTracker providePlinkoTracker(MarketingPlatformModule instance,
      TrackingManager trackingManager) {
    PlinkoTracker tracker = instance.providePlinkoTracker(trackingManager);
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
