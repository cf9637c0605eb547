package com.jalvolia.mobilebase.common.di;

import model.Utils;

import com.jalvolia.mobilebase.common.utils.ForegroundExecutor;

import provider.LazyProvider;

import coroutine.Scope;

/**
 * Supplies a ForegroundExecutor built from a Scope. Nothing is cached here, so each get() resolves
 * the scope and calls the module again.
 */
public final class MobileBaseModule_ProvidesForegroundExecutorFactory implements LazyProvider<ForegroundExecutor> {
  private final LazyProvider<Scope> coroutineScopeProvider;

  public MobileBaseModule_ProvidesForegroundExecutorFactory(
      LazyProvider<Scope> coroutineScopeProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ForegroundExecutor get() {
    return providesForegroundExecutor(coroutineScopeProvider.get());
  }

  public static MobileBaseModule_ProvidesForegroundExecutorFactory create(
      LazyProvider<Scope> coroutineScopeProvider) {
    return new MobileBaseModule_ProvidesForegroundExecutorFactory(coroutineScopeProvider);
  }

  public static ForegroundExecutor providesForegroundExecutor(Scope coroutineScope) {
    ForegroundExecutor foregroundExecutor = MobileBaseModule.INSTANCE.providesForegroundExecutor(coroutineScope);
    // Keep this null check between the module call and the return.
    Utils.throwIfNullProvided(foregroundExecutor);
    return foregroundExecutor;
  }
}
