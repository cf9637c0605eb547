/*
 * Asks a fixed WithdrawalModule to build a WithdrawalErrorHandler from an auth event StateFlow and
 * a CoroutineScope. get() resolves both inputs from their providers, auth flow first, and passes
 * them with the module to the static providesWithdrawalErrorHandler. That method rejects a null
 * result before returning it.
 */
package com.jalvolia.financialplatformsdk.withdrawal.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.auth.FPAuthEvent;
import com.jalvolia.financialplatformsdk.withdrawal.handler.WithdrawalErrorHandler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds the WithdrawalErrorHandler through WithdrawalModule from an auth event flow and the CoroutineScope
 * value held as coroutineScope.
 */
public final class WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory implements Provider<WithdrawalErrorHandler> {
  private final WithdrawalModule module;

  /**
   * The wildcard bound accepts a StateFlow of any FPAuthEvent subtype, so a flow of a narrower
   * event class fits without a cast.
   */
  private final Provider<StateFlow<? extends FPAuthEvent>> authEventFlowProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory(WithdrawalModule module,
      Provider<StateFlow<? extends FPAuthEvent>> authEventFlowProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.authEventFlowProvider = authEventFlowProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public WithdrawalErrorHandler get() {
    // A new handler is built on every call. Each one is bound to whatever scope the provider
    // returns at that moment.
    return providesWithdrawalErrorHandler(module, authEventFlowProvider.get(), coroutineScopeProvider.get());
  }

  public static WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory create(
      WithdrawalModule module, Provider<StateFlow<? extends FPAuthEvent>> authEventFlowProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new WithdrawalModule_ProvidesWithdrawalErrorHandlerFactory(module, authEventFlowProvider, coroutineScopeProvider);
  }

  public static WithdrawalErrorHandler providesWithdrawalErrorHandler(WithdrawalModule instance,
      StateFlow<? extends FPAuthEvent> authEventFlow, CoroutineScope coroutineScope) {
    WithdrawalErrorHandler handler = instance.providesWithdrawalErrorHandler(authEventFlow, coroutineScope);
    // A null return from the module makes this throw NullPointerException instead of passing null
    // on.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
