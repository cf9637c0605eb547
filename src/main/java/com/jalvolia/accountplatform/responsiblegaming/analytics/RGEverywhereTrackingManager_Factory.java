/*
 * Builds RGEverywhereTrackingManager objects on request by pulling one AccountPageTrackingManager
 * from the held Provider and passing it through newInstance().
 */
package com.jalvolia.accountplatform.responsiblegaming.analytics;

import com.jalvolia.accountplatform.analytics.AccountPageTrackingManager;

import javax.inject.Provider;

/**
 * Each get() creates a new RGEverywhereTrackingManager. Whether the AccountPageTrackingManager is
 * shared depends on the held Provider.
 */
public final class RGEverywhereTrackingManager_Factory implements Provider<RGEverywhereTrackingManager> {
  private final Provider<AccountPageTrackingManager> accountPageTrackingManagerProvider;

  public RGEverywhereTrackingManager_Factory(
      Provider<AccountPageTrackingManager> accountPageTrackingManagerProvider) {
    // The provider is kept but not called, so no AccountPageTrackingManager is obtained until the
    // first get().
    this.accountPageTrackingManagerProvider = accountPageTrackingManagerProvider;
  }

  public static RGEverywhereTrackingManager_Factory create(
      Provider<AccountPageTrackingManager> accountPageTrackingManagerProvider) {
    return new RGEverywhereTrackingManager_Factory(accountPageTrackingManagerProvider);
  }

  public static RGEverywhereTrackingManager newInstance(
      AccountPageTrackingManager accountPageTrackingManager) {
    // Can be used directly when a tracking manager is already at hand, skipping the Provider.
    return new RGEverywhereTrackingManager(accountPageTrackingManager);
  }

  @Override
  public RGEverywhereTrackingManager get() {
    // A failure inside the held Provider passes out of get() unchanged.
    return newInstance(accountPageTrackingManagerProvider.get());
  }
}
