package com.jalvolia.financialplatformsdk.deposit.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler;

import fe.a_2;

import qh.g0_2;

/**
 * Supplies SecureDepositErrorHandler through DepositModule, passing it a g0_2 read from its source
 * on each get().
 */
public final class DepositModule_ProvideSecureDepositErrorHandlerFactory implements a_2 {
  private final DepositModule module;

  private final a_2<g0_2> coroutineScopeProvider;

  public DepositModule_ProvideSecureDepositErrorHandlerFactory(DepositModule module,
      a_2<g0_2> coroutineScopeProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SecureDepositErrorHandler get() {
    return provideSecureDepositErrorHandler(module, coroutineScopeProvider.get());
  }

  public static DepositModule_ProvideSecureDepositErrorHandlerFactory create(DepositModule module,
      a_2<g0_2> coroutineScopeProvider) {
    return new DepositModule_ProvideSecureDepositErrorHandlerFactory(module, coroutineScopeProvider);
  }

  public static SecureDepositErrorHandler provideSecureDepositErrorHandler(DepositModule instance,
      g0_2 coroutineScope) {
    SecureDepositErrorHandler handler = instance.provideSecureDepositErrorHandler(coroutineScope);
    // The return value of o_2.f is ignored. The caller gets the same reference the module
    // produced.
    o_2.f(handler);
    return handler;
  }
}
