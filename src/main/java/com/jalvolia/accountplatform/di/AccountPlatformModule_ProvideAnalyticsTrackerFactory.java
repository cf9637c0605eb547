package com.jalvolia.accountplatform.di;

import model.o_2;

import com.jalvolia.accountplatform.logout.analytics.LogoutAnalyticsTracker;
import com.jalvolia.tracking.TrackingManager;

import fe.a_2;

/**
 * Supplies the logout analytics tracker, built from the tracking manager.
 */
public final class AccountPlatformModule_ProvideAnalyticsTrackerFactory implements a_2 {
  private final a_2<TrackingManager> trackingManagerProvider;

  public AccountPlatformModule_ProvideAnalyticsTrackerFactory(
      a_2<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  /**
   * Reads the tracking manager source on each call. No tracker is kept here.
   */
  @Override
  public LogoutAnalyticsTracker get() {
    return provideAnalyticsTracker(trackingManagerProvider.get());
  }

  public static AccountPlatformModule_ProvideAnalyticsTrackerFactory create(
      a_2<TrackingManager> trackingManagerProvider) {
    return new AccountPlatformModule_ProvideAnalyticsTrackerFactory(trackingManagerProvider);
  }

  /**
   * Usable without a factory when a tracking manager is already at hand. The result passes through
   * o_2.f first.
   */
  public static LogoutAnalyticsTracker provideAnalyticsTracker(TrackingManager trackingManager) {
    LogoutAnalyticsTracker instance = AccountPlatformModule.INSTANCE.provideAnalyticsTracker(trackingManager);
    o_2.f(instance);
    return instance;
  }
}
