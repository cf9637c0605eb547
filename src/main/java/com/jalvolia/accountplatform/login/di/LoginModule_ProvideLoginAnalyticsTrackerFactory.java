package com.jalvolia.accountplatform.login.di;

import model.Utils;

import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker;
import com.jalvolia.tracking.TrackingManager;

import inject.LazyProvider;

/**
 * Obtains the LoginAnalyticsTracker from LoginModule.INSTANCE, built on a TrackingManager.
 */
public final class LoginModule_ProvideLoginAnalyticsTrackerFactory implements LazyProvider<LoginAnalyticsTracker> {
  private final LazyProvider<TrackingManager> trackingManagerProvider;

  public LoginModule_ProvideLoginAnalyticsTrackerFactory(
      LazyProvider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public LoginAnalyticsTracker get() {
    // The TrackingManager is resolved on every call, and get() goes through the same checked path
    // as the static method below.
    return provideLoginAnalyticsTracker(trackingManagerProvider.get());
  }

  public static LoginModule_ProvideLoginAnalyticsTrackerFactory create(
      LazyProvider<TrackingManager> trackingManagerProvider) {
    return new LoginModule_ProvideLoginAnalyticsTrackerFactory(trackingManagerProvider);
  }

  public static LoginAnalyticsTracker provideLoginAnalyticsTracker(
      TrackingManager trackingManager) {
    LoginAnalyticsTracker tracker = LoginModule.INSTANCE.provideLoginAnalyticsTracker(trackingManager);
    // The module's return value goes through Utils.checkNotNullFromProvides before being returned.
    Utils.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
