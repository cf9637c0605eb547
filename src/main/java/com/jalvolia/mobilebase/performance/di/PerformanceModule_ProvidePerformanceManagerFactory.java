package com.jalvolia.mobilebase.performance.di;

import model.Utils;

import com.jalvolia.mobilebase.performance.manager.PerformanceManager;

import inject.LazyProvider;

/**
 * Takes no dependencies, so create() always returns one shared instance.
 */
public final class PerformanceModule_ProvidePerformanceManagerFactory implements LazyProvider {
  @Override
  public PerformanceManager get() {
    return providePerformanceManager();
  }

  public static PerformanceModule_ProvidePerformanceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PerformanceManager providePerformanceManager() {
    // Each call asks PerformanceModule again. This factory keeps no copy of the manager it
    // returns.
    PerformanceManager manager = PerformanceModule.INSTANCE.providePerformanceManager();
    Utils.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    private static final PerformanceModule_ProvidePerformanceManagerFactory INSTANCE = new PerformanceModule_ProvidePerformanceManagerFactory();

    private InstanceHolder() {}
  }
}
