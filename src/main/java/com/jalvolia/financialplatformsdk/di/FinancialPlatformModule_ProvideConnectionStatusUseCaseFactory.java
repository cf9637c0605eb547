package com.jalvolia.financialplatformsdk.di;

import android.app.Application;

import model.o_2;

import com.jalvolia.financialplatformsdk.connection.ConnectionStatusManager;

import fe.a_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Despite "UseCase" in its name, this supplies a ConnectionStatusManager, built from the
 * Application and a CoroutineScope.
 */
public final class FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory implements a_2<ConnectionStatusManager> {
  private final FinancialPlatformModule module;

  private final a_2<Application> applicationProvider;

  private final a_2<CoroutineScope> coroutineScopeProvider;

  public FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory(
      FinancialPlatformModule module, a_2<Application> applicationProvider,
      a_2<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ConnectionStatusManager get() {
    // Both providers are called on each get(), Application first. The manager gets whatever scope
    // coroutineScopeProvider returns at that moment.
    return provideConnectionStatusUseCase(module, applicationProvider.get(), coroutineScopeProvider.get());
  }

  public static FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory create(
      FinancialPlatformModule module, a_2<Application> applicationProvider,
      a_2<CoroutineScope> coroutineScopeProvider) {
    return new FinancialPlatformModule_ProvideConnectionStatusUseCaseFactory(module, applicationProvider, coroutineScopeProvider);
  }

  public static ConnectionStatusManager provideConnectionStatusUseCase(
      FinancialPlatformModule instance, Application application, CoroutineScope coroutineScope) {
    ConnectionStatusManager manager = instance.provideConnectionStatusUseCase(application, coroutineScope);
    o_2.f(manager);
    return manager;
  }
}
