/*
 * Supplies APGeolocationMiddleware objects by pairing a behaviour provider with a coroutine
 * dispatcher provider; get() resolves both and passes them through newInstance to the constructor.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class APGeolocationMiddleware_Factory implements Provider<APGeolocationMiddleware> {
  /**
   * Typed to the APGeolocationMiddlewareBehavior type rather than a concrete class, so the
   * middleware receives whichever implementation this provider yields.
   */
  private final Provider<APGeolocationMiddlewareBehavior> middlewareBehaviorProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public APGeolocationMiddleware_Factory(
      Provider<APGeolocationMiddlewareBehavior> middlewareBehaviorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.middlewareBehaviorProvider = middlewareBehaviorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * The behaviour is resolved before the dispatcher, and a fresh middleware is built on every
   * call.
   */
  @Override
  public APGeolocationMiddleware get() {
    return newInstance(middlewareBehaviorProvider.get(), dispatcherProvider.get());
  }

  public static APGeolocationMiddleware_Factory create(
      Provider<APGeolocationMiddlewareBehavior> middlewareBehaviorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new APGeolocationMiddleware_Factory(middlewareBehaviorProvider, dispatcherProvider);
  }

  public static APGeolocationMiddleware newInstance(
      APGeolocationMiddlewareBehavior middlewareBehavior, CoroutineDispatcher dispatcher) {
    return new APGeolocationMiddleware(middlewareBehavior, dispatcher);
  }
}
