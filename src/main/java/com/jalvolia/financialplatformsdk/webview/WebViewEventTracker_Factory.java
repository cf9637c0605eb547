package com.jalvolia.financialplatformsdk.webview;

import com.jalvolia.financialplatformsdk.tracking.FPAnalyticsEventTracker;

import fe.a_2;

public final class WebViewEventTracker_Factory implements a_2<WebViewEventTracker> {
  private final a_2<FPAnalyticsEventTracker> trackerProvider;

  public WebViewEventTracker_Factory(a_2<FPAnalyticsEventTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  /**
   * Every call builds a new WebViewEventTracker, using whatever FPAnalyticsEventTracker the
   * provider yields at that moment.
   */
  @Override
  public WebViewEventTracker get() {
    return newInstance(trackerProvider.get());
  }

  public static WebViewEventTracker_Factory create(
      a_2<FPAnalyticsEventTracker> trackerProvider) {
    return new WebViewEventTracker_Factory(trackerProvider);
  }

  /**
   * Lets callers build a tracker directly from an instance they already hold, without a provider.
   */
  public static WebViewEventTracker newInstance(FPAnalyticsEventTracker tracker) {
    return new WebViewEventTracker(tracker);
  }
}
