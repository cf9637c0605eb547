/*
 * Creates a WebViewEventTracker from an FPAnalyticsEventTracker each time get() runs. get() asks
 * the held provider for a tracker and passes it to newInstance, which calls the constructor. The
 * static create and newInstance let callers build the factory or the tracker without going through
 * get().
 */
package com.jalvolia.financialplatformsdk.webview;

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import javax.inject.Provider;

public final class WebViewEventTracker_Factory implements Provider<WebViewEventTracker> {
  private final Provider<FPAnalyticsEventTracker> trackerProvider;

  public WebViewEventTracker_Factory(Provider<FPAnalyticsEventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public WebViewEventTracker get() {
    // Nothing is cached, so every call builds a new object.
    return newInstance(trackerProvider.get());
  }

  public static WebViewEventTracker_Factory create(
      Provider<FPAnalyticsEventTracker> trackerProvider) {
    return new WebViewEventTracker_Factory(trackerProvider);
  }

  public static WebViewEventTracker newInstance(FPAnalyticsEventTracker tracker) {
    return new WebViewEventTracker(tracker);
  }
}
