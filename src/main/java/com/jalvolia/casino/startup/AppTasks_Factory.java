/*
 * Builds AppTasks objects for dependency injection using the same Provider pattern as the other
 * factories here. Five providers are stored when the factory is built, either directly or through
 * create(). get() resolves each provider and forwards the values to newInstance in constructor
 * order, producing a new AppTasks on every call. Only newInstance calls the AppTasks constructor,
 * so any change to that constructor's parameters must be matched in the fields, both factory entry
 * points and get().
 */
package com.jalvolia.casino.startup;

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.common.sdk.AppFeatureFlags;
import com.jalvolia.networking.HttpEventCoordinator;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class AppTasks_Factory implements Provider {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ProductConfigProvider> productConfigProvider;

  private final Provider<HttpEventCoordinator> httpEventCoordinatorProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  private final Provider<AppFeatureFlags> featureFlagsProvider;

  /**
   * Assigns each provider once to a final field. Nothing checks for null, so a null provider only
   * fails when get() dereferences it.
   */
  public AppTasks_Factory(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<HttpEventCoordinator> httpEventCoordinatorProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<AppFeatureFlags> featureFlagsProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.productConfigProvider = productConfigProvider;
    this.httpEventCoordinatorProvider = httpEventCoordinatorProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public AppTasks get() {
    // Each provider is resolved exactly once per call, from left to right. If any one throws, no
    // AppTasks is built and the exception reaches the caller.
    return newInstance(appConfigManagerProvider.get(), productConfigProvider.get(), httpEventCoordinatorProvider.get(), trackingCoordinatorProvider.get(), featureFlagsProvider.get());
  }

  public static AppTasks_Factory create(Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ProductConfigProvider> productConfigProvider,
      Provider<HttpEventCoordinator> httpEventCoordinatorProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider,
      Provider<AppFeatureFlags> featureFlagsProvider) {
    return new AppTasks_Factory(appConfigManagerProvider, productConfigProvider, httpEventCoordinatorProvider, trackingCoordinatorProvider, featureFlagsProvider);
  }

  /**
   * Direct construction path that skips provider lookup, for callers that already hold all five
   * dependencies. Argument order must match the AppTasks constructor.
   */
  public static AppTasks newInstance(AppConfigManager appConfigManager,
      ProductConfigProvider productConfigProvider, HttpEventCoordinator httpEventCoordinator,
      TrackingCoordinator trackingCoordinator, AppFeatureFlags featureFlags) {
    return new AppTasks(appConfigManager, productConfigProvider, httpEventCoordinator, trackingCoordinator, featureFlags);
  }
}
