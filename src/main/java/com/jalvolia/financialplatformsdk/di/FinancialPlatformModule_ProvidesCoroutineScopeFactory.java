package com.jalvolia.financialplatformsdk.di;

import model.o_2;

import fe.a_2;

import qh.c0_2;
import qh.g0_2;
import qh.o1_2;

/**
 * Combines the o1_2 named supervisor with a c0_2 named dispatcher into the g0_2 that
 * ProvideWalletUseCaseFactory takes as coroutineScope. Which dispatcher is used depends on the
 * supplier given as dispatcherProvider.
 */
public final class FinancialPlatformModule_ProvidesCoroutineScopeFactory implements a_2<g0_2> {
  private final FinancialPlatformModule module;

  private final a_2<o1_2> supervisorProvider;

  private final a_2<c0_2> dispatcherProvider;

  public FinancialPlatformModule_ProvidesCoroutineScopeFactory(FinancialPlatformModule module,
      a_2<o1_2> supervisorProvider,
      a_2<c0_2> dispatcherProvider) {
    this.module = module;
    this.supervisorProvider = supervisorProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public g0_2 get() {
    // The supervisor is resolved before the dispatcher, following argument order.
    return providesCoroutineScope(module, supervisorProvider.get(), dispatcherProvider.get());
  }

  public static FinancialPlatformModule_ProvidesCoroutineScopeFactory create(
      FinancialPlatformModule module, a_2<o1_2> supervisorProvider,
      a_2<c0_2> dispatcherProvider) {
    return new FinancialPlatformModule_ProvidesCoroutineScopeFactory(module, supervisorProvider, dispatcherProvider);
  }

  public static g0_2 providesCoroutineScope(FinancialPlatformModule instance,
      o1_2 supervisor, c0_2 dispatcher) {
    g0_2 scope = instance.providesCoroutineScope(supervisor, dispatcher);
    o_2.f(scope);
    return scope;
  }
}
