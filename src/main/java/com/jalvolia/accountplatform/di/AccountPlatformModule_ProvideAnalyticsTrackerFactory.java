/*
 * Supplies the LogoutAnalyticsTracker to a Dagger graph by passing the TrackingManager from its
 * one Provider to AccountPlatformModule.INSTANCE. get() resolves the manager on each call and
 * sends it through the static provideAnalyticsTracker. Graph callers and direct callers therefore
 * share the same not-null check.
 */
package com.jalvolia.accountplatform.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker;
import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

public final class AccountPlatformModule_ProvideAnalyticsTrackerFactory implements Provider {
  private final Provider<TrackingManager> trackingManagerProvider;

  public AccountPlatformModule_ProvideAnalyticsTrackerFactory(
      Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public LogoutAnalyticsTracker get() {
    return provideAnalyticsTracker(trackingManagerProvider.get());
  }

  public static AccountPlatformModule_ProvideAnalyticsTrackerFactory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new AccountPlatformModule_ProvideAnalyticsTrackerFactory(trackingManagerProvider);
  }

  /**
   * Usable without a factory when a tracking manager is already at hand. The result passes through
   * Preconditions.checkNotNullFromProvides first.
   */
  public static LogoutAnalyticsTracker provideAnalyticsTracker(TrackingManager trackingManager) {
    LogoutAnalyticsTracker instance = AccountPlatformModule.INSTANCE.provideAnalyticsTracker(trackingManager);
    // Throws NullPointerException if the module returned null, so callers of this method never see
    // a null tracker.
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
