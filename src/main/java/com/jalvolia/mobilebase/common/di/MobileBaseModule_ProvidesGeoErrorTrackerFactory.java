/*
 * Produces the GeoErrorTracker binding: get resolves a TrackingHelper from the injected provider,
 * and the static providesGeoErrorTracker passes it to MobileBaseModule.INSTANCE. The result is
 * returned after a null check. The static method can also be called directly with a helper that is
 * already built.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper;
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker.GeoErrorTracker;

import javax.inject.Provider;

public final class MobileBaseModule_ProvidesGeoErrorTrackerFactory implements Provider<GeoErrorTracker> {
  private final Provider<TrackingHelper> trackingHelperProvider;

  public MobileBaseModule_ProvidesGeoErrorTrackerFactory(
      Provider<TrackingHelper> trackingHelperProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
  }

  @Override
  public GeoErrorTracker get() {
    return providesGeoErrorTracker(trackingHelperProvider.get());
  }

  public static MobileBaseModule_ProvidesGeoErrorTrackerFactory create(
      Provider<TrackingHelper> trackingHelperProvider) {
    return new MobileBaseModule_ProvidesGeoErrorTrackerFactory(trackingHelperProvider);
  }

  public static GeoErrorTracker providesGeoErrorTracker(TrackingHelper trackingHelper) {
    GeoErrorTracker geoErrorTracker = MobileBaseModule.INSTANCE.providesGeoErrorTracker(trackingHelper);
    // Throws NullPointerException when the module returns null, so a missing tracker fails here at
    // injection time rather than at first use.
    Preconditions.checkNotNullFromProvides(geoErrorTracker);
    return geoErrorTracker;
  }
}
