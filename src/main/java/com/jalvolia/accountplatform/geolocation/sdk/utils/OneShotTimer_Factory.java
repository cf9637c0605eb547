/*
 * Supplies OneShotTimer objects, each constructed with a CoroutineDispatcher that get pulls from
 * the stored provider at call time. newInstance performs the construction and can be called
 * directly with any dispatcher.
 */
package com.jalvolia.accountplatform.geolocation.sdk.utils;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OneShotTimer_Factory implements Provider<OneShotTimer> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public OneShotTimer_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OneShotTimer get() {
    return newInstance(dispatcherProvider.get());
  }

  public static OneShotTimer_Factory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new OneShotTimer_Factory(dispatcherProvider);
  }

  public static OneShotTimer newInstance(CoroutineDispatcher dispatcher) {
    return new OneShotTimer(dispatcher);
  }
}
