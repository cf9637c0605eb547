/*
 * Supplies DefaultAsyncEventTimeTracker objects, each built with a kotlinx CoroutineDispatcher
 * that is taken from the stored provider when get runs. get and newInstance share one constructor
 * call, and each get yields a new tracker.
 */
package com.jalvolia.accountplatform.geolocation.sdk.logging;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultAsyncEventTimeTracker_Factory implements Provider<DefaultAsyncEventTimeTracker> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public DefaultAsyncEventTimeTracker_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DefaultAsyncEventTimeTracker get() {
    return newInstance(dispatcherProvider.get());
  }

  public static DefaultAsyncEventTimeTracker_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DefaultAsyncEventTimeTracker_Factory(dispatcherProvider);
  }

  /**
   * Takes the dispatcher directly, so a caller can build a tracker without wrapping the dispatcher
   * in a Provider.
   */
  public static DefaultAsyncEventTimeTracker newInstance(CoroutineDispatcher dispatcher) {
    return new DefaultAsyncEventTimeTracker(dispatcher);
  }
}
