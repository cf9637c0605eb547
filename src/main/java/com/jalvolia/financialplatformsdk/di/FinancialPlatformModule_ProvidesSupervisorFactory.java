/*
 * Supplies a kotlinx.coroutines Job directly from FinancialPlatformModule.providesSupervisor.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.Job;

/**
 * Takes no inputs. Its Job is what ProvidesCoroutineScopeFactory expects as supervisor, and each
 * get() asks the module again.
 */
public final class FinancialPlatformModule_ProvidesSupervisorFactory implements Provider<Job> {
  private final FinancialPlatformModule module;

  public FinancialPlatformModule_ProvidesSupervisorFactory(FinancialPlatformModule module) {
    this.module = module;
  }

  @Override
  public Job get() {
    return providesSupervisor(module);
  }

  public static FinancialPlatformModule_ProvidesSupervisorFactory create(
      FinancialPlatformModule module) {
    return new FinancialPlatformModule_ProvidesSupervisorFactory(module);
  }

  public static Job providesSupervisor(FinancialPlatformModule instance) {
    Job supervisor = instance.providesSupervisor();
    // A null Job becomes a NullPointerException here, so users of this provider need no null check
    // of their own.
    Preconditions.checkNotNullFromProvides(supervisor);
    return supervisor;
  }
}
