/*
 * Supplies a CoroutineScope from FinancialPlatformModule.providesCoroutineScope, feeding it a Job
 * and a CoroutineDispatcher taken from two providers.
 */
package com.jalvolia.financialplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Combines the Job named supervisor with a CoroutineDispatcher named dispatcher into the CoroutineScope that
 * ProvideWalletUseCaseFactory takes as coroutineScope. Which dispatcher is used depends on the
 * supplier given as dispatcherProvider.
 */
public final class FinancialPlatformModule_ProvidesCoroutineScopeFactory implements Provider<CoroutineScope> {
  private final FinancialPlatformModule module;

  private final Provider<Job> supervisorProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public FinancialPlatformModule_ProvidesCoroutineScopeFactory(FinancialPlatformModule module,
      Provider<Job> supervisorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.module = module;
    this.supervisorProvider = supervisorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CoroutineScope get() {
    // supervisorProvider is asked on every call, so two scopes share one Job only if that provider
    // returns the same Job. ProvidesSupervisorFactory, for one, goes to the module on each call.
    return providesCoroutineScope(module, supervisorProvider.get(), dispatcherProvider.get());
  }

  public static FinancialPlatformModule_ProvidesCoroutineScopeFactory create(
      FinancialPlatformModule module, Provider<Job> supervisorProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    // The supervisor provider comes before the dispatcher provider, matching the constructor.
    return new FinancialPlatformModule_ProvidesCoroutineScopeFactory(module, supervisorProvider, dispatcherProvider);
  }

  public static CoroutineScope providesCoroutineScope(FinancialPlatformModule instance,
      Job supervisor, CoroutineDispatcher dispatcher) {
    CoroutineScope scope = instance.providesCoroutineScope(supervisor, dispatcher);
    // A null scope is turned into a NullPointerException here.
    Preconditions.checkNotNullFromProvides(scope);
    return scope;
  }
}
