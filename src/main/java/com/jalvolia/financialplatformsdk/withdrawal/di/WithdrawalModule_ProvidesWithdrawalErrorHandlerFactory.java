package com.jalvolia.financialplatformsdk.withdrawal.di;

import model.o_2;

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent;
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler;

import fe.a_2;

import qh.g0_2;

import th.t1_2;

/**
 * Builds the WithdrawalErrorHandler through WithdrawalModule from an auth event flow and the g0_2
 * value held as coroutineScope.
 */
public final class WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory implements a_2<WithdrawalErrorHandler> {
  private final WithdrawalModule module;

  private final a_2<t1_2<? extends FPAuthEvent>> authEventFlowProvider;

  private final a_2<g0_2> coroutineScopeProvider;

  public WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory(WithdrawalModule module,
      a_2<t1_2<? extends FPAuthEvent>> authEventFlowProvider,
      a_2<g0_2> coroutineScopeProvider) {
    this.module = module;
    this.authEventFlowProvider = authEventFlowProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public WithdrawalErrorHandler get() {
    // Both providers are read on every get(), the auth event flow first and then the scope.
    return providesWithdrawalErrorHandler(module, authEventFlowProvider.get(), coroutineScopeProvider.get());
  }

  public static WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory create(
      WithdrawalModule module, a_2<t1_2<? extends FPAuthEvent>> authEventFlowProvider,
      a_2<g0_2> coroutineScopeProvider) {
    return new WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory(module, authEventFlowProvider, coroutineScopeProvider);
  }

  /**
   * The static form takes plain values rather than providers, so callers that already hold them
   * can build a handler directly.
   */
  public static WithdrawalErrorHandler providesWithdrawalErrorHandler(WithdrawalModule instance,
      t1_2<? extends FPAuthEvent> authEventFlow, g0_2 coroutineScope) {
    WithdrawalErrorHandler handler = instance.providesWithdrawalErrorHandler(authEventFlow, coroutineScope);
    o_2.f(handler);
    return handler;
  }
}
