/*
 * Provides the ProductConfigAnalyticsTracker by forwarding a TrackingManager and the site
 * experience StateFlow to ProductConfigModule.INSTANCE. The same tracker type is an input of the
 * product config use case factory in this package, so this factory feeds that chain. get() reads
 * both providers on each call and the static method enforces a non-null result.
 */
package com.jalvolia.accountplatform.productconfig.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.productconfig.analytics.ProductConfigAnalyticsTracker;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

import kotlinx.coroutines.flow.StateFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProductConfigModule_ProvideProductConfigTrackerFactory implements Provider {
  private final Provider<TrackingManager> trackingManagerProvider;

  // Holds a provider of the flow, not of a string, so the tracker is given the flow object and not
  // a value read at provision time.
  private final Provider<StateFlow<String>> siteExperienceProvider;

  public ProductConfigModule_ProvideProductConfigTrackerFactory(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<StateFlow<String>> siteExperienceProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
    this.siteExperienceProvider = siteExperienceProvider;
  }

  @Override
  public ProductConfigAnalyticsTracker get() {
    return provideProductConfigTracker(trackingManagerProvider.get(), siteExperienceProvider.get());
  }

  public static ProductConfigModule_ProvideProductConfigTrackerFactory create(
      Provider<TrackingManager> trackingManagerProvider,
      Provider<StateFlow<String>> siteExperienceProvider) {
    return new ProductConfigModule_ProvideProductConfigTrackerFactory(trackingManagerProvider, siteExperienceProvider);
  }

  public static ProductConfigAnalyticsTracker provideProductConfigTracker(
      TrackingManager trackingManager, StateFlow<String> siteExperienceFlow) {
    ProductConfigAnalyticsTracker tracker = ProductConfigModule.INSTANCE.provideProductConfigTracker(trackingManager, siteExperienceFlow);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
