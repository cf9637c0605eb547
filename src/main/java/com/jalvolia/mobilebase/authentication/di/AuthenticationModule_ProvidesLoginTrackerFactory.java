/*
 * Builds an ILoginTracker from a TrackingHelper, the AuthMetricsManager and the AppMetricsManager.
 * The three providers are stored at construction and queried only inside get(), which passes their
 * values to the static helper. The helper calls the module and turns a null result into
 * NullPointerException. Because the factory holds no instance, each get() resolves all three
 * providers again and calls the module again.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager;
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ILoginTracker;
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager;

import javax.inject.Provider;

public final class AuthenticationModule_ProvidesLoginTrackerFactory implements Provider {
  private final AuthenticationModule module;

  private final Provider<TrackingHelper> trackingHelperProvider;

  /**
   * Auth-level metrics, separate from the app-wide AppMetricsManager below; both reach the tracker
   * as independent arguments.
   */
  private final Provider<AuthMetricsManager> authMetricsManagerProvider;

  private final Provider<AppMetricsManager> appMetricsManagerProvider;

  public AuthenticationModule_ProvidesLoginTrackerFactory(AuthenticationModule module,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AuthMetricsManager> authMetricsManagerProvider,
      Provider<AppMetricsManager> appMetricsManagerProvider) {
    this.module = module;
    this.trackingHelperProvider = trackingHelperProvider;
    this.authMetricsManagerProvider = authMetricsManagerProvider;
    this.appMetricsManagerProvider = appMetricsManagerProvider;
  }

  public static AuthenticationModule_ProvidesLoginTrackerFactory create(AuthenticationModule module,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AuthMetricsManager> authMetricsManagerProvider,
      Provider<AppMetricsManager> appMetricsManagerProvider) {
    return new AuthenticationModule_ProvidesLoginTrackerFactory(module, trackingHelperProvider, authMetricsManagerProvider, appMetricsManagerProvider);
  }

  /**
   * Static form for callers that already hold the three dependencies, bypassing the providers.
   */
  public static ILoginTracker providesLoginTracker(AuthenticationModule instance,
      TrackingHelper trackingHelper, AuthMetricsManager authMetricsManager,
      AppMetricsManager appMetricsManager) {
    ILoginTracker tracker = instance.providesLoginTracker(trackingHelper, authMetricsManager, appMetricsManager);
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public ILoginTracker get() {
    // Resolved in the order TrackingHelper, AuthMetricsManager, AppMetricsManager; if one throws,
    // the later providers are not called.
    return providesLoginTracker(module, trackingHelperProvider.get(), authMetricsManagerProvider.get(), appMetricsManagerProvider.get());
  }
}
