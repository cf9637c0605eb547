package com.jalvolia.accountplatform.geolocation.sdk.logging;

import inject.LazyProvider;

import coroutines.CoroutineDispatcher;

/**
 * Builds a DefaultAsyncEventTimeTracker bound to a CoroutineDispatcher.
 */
public final class DefaultAsyncEventTimeTracker_Factory implements LazyProvider<DefaultAsyncEventTimeTracker> {
  private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

  public DefaultAsyncEventTimeTracker_Factory(LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefaultAsyncEventTimeTracker get() {
    // The dispatcher is looked up on every call. This factory keeps no instance, so each get()
    // returns a separate tracker.
    return newInstance(dispatcherProvider.get());
  }

  public static DefaultAsyncEventTimeTracker_Factory create(
      LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    return new DefaultAsyncEventTimeTracker_Factory(dispatcherProvider);
  }

  public static DefaultAsyncEventTimeTracker newInstance(CoroutineDispatcher dispatcher) {
    return new DefaultAsyncEventTimeTracker(dispatcher);
  }
}
