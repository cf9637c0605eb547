/*
 * Supplies PerformanceViewModel instances: get resolves a PerformanceManager from the held
 * provider at call time and newInstance constructs a new view model around it on every call.
 */
package com.jalvolia.mobilebase.performance.viewmodel;

import com.jalvolia.mobilebase.performance.manager.PerformanceManager;

import javax.inject.Provider;

public final class PerformanceViewModel_Factory implements Provider {
  private final Provider<PerformanceManager> performanceManagerProvider;

  public PerformanceViewModel_Factory(
      Provider<PerformanceManager> performanceManagerProvider) {
    this.performanceManagerProvider = performanceManagerProvider;
  }

  @Override
  public PerformanceViewModel get() {
    // The manager is fetched per call, so if its provider is unscoped each view model may get its
    // own manager.
    return newInstance(performanceManagerProvider.get());
  }

  public static PerformanceViewModel_Factory create(
      Provider<PerformanceManager> performanceManagerProvider) {
    return new PerformanceViewModel_Factory(performanceManagerProvider);
  }

  public static PerformanceViewModel newInstance(PerformanceManager performanceManager) {
    return new PerformanceViewModel(performanceManager);
  }
}
