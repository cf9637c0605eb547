/*
 * Provides a ProductConfigEventTracker by forwarding a tracking coordinator and a site experience
 * provider to ProductConfigModule.INSTANCE. The two dependencies are held as providers and
 * resolved only inside get(), in declaration order.
 */
package com.jalvolia.gaming.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.productconfig.tracking.ProductConfigEventTracker;
import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider;

import javax.inject.Provider;

public final class ProductConfigModule_ProvidesProductConfigEventTrackerFactory implements Provider<ProductConfigEventTracker> {
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<SiteExperienceProvider> siteExperienceProvider;

  public ProductConfigModule_ProvidesProductConfigEventTrackerFactory(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider) {
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.siteExperienceProvider = siteExperienceProvider;
  }

  public static ProductConfigModule_ProvidesProductConfigEventTrackerFactory create(
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<SiteExperienceProvider> siteExperienceProvider) {
    return new ProductConfigModule_ProvidesProductConfigEventTrackerFactory(trackingCoordinatorProvider, siteExperienceProvider);
  }

  public static ProductConfigEventTracker providesProductConfigEventTracker(
      TrackingCoordinator trackingCoordinator, SiteExperienceProvider siteExperienceProvider) {
    // The static method can also be called directly with already resolved dependencies, skipping
    // the providers; it still applies the null check below.
    ProductConfigEventTracker instance = ProductConfigModule.INSTANCE.providesProductConfigEventTracker(trackingCoordinator, siteExperienceProvider);
    // Throws if the module returns null, so callers of get() never receive a null tracker.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }

  @Override
  public ProductConfigEventTracker get() {
    // The field siteExperienceProvider is itself a Provider of SiteExperienceProvider, so its
    // get() yields the SiteExperienceProvider object passed on.
    return providesProductConfigEventTracker(trackingCoordinatorProvider.get(), siteExperienceProvider.get());
  }
}
