package com.jalvolia.casino.di;

import android.content.Context;

import model.Utils;

import inject.LazyProvider;

/**
 * Consumers get whatever Context the module returns for the one injected, not the injected Context
 * directly.
 */
public final class AppModule_ProvideApplicationContextFactory implements LazyProvider {
  private final LazyProvider<Context> contextProvider;

  public AppModule_ProvideApplicationContextFactory(LazyProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * There is no caching: every get() resolves the context provider and calls the module again.
   */
  @Override
  public Context get() {
    return provideApplicationContext(contextProvider.get());
  }

  public static AppModule_ProvideApplicationContextFactory create(
      LazyProvider<Context> contextProvider) {
    return new AppModule_ProvideApplicationContextFactory(contextProvider);
  }

  public static Context provideApplicationContext(Context context) {
    return Utils.throwIfNullProvided(AppModule.INSTANCE.provideApplicationContext(context));
  }
}
