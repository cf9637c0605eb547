/*
 * Supplies a PerformanceManager with no inputs: get and the static method both ask the
 * PerformanceModule singleton, and create returns one shared factory held in InstanceHolder.
 */
package com.jalvolia.mobilebase.performance.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.performance.manager.PerformanceManager;

import javax.inject.Provider;

public final class PerformanceModule_ProvidePerformanceManagerFactory implements Provider {
  @Override
  public PerformanceManager get() {
    return providePerformanceManager();
  }

  public static PerformanceModule_ProvidePerformanceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PerformanceManager providePerformanceManager() {
    PerformanceManager manager = PerformanceModule.INSTANCE.providePerformanceManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first touched by create, through the class loader's
     * lazy initialization of nested classes.
     */
    private static final PerformanceModule_ProvidePerformanceManagerFactory INSTANCE = new PerformanceModule_ProvidePerformanceManagerFactory();

    private InstanceHolder() {}
  }
}
