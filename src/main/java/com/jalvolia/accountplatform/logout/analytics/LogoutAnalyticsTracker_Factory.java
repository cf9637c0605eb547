/*
 * Builds LogoutAnalyticsTracker objects from a TrackingManager provider. get() asks the provider
 * for a manager on each call and passes it to newInstance, which always calls the constructor, so
 * every get() returns a new tracker even when the same manager comes back.
 */
package com.jalvolia.accountplatform.logout.analytics;

import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LogoutAnalyticsTracker_Factory implements Provider {
  private final Provider<TrackingManager> trackingManagerProvider;

  public LogoutAnalyticsTracker_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public LogoutAnalyticsTracker get() {
    return newInstance(trackingManagerProvider.get());
  }

  public static LogoutAnalyticsTracker_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new LogoutAnalyticsTracker_Factory(trackingManagerProvider);
  }

  public static LogoutAnalyticsTracker newInstance(TrackingManager trackingManager) {
    return new LogoutAnalyticsTracker(trackingManager);
  }
}
