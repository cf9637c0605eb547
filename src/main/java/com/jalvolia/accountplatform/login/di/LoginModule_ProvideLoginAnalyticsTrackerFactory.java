/*
 * Supplies the LoginAnalyticsTracker by passing a TrackingManager, resolved from the stored
 * provider on each get, to LoginModule.INSTANCE.provideLoginAnalyticsTracker. The static method
 * holds both the module call and the null check, so get and direct callers behave alike.
 */
package com.jalvolia.accountplatform.login.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.login.analytics.LoginAnalyticsTracker;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginAnalyticsTrackerFactory implements Provider<LoginAnalyticsTracker> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public LoginModule_ProvideLoginAnalyticsTrackerFactory(
      Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public LoginAnalyticsTracker get() {
    return provideLoginAnalyticsTracker(trackingManagerProvider.get());
  }

  public static LoginModule_ProvideLoginAnalyticsTrackerFactory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new LoginModule_ProvideLoginAnalyticsTrackerFactory(trackingManagerProvider);
  }

  /**
   * A null from the module ends in NullPointerException from the check below, not in a null
   * return.
   */
  public static LoginAnalyticsTracker provideLoginAnalyticsTracker(
      TrackingManager trackingManager) {
    // The factory adds no caching; every get reaches the module, so whether a tracker is reused is
    // decided there.
    LoginAnalyticsTracker tracker = LoginModule.INSTANCE.provideLoginAnalyticsTracker(trackingManager);
    // The module's return value goes through Preconditions.checkNotNullFromProvides before being returned.
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }
}
