/*
 * Completes a LegacyCallbackWebViewViewModel by setting its trackingManager field after
 * construction. injectMembers reads the provider once per call and delegates to the static setter,
 * which can also be called directly with a chosen TrackingManager.
 */
package com.jalvolia.marketingplatformsdk.core.webview;

import com.jalvolia.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyCallbackWebViewViewModel_MembersInjector implements MembersInjector<LegacyCallbackWebViewViewModel> {
  private final Provider<TrackingManager> trackingManagerProvider;

  public LegacyCallbackWebViewViewModel_MembersInjector(
      Provider<TrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  public static MembersInjector<LegacyCallbackWebViewViewModel> create(
      Provider<TrackingManager> trackingManagerProvider) {
    return new LegacyCallbackWebViewViewModel_MembersInjector(trackingManagerProvider);
  }

  @Override
  public void injectMembers(LegacyCallbackWebViewViewModel instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

  public static void injectTrackingManager(LegacyCallbackWebViewViewModel instance,
      TrackingManager trackingManager) {
    // Writes straight into the field, so the field must be visible within this package, and a
    // later call overwrites any earlier value.
    instance.trackingManager = trackingManager;
  }
}
