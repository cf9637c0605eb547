/*
 * Supplies a ForegroundExecutor to Dagger's object graph. get takes a CoroutineScope from the
 * injected provider and hands it to the static providesForegroundExecutor. That method asks
 * MobileBaseModule.INSTANCE for the executor and rejects a null result.
 */
package com.jalvolia.mobilebase.common.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.common.utils.ForegroundExecutor;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MobileBaseModule_ProvidesForegroundExecutorFactory implements Provider<ForegroundExecutor> {
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public MobileBaseModule_ProvidesForegroundExecutorFactory(
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ForegroundExecutor get() {
    // The scope is resolved and the module method is run again on every call; this factory keeps
    // no executor between calls.
    return providesForegroundExecutor(coroutineScopeProvider.get());
  }

  public static MobileBaseModule_ProvidesForegroundExecutorFactory create(
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new MobileBaseModule_ProvidesForegroundExecutorFactory(coroutineScopeProvider);
  }

  public static ForegroundExecutor providesForegroundExecutor(CoroutineScope coroutineScope) {
    ForegroundExecutor foregroundExecutor = MobileBaseModule.INSTANCE.providesForegroundExecutor(coroutineScope);
    Preconditions.checkNotNullFromProvides(foregroundExecutor);
    return foregroundExecutor;
  }
}
