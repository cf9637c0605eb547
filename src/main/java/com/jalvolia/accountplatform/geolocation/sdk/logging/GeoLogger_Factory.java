package com.jalvolia.accountplatform.geolocation.sdk.logging;

import inject.LazyProvider;

import coroutines.CoroutineDispatcher;

/**
 * Builds a GeoLogger from a time tracker and a dispatcher. The tracker is taken as a
 * GeoAsyncEventTimeTracker, not as the default implementation.
 */
public final class GeoLogger_Factory implements LazyProvider<GeoLogger> {
  private final LazyProvider<GeoAsyncEventTimeTracker> timeTrackerProvider;

  private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

  public GeoLogger_Factory(LazyProvider<GeoAsyncEventTimeTracker> timeTrackerProvider,
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    this.timeTrackerProvider = timeTrackerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GeoLogger get() {
    // By Java's left-to-right argument order, the tracker provider is queried before the
    // dispatcher provider.
    return newInstance(timeTrackerProvider.get(), dispatcherProvider.get());
  }

  public static GeoLogger_Factory create(LazyProvider<GeoAsyncEventTimeTracker> timeTrackerProvider,
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    return new GeoLogger_Factory(timeTrackerProvider, dispatcherProvider);
  }

  public static GeoLogger newInstance(GeoAsyncEventTimeTracker timeTracker,
      CoroutineDispatcher dispatcher) {
    return new GeoLogger(timeTracker, dispatcher);
  }
}
