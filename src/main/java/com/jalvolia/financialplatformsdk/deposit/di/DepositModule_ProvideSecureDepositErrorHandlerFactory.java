package com.jalvolia.financialplatformsdk.deposit.di;

import dagger.internal.Preconditions;

import com.jalvolia.financialplatformsdk.deposit.handler.SecureDepositErrorHandler;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies SecureDepositErrorHandler through DepositModule, passing it a CoroutineScope read from its source
 * on each get().
 */
public final class DepositModule_ProvideSecureDepositErrorHandlerFactory implements Provider {
  private final DepositModule module;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public DepositModule_ProvideSecureDepositErrorHandlerFactory(DepositModule module,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SecureDepositErrorHandler get() {
    return provideSecureDepositErrorHandler(module, coroutineScopeProvider.get());
  }

  public static DepositModule_ProvideSecureDepositErrorHandlerFactory create(DepositModule module,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new DepositModule_ProvideSecureDepositErrorHandlerFactory(module, coroutineScopeProvider);
  }

  public static SecureDepositErrorHandler provideSecureDepositErrorHandler(DepositModule instance,
      CoroutineScope coroutineScope) {
    SecureDepositErrorHandler handler = instance.provideSecureDepositErrorHandler(coroutineScope);
    // The return value of Preconditions.checkNotNullFromProvides is ignored. The caller gets the same reference the module
    // produced.
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
