package com.jalvolia.accountplatform.geolocation.sdk.utils;

import inject.LazyProvider;

import coroutines.CoroutineDispatcher;

/**
 * Builds a OneShotTimer on a supplied CoroutineDispatcher.
 */
public final class OneShotTimer_Factory implements LazyProvider<OneShotTimer> {
  private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

  public OneShotTimer_Factory(LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public OneShotTimer get() {
    // There is no caching here. Every get() resolves the dispatcher again and returns a new timer.
    return newInstance(dispatcherProvider.get());
  }

  public static OneShotTimer_Factory create(LazyProvider<CoroutineDispatcher> dispatcherProvider) {
    return new OneShotTimer_Factory(dispatcherProvider);
  }

  public static OneShotTimer newInstance(CoroutineDispatcher dispatcher) {
    return new OneShotTimer(dispatcher);
  }
}
