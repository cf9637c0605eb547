/*
 * Supplies an AccountPageTrackingManager that wraps a TrackingManager. get fetches a
 * TrackingManager from the stored provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.jalvolia.accountplatform.analytics;

import com.jalvolia.tracking.TrackingManager;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AccountPageTrackingManager_Factory implements Provider<AccountPageTrackingManager> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public AccountPageTrackingManager_Factory(Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public AccountPageTrackingManager get() {
    // A new AccountPageTrackingManager is constructed on every call. Any reuse has to come from
    // how this factory is held or scoped elsewhere.
    return newInstance(trackingManagerProvider.get());
  }

  public static AccountPageTrackingManager_Factory create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new AccountPageTrackingManager_Factory(trackingManagerProvider);
  }

  public static AccountPageTrackingManager newInstance(TrackingManager trackingManager) {
    return new AccountPageTrackingManager(trackingManager);
  }
}
