/*
 * Supplies an ISignupTracker by handing a TrackingHelper, an AuthMetricsManager and an
 * AppMetricsManager to AuthenticationModule.providesSignupTracker. The three dependency providers
 * are stored unresolved and are only queried inside get(), so every get() call resolves them again
 * and asks the module for a tracker once more. Whether that yields a new or a shared tracker
 * depends on the module and on how those providers are scoped. The static providesSignupTracker
 * lets a caller that already holds the three dependencies skip the provider layer and still get
 * the same null check.
 */
package com.jalvolia.mobilebase.authentication.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.metrics.AppMetricsManager;
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper;
import com.jalvolia.mobilebase.authentication.domain.tracker.interfaces.ISignupTracker;
import com.jalvolia.mobilebase.authentication.manager.AuthMetricsManager;

import javax.inject.Provider;

/**
 * Implements the raw Provider type; get() narrows its return to ISignupTracker through a covariant
 * override.
 */
public final class AuthenticationModule_ProvidesSignupTrackerFactory implements Provider {
  private final AuthenticationModule module;

  private final Provider<TrackingHelper> trackingHelperProvider;

  private final Provider<AuthMetricsManager> authMetricsManagerProvider;

  private final Provider<AppMetricsManager> appMetricsManagerProvider;

  public AuthenticationModule_ProvidesSignupTrackerFactory(AuthenticationModule module,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AuthMetricsManager> authMetricsManagerProvider,
      Provider<AppMetricsManager> appMetricsManagerProvider) {
    this.module = module;
    this.trackingHelperProvider = trackingHelperProvider;
    this.authMetricsManagerProvider = authMetricsManagerProvider;
    this.appMetricsManagerProvider = appMetricsManagerProvider;
  }

  public static AuthenticationModule_ProvidesSignupTrackerFactory create(AuthenticationModule module,
      Provider<TrackingHelper> trackingHelperProvider,
      Provider<AuthMetricsManager> authMetricsManagerProvider,
      Provider<AppMetricsManager> appMetricsManagerProvider) {
    return new AuthenticationModule_ProvidesSignupTrackerFactory(module, trackingHelperProvider, authMetricsManagerProvider, appMetricsManagerProvider);
  }

  /**
   * The module instance must be non-null, since calling providesSignupTracker on a null instance
   * throws NullPointerException before any check runs.
   */
  public static ISignupTracker providesSignupTracker(AuthenticationModule instance,
      TrackingHelper trackingHelper, AuthMetricsManager authMetricsManager,
      AppMetricsManager appMetricsManager) {
    ISignupTracker tracker = instance.providesSignupTracker(trackingHelper, authMetricsManager, appMetricsManager);
    // The module's result goes through Preconditions.checkNotNullFromProvides before any caller receives it.
    Preconditions.checkNotNullFromProvides(tracker);
    // Because of that check, a null from the module surfaces here as a NullPointerException, so
    // callers never receive a null tracker.
    return tracker;
  }

  @Override
  public ISignupTracker get() {
    // Providers are resolved left to right: tracking helper, auth metrics manager, then app
    // metrics manager; if one throws, the later ones are not asked and no tracker is built.
    return providesSignupTracker(module, trackingHelperProvider.get(), authMetricsManagerProvider.get(), appMetricsManagerProvider.get());
  }
}
