/*
 * Provides a ConnectionStatusManager through the module method provideConnectionStatusUseCase,
 * using the Application and a CoroutineScope. The module is fixed at construction, while both
 * inputs come from Providers resolved on each get(). The static method delegates to the module and
 * enforces a non-null result.
 */
package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory implements Provider<ConnectionStatusManager> {
  private final FinancialPlatformModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory(
      FinancialPlatformModule module, Provider<Application> applicationProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ConnectionStatusManager get() {
    // The Application is resolved before the CoroutineScope, so an exception from the Application
    // Provider means the scope Provider is never called.
    return provideConnectionStatusUseCase(module, applicationProvider.get(), coroutineScopeProvider.get());
  }

  public static FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory create(
      FinancialPlatformModule module, Provider<Application> applicationProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory(module, applicationProvider, coroutineScopeProvider);
  }

  public static ConnectionStatusManager provideConnectionStatusUseCase(
      FinancialPlatformModule instance, Application application, CoroutineScope coroutineScope) {
    ConnectionStatusManager manager = instance.provideConnectionStatusUseCase(application, coroutineScope);
    // A null manager from the module throws a NullPointerException here rather than reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
