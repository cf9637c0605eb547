/*
 * Supplies GeoLogger objects built from a GeoAsyncEventTimeTracker and a CoroutineDispatcher. get
 * resolves the tracker before the dispatcher, because Java evaluates arguments left to right. It
 * then calls newInstance, which passes both values to the GeoLogger constructor, so every get
 * builds a new logger.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GeoLogger_Factory implements Provider<GeoLogger> {
  /**
   * Declared as GeoAsyncEventTimeTracker, so the concrete tracker the logger receives is whatever
   * this provider returns.
   */
  private final Provider<GeoAsyncEventTimeTracker> timeTrackerProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public GeoLogger_Factory(Provider<GeoAsyncEventTimeTracker> timeTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.timeTrackerProvider = timeTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GeoLogger get() {
    return newInstance(timeTrackerProvider.get(), dispatcherProvider.get());
  }

  public static GeoLogger_Factory create(Provider<GeoAsyncEventTimeTracker> timeTrackerProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new GeoLogger_Factory(timeTrackerProvider, dispatcherProvider);
  }

  public static GeoLogger newInstance(GeoAsyncEventTimeTracker timeTracker,
      CoroutineDispatcher dispatcher) {
    return new GeoLogger(timeTracker, dispatcher);
  }
}
